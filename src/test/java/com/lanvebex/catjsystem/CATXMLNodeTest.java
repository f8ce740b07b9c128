/*
 * Writes a small tree with streamNodeFormated and parses it back with createNode, so the test can
 * check that both give the same tree.
 */
package com.lanvebex.catjsystem;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CATXMLNodeTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writtenTreeReadsBackTheSame() throws Exception {
		CATXMLNode root = new CATXMLNode("Root");
		CATXMLNode child = new CATXMLNode("Child");
		// The writer escapes the quote, ampersand and less-than, and the parser decodes them back.
		child.setAttr("Name", "a<b & \"c\"");
		child.addNode(new CATXMLNode("Leaf"));
		root.addNode(child);
		File file = tmp.newFile("out.xml");
		root.streamNodeFormated(file);

		CATXMLNode read = CATXMLNode.createNode(file);
		assertEquals("Root", read.getTag());
		CATXMLNode readChild = read.children.get(0);
		assertEquals("a<b & \"c\"", readChild.getAttr("Name", null));
		assertEquals("Leaf", readChild.children.get(0).getTag());
		// Only one child, since convert keeps elements and drops the indentation text between
		// them.
		assertEquals(1, read.children.size());
	}
}
