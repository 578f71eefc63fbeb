package org.selmeren.model.gml.feature;

import java.io.Serializable;

import org.selmeren.model.gml.base.StringOrRefType;
import org.selmeren.model.gml.basic.CodeType;
import org.selmeren.model.gml.geometry.Geometry;

/**
* implements Serializable to store  the location, may be a point of gml or text describing the location.
*/
public final class Locator implements Serializable {
	private Geometry geometry;

	private CodeType locationKeyWord;

	private StringOrRefType locationString;

	/**
	 * All three location fields start null.
	 */
	public Locator() {

	}

	/**
	 * Same type rules as setLocator, so a bad argument fails construction.
	 */
	public Locator(Object location) {
		this.setLocator(location);
	}

	/**
	 * Accepts only Geometry, CodeType or StringOrRefType; anything else, null included, throws
	 * RuntimeException. A Name, being a CodeType, lands in locationKeyWord. Only the matching
	 * field is set; the others keep their values.
	 */
	public void setLocator(Object locator) {
		if (locator instanceof Geometry)
			geometry = (Geometry)locator;
		else {
			if (locator instanceof CodeType)
				locationKeyWord = (CodeType)locator;
			else {
				if (locator instanceof StringOrRefType)
					locationString = (StringOrRefType)locator;
				else
					throw new RuntimeException("Locator should be one of these types:Geometry, CodeType or StringOrRefType");
			}
		}
	}

	public Geometry getGeometryLocator() {
		return geometry;
	}

	/**
	 * The use depends on the definition of the attribute locationKeyWord, which is expected to specify either a foundation concept, or a concept for which all members are disjoint elements of those foundation concept. 
	 * For example, if just one code list contains all of the location codes of interest for a certain application, it may contain a Global List of Location Codes for each location referred to in each concept that is constructed by using codes from that list.

	 */
	public CodeType getLocationKeyWord() {
		return locationKeyWord;
	}

	public StringOrRefType getLocationString() {
		return locationString;
	}

}
