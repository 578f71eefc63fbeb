/*
 * Holds the prefix and URI pairs shared by the element classes; the Sensor test declares all four
 * on its root element.
 */
package org.selmeren.model.sensorml;

import org.jdom.Namespace;

public class SensorMLNamespace {
	/**
	 * Discussion and Quantity are created in swe, and xLink qualifies Method's href attribute.
	 */
	public static Namespace sml = Namespace.getNamespace("sml","http://www.opengis.net/sensorML");
	public static Namespace gml = Namespace.getNamespace("gml","http://www.opengis.net/gml");
	public static Namespace swe = Namespace.getNamespace("swe","http://www.opengis.net/swe");
	public static Namespace xLink = Namespace.getNamespace("xlink","http://www.w3.org/1999/xlink");
	

}
