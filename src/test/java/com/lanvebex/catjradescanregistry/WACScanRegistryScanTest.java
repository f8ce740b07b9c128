/*
 * Runs WACScanRegistry.main from start to finish and compares the registry file it writes with the
 * expected XML text.
 */
package com.lanvebex.catjradescanregistry;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WACScanRegistryScanTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds two adapter files in ws2, puts the -O output option before the given workspaces, runs
	 * main, and returns the output's lines joined by newlines.
	 */
	String scan(String... workspaces) throws Exception {
		File adapters = new File(tmp.getRoot(), "ws2/intel_a/resources/wacregistry/RadeLcaAdapter");
		adapters.mkdirs();
		// No class NoSuchAdapter exists, so nothing from this file is expected; the Other element
		// still yields the Dictionary adapter.
		Files.write(new File(adapters, "a.xml").toPath(), "<Adapter ClassImpl=\"NoSuchAdapter\"/>".getBytes());
		Files.write(new File(adapters, "b.xml").toPath(), "<Other ClassImpl=\"DictionaryAdapter\"/>".getBytes());
		File out = new File(tmp.getRoot(), "out.xml");
		String[] args = new String[workspaces.length + 1];
		args[0] = "-O" + out;
		System.arraycopy(workspaces, 0, args, 1, workspaces.length);
		WACScanRegistry._strConcatenation = null;
		WACScanRegistry.main(args);
		return String.join("\n", Files.readAllLines(out.toPath()));
	}

	@Test
	public void writesTheRegistryOfTheAdaptersThatLoad() throws Exception {
		// Environments follow file-name order and types follow line order; Part and Shape have no
		// parent, so they carry no SuperType.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Root>\n"
				+ "\t<ADAPTER Name=\"Dictionary\">\n"
				+ "\t\t<Environment Name=\"Mechanical\">\n"
				+ "\t\t\t<Type Name=\"Part\"/>\n"
				+ "\t\t\t<Type Name=\"Bolt\" SuperType=\"Part\"/>\n"
				+ "\t\t\t<Type Name=\"Nut\" SuperType=\"Part\"/>\n"
				+ "\t\t</Environment>\n"
				+ "\t\t<Environment Name=\"Sketch\">\n"
				+ "\t\t\t<Type Name=\"Shape\"/>\n"
				+ "\t\t\t<Type Name=\"Circle\" SuperType=\"Shape\"/>\n"
				+ "\t\t</Environment>\n"
				+ "\t</ADAPTER>\n</Root>", scan("stubs/ws", tmp.getRoot() + "/ws2"));
	}

	@Test
	public void writesAnEmptyRootWithoutAdapterFiles() throws Exception {
		// A childless Root is expected in the self-closing form that CATXMLNode.write uses.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Root/>", scan(tmp.getRoot() + "/ws3"));
	}
}
