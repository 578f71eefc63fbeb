package org.selmeren.model.gml.basic;

import java.io.Serializable;

/**
 * Constants for the values a null type may take, used in place of an enum.
 */
public final class NullEnumeration implements Serializable
{
	/**
	 * Plain strings; NullType accepts any string, so these values are not enforced.
	 */
	public static final String INAPPLICABLE="inapplicable";
	public static final String MISSING="missing";
	public static final String TEMPLATE="template";
	public static final String UNKNOWN="unknown";
	public static final String WITHHELD="withheld";
}
