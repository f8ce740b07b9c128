/*
 * Builds an XML registry of adapters from command-line arguments. The constructor derives a root
 * workspace, a result path and a path-separated search list of "intel_a" directories kept in a
 * static field. buildFullXMLFile then loads each adapter XML found through that list and
 * instantiates the class named in its ClassImpl attribute by reflection. runImplement records that
 * class's environments, types and parent types under a shared root node, which is finally written
 * to the result file.
 */
package com.lanvebex.catjradescanregistry;

import com.lanvebex.catjsystem.CATUtilities;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.catjwebapplicationcomposer.interfaces.RADECommandDefAdapterIF;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class WACScanRegistry {
	CATXMLNode rootResult;
	/**
	 * Static, so it is shared with the static lookup methods; getFiles and getXmlFiles return null
	 * until a constructor has set it, and a second constructor call appends to it.
	 */
	protected static String _strConcatenation= null;
	String workspace = null;
	String resultFilepath = null;

	/**
	 * Entry point: scans the given workspaces and writes the registry XML file.
	 * 
	 * @param args workspace directories, and optionally "-O" followed by the result file path
	 */
	public static void main(String[] args) {
		System.out.println("### Start WACScanRegistry");
		System.out.println(args.length);
		// With no arguments nothing is scanned and no file is written.
		if (args.length == 0) {
			return;
		}
		WACScanRegistry scan = new WACScanRegistry(args);
		scan.buildFullXMLFile();
	}

	public static File[] getFiles(final String subDir, final String filter) {
		if (_strConcatenation == null) {
			return null;
		}
		return CATUtilities.searchFiles(_strConcatenation, subDir, filter);
	}

	public static CATXMLNode[] getXmlFiles(final String subDir, final String filter) {
		if (_strConcatenation == null) {
			return null;
		}
		CATXMLNode[] tnResult = null;
		CATXMLNode tnFile = null;
		File[] files = null;
		Vector<CATXMLNode> vFiles;

		// Look for xml files for a list of components
		files = CATUtilities.searchFiles(_strConcatenation, subDir, filter);
		if (files != null) {
			vFiles = new Vector<CATXMLNode>();
			// Each matching file becomes one node, in search order; an empty search result gives
			// an empty array, a null one gives null.
			for (int cpt = 0; cpt < files.length; cpt++) {
				// Converting the XML file into a DOM tree
				tnFile = CATXMLNode.createNode(files[cpt]);

				vFiles.addElement(tnFile);
			}
			tnResult = new CATXMLNode[vFiles.size()];
			vFiles.copyInto(tnResult);
		}
		return tnResult;
	}

	public WACScanRegistry(String[] args) {
		for (int cpt = 0; cpt < args.length; cpt++) {
			// Possible options
			if (args[cpt].startsWith("-O")) {
				// The path follows the option with no space, so "-Oout.xml" gives "out.xml".
				resultFilepath = args[cpt].substring(2);
			}
			// Otherwise, this is a workspace directory;
			// the first one is the root workspace.
			else {
				if (_strConcatenation == null) {
					workspace = args[cpt];
					// For arguments "C:\ws1" and "C:\ws2" on Windows the list becomes
					// "C:\ws1\intel_a;C:\ws2\intel_a".
					_strConcatenation =
							args[cpt] + "\\intel_a";
				} else {
					_strConcatenation += File.pathSeparator
							+ args[cpt] + "\\intel_a";
				}
			}
		}
		// Only the first workspace decides the default location.
		if (resultFilepath == null) {
			 // TODO replace name by dedicated one
			resultFilepath = workspace + "\\ToolsData\\Eclipse\\wacRegistry.xml";
		}
	}

	private void buildFullXMLFile() {
		// Without a workspace argument nothing is written, even when -O was given.
		if (workspace == null || workspace.length() <= 0) {
			return;
		}
		File resultFile = new File(resultFilepath);
		rootResult = new CATXMLNode("Root");
		RADECommandDefAdapterIF adapterImpl;
		
		// phase 1: read all "*.xml" files in adapter directory
		CATXMLNode[] tabAdapters = WACScanRegistry.getXmlFiles("\\resources\\wacregistry\\RadeLcaAdapter", ".xml");
		for (int cpt = 0; tabAdapters != null && cpt < tabAdapters.length; cpt++) {
			CATXMLNode current = tabAdapters[cpt];
			// Files whose root tag is not "Adapter" are skipped.
			if (current != null && current.getTag().equals("Adapter")) {
				// phase 2: read interface implementation to instantiate 
				String className;
				// A missing attribute gives "", which Class.forName cannot load, so getImplement
				// returns null and the error line is printed.
				className = current.getAttr("ClassImpl", "");
				adapterImpl = getImplement( className);
				if(adapterImpl == null) {
					System.out.println("#  Error: unable to instanciate interface "+className);
				}
				else {
					System.out.println("#   run: "+className);
					runImplement(adapterImpl);
				}
			}
		}
		// Written even when no adapter ran, leaving only the Root element.
		rootResult.streamNodeFormated( resultFile);
		System.out.println("### End WACScanRegistry - result in: "+resultFile);
	}

	/**
	 * Needs a public no-argument constructor; any reflection failure, or a class not implementing
	 * the interface, yields null.
	 */
	private RADECommandDefAdapterIF getImplement(String className) {
		Class<?> targetClass = null;
		Object targetInterface = null;
		
		try {
			targetClass = Class.forName(className);
			if (targetClass != null) {
				targetInterface = targetClass.getConstructor().newInstance();
			}
			
		} catch (Exception e) {
			return null;
		}
		if(targetInterface instanceof RADECommandDefAdapterIF) {
			return (RADECommandDefAdapterIF) targetInterface;
		}
		return null;
	}

	private void runImplement(RADECommandDefAdapterIF adapterImpl) {
		String targetAdapter;
		
		targetAdapter = adapterImpl.getAdapter();
		// An adapter with a null or empty name adds nothing to the result.
		if(targetAdapter != null && targetAdapter.length() > 0) {
			CATXMLNode node =  new CATXMLNode("ADAPTER");
			node.setAttr("Name", targetAdapter);
			Enumeration enumEnvt = adapterImpl.getEnvironmentList().elements();
			while (enumEnvt.hasMoreElements()) {
			    String envtName = (String) enumEnvt.nextElement();
			    CATXMLNode envtNode =  new CATXMLNode("Environment");
			    envtNode.setAttr("Name", envtName);
			    Enumeration enumType = adapterImpl.getTypeList( envtName).elements();
			    while (enumType.hasMoreElements()) {
			        String abstractName = (String) enumType.nextElement();
				    CATXMLNode abstractNode =  new CATXMLNode("Type");
				    abstractNode.setAttr("Name", abstractName);
				    String valParentType = adapterImpl.getParentType( abstractName);
				    // SuperType is set only for a non-empty parent type, so root types carry just
				    // a Name.
				    if( valParentType != null && valParentType.length() > 0) {
					    abstractNode.setAttr("SuperType", valParentType);
				    }
				    envtNode.addNode(abstractNode);
			    }
				node.addNode(envtNode);
			}
			rootResult.addNode(node);
		}			
	}
}
