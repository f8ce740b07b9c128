package com.lanvebex.catjwebapplicationcomposer.interfaces;

import java.util.Vector;

/**
 * An adapter plug-in, named by the ClassImpl attribute of a workspace's adapter XML file.
 */
public interface RADECommandDefAdapterIF {
	/**
	 * The returned name becomes the Name attribute of the ADAPTER element.
	 */
	String getAdapter();

	Vector getEnvironmentList();

	Vector getTypeList(String environment);

	String getParentType(String type);
}
