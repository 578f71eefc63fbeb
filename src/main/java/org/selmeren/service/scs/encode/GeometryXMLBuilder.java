package org.selmeren.service.scs.encode;

import org.jdom.Element;
import org.selmeren.model.gml.geometry.Geometry;

/**
 * Writes geometries as GML elements named after their class (Envelope, Point), with the GML
 * object content. Coordinates and positions have no content in the model, so none are written.
 */
public final class GeometryXMLBuilder {

	private static BaseXMLBuilder baseBuilder = new BaseXMLBuilder();

	public Element buildGeometry( Geometry geometry )
	{
		String name = geometry.getClass().getName();
		name = name.substring( name.lastIndexOf( '.' ) + 1 );
		return baseBuilder.buildAbstractGML( new Element( name, BaseXMLBuilder.GML ), geometry );
	}
}
