/*
 * Holds one SPS locator entry for the x2o XML mapping: an identifier, a URL and a list of service
 * locations, each kept behind a plain getter and setter.
 */
package org.selmeren.util;

import java.util.List;

import org.x2o.attributes.XmlAttribute;

@XmlAttribute(tag_name = "SPSLocator")
public class SPSLocator {
	@XmlAttribute(tag_name = "id", isId = true)
	private String spsLocatorId;

	@XmlAttribute(tag_name = "url")
	private String spsUrl;
	/**
	 * A raw List, so nothing here fixes the type of its elements.
	 */
	@XmlAttribute(tag_name = "serviceLocation")
	private List scsServiceLocations;

	public String getSpsLocatorId() {
		return spsLocatorId;
	}

	public void setSpsLocatorId(String spsLocatorId) {
		this.spsLocatorId = spsLocatorId;
	}

	public String getSpsUrl() {
		return spsUrl;
	}

	public void setSpsUrl(String spsUrl) {
		this.spsUrl = spsUrl;
	}

	public List getScsServiceLocations() {
		return scsServiceLocations;
	}

	public void setScsServiceLocations(List scsServiceLocations) {
		this.scsServiceLocations = scsServiceLocations;
	}

}
