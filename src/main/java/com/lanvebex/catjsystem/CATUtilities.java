package com.lanvebex.catjsystem;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

public class CATUtilities {
	/**
	 * Returns the files directly in each entry's subDir whose names end with filter, entry by
	 * entry, sorted by name within one folder; null when no file is found.
	 * 
	 * @param concatenation directories joined with File.pathSeparator; "\" reads as File.separator
	 */
	public static File[] searchFiles(String concatenation, String subDir, String filter) {
		Vector<File> vFiles = new Vector<File>();
		// Entries are split on File.pathSeparator; subDir is appended to each entry as is, so it
		// must begin with a separator, as in "\\sub".
		String[] entries = concatenation.split(File.pathSeparator);
		for (int cpt = 0; cpt < entries.length; cpt++) {
			File[] files = new File((entries[cpt] + subDir).replace('\\', File.separatorChar)).listFiles();
			if (files != null) {
				// Sorting happens per folder, so every file of an earlier entry comes before any
				// file of a later one.
				Arrays.sort(files);
				for (int idx = 0; idx < files.length; idx++) {
					if (files[idx].isFile() && files[idx].getName().endsWith(filter)) {
						vFiles.addElement(files[idx]);
					}
				}
			}
		}
		// Callers get null, never an empty array, and must check for it.
		if (vFiles.isEmpty()) {
			return null;
		}
		File[] result = new File[vFiles.size()];
		vFiles.copyInto(result);
		return result;
	}
}
