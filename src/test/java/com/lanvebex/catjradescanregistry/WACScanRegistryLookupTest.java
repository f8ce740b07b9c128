/*
 * Checks how WACScanRegistry finds files under each workspace's intel_a folder. getFiles is
 * expected to list matches workspace by workspace, in argument order, and getXmlFiles to parse
 * each match into a CATXMLNode.
 */
package com.lanvebex.catjradescanregistry;

import static org.junit.Assert.*;

import com.lanvebex.catjsystem.CATXMLNode;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WACScanRegistryLookupTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File put(String path, String text) throws Exception {
		File file = new File(tmp.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void looksUpFilesAcrossWorkspacesInOrder() throws Exception {
		// Malformed on purpose: its parse fails, and its slot in getXmlFiles' result is expected
		// to hold null rather than be dropped.
		File bad = put("ws1/intel_a/sub/a.xml", "<Comp");
		File b = put("ws1/intel_a/sub/b.xml", "<Comp Name=\"b\"/>");
		put("ws1/intel_a/sub/n.txt", "<Comp/>");
		File a = put("ws2/intel_a/sub/a.xml", "<Comp Name=\"a\"><Child/></Comp>");
		// Resets the shared static so each test starts from the same value.
		WACScanRegistry._strConcatenation = null;
		// The -O option sits between workspaces and is expected not to count as one.
		new WACScanRegistry(new String[] {tmp.getRoot() + "/ws1", "-Oout.xml", tmp.getRoot() + "/ws2"});

		assertArrayEquals(new File[] {bad, b, a}, WACScanRegistry.getFiles("\\sub", ".xml"));
		CATXMLNode[] nodes = WACScanRegistry.getXmlFiles("\\sub", ".xml");
		assertEquals(3, nodes.length);
		assertNull(nodes[0]);
		assertEquals("Comp", nodes[1].getTag());
		assertEquals("b", nodes[1].getAttr("Name", null));
		assertEquals("a", nodes[2].getAttr("Name", null));
		assertEquals("none", nodes[2].getAttr("Other", "none"));

		assertNull(WACScanRegistry.getFiles("\\sub", ".json"));
		assertNull(WACScanRegistry.getXmlFiles("\\other", ".xml"));
	}
}
