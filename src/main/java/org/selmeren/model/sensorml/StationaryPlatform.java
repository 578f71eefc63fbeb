package org.selmeren.model.sensorml;

import org.apache.axis.utils.XMLUtils;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.DOMOutputter;

/**
 * SensorML stationary platform element holding an id, namespace
 * declarations and a description.
 */
public class StationaryPlatform {

	/**
	 * Attributes, namespace declarations and children are written into this element as each setter
	 * runs.
	 */
	private Element stationaryPlatform;

	private Namespace namespace;

	private String idName;

	private Attribute PlatformId;

	private Description description;

	public StationaryPlatform() {
		this.stationaryPlatform = new Element("StationaryPlatform");
	}

	public Element getStationaryPlatform() {
		// Every call logs a trace line to standard error.
		System.err.println("getStationaryPlatform");
		return this.stationaryPlatform;
	}

	/**
	 * A primative test to write out the SensorML element.
	 */
	public void printStationaryPlatform() {
		System.err.println("In printStationaryPlatform");
		try {

			// Converts the JDOM tree to a W3C DOM element so Axis's XMLUtils can render it as a
			// string on standard output.
			DOMOutputter domOutputter = new DOMOutputter();
			org.w3c.dom.Element convertedElement = domOutputter
					.output(this.stationaryPlatform);
			System.out.println(XMLUtils
					.ElementToString(convertedElement));

		} catch (Exception e) {
			// Conversion or rendering failures print the exception message to standard error and
			// are not rethrown.
			System.err.println("getStationaryPlatform Error" + e.getMessage());
		}
	}

	/**
	 * Sets the id for use within sensorML
	 * 
	 * @param cidName
	 */
	public void setPlatfromId(String cidName) {
		this.idName = cidName;
		this.PlatformId = new Attribute("id", this.idName);
		// A repeated call replaces the id attribute.
		this.stationaryPlatform = this.stationaryPlatform
				.setAttribute(PlatformId);
	}

	/**
	 * Adds the namespace
	 * 
	 * @param cns
	 */
	public void setNamespace(Namespace cns) {
		this.namespace = cns;
		this.stationaryPlatform.addNamespaceDeclaration(namespace);
	}

	/**
	 * adds the discription element
	 * 
	 * @param description
	 */
	public void setDescription(Description description) {
		this.description = description;
		// Each call appends another description; the field keeps only the last.
		this.stationaryPlatform.addContent(description.getDescription());
	}

}
