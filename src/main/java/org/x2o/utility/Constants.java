/*
 * Holds string keys for settings read from a properties file.
 */
package org.x2o.utility;

public class Constants {

	public class Properties {
		
		public static final String ROOT_ELEMENT = "root-element";
		public static final String DEFAULT_FOLDER = "default-xml-folder";
	}
}
