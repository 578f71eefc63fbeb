package org.selmeren.service.scs.encode;

import java.util.Iterator;

import org.jdom.Element;
import org.selmeren.model.gml.feature.BoundingShape;
import org.selmeren.model.gml.feature.Feature;
import org.selmeren.model.gml.feature.FeatureCollection;
import org.selmeren.model.gml.feature.FeatureMember;
import org.selmeren.model.gml.feature.FeatureMembers;
import org.selmeren.model.gml.feature.Location;
import org.selmeren.model.gml.feature.Locator;

/**
 * Writes feature content (boundedBy, location) and whole features. Observation clients read the
 * child after boundedBy by position, so buildAbstractFeature adds boundedBy and, only when set,
 * location.
 */
public final class FeatureXMLBuilder {

	private static BaseXMLBuilder baseBuilder = new BaseXMLBuilder();

	private static GeometryXMLBuilder geometryBuilder = new GeometryXMLBuilder();

	/**
	 * Adds the feature's content to elem and returns elem.
	 */
	public Element buildAbstractFeature( Element elem, Feature feature )
	{
		if( null != feature.getBoundedBy() )
			elem.addContent( buildBoundedBy( feature.getBoundedBy() ) );

		if( null != feature.getLocation() )
			elem.addContent( buildLocation( feature.getLocation() ) );

		return elem;
	}

	/**
	 * A new element named after the feature's class: swe features (Station, Region, Specimen) in
	 * the OWS namespace, the others (FeatureCollection) in GML. A collection also gets its
	 * featureMember and featureMembers.
	 */
	public Element buildFeature( Feature feature )
	{
		String name = feature.getClass().getName();
		String uri = name.startsWith( "org.selmeren.model.swe." ) ? BaseXMLBuilder.OWS : BaseXMLBuilder.GML;
		name = name.substring( name.lastIndexOf( '.' ) + 1 );

		Element elem = buildAbstractFeature( baseBuilder.buildAbstractGML( new Element( name, uri ), feature ), feature );

		if( feature instanceof FeatureCollection )
		{
			FeatureCollection collection = (FeatureCollection)feature;
			Iterator it = collection.getFeatureMember().iterator();
			while( it.hasNext() )
			{
				FeatureMember member = (FeatureMember)it.next();
				Element memberElem = baseBuilder.buildAssociationAttribute( new Element( "featureMember", BaseXMLBuilder.GML ), member.getAttribute() );
				if( null != member.getFeature() )
					memberElem.addContent( buildFeature( member.getFeature() ) );
				elem.addContent( memberElem );
			}

			FeatureMembers members = collection.getFeatureMembers();
			if( null != members )
			{
				Element membersElem = baseBuilder.buildAssociationAttribute( new Element( "featureMembers", BaseXMLBuilder.GML ), members.getAttribute() );
				it = members.getFeatures().iterator();
				while( it.hasNext() )
				{
					membersElem.addContent( buildFeature( (Feature)it.next() ) );
				}
				elem.addContent( membersElem );
			}
		}

		return elem;
	}

	/**
	 * boundedBy holds the Envelope when set, otherwise Null with its reason, as in
	 * BoundingShape.toString.
	 */
	public Element buildBoundedBy( BoundingShape shape )
	{
		Element elem = new Element( "boundedBy", BaseXMLBuilder.GML );
		if( null != shape.getShapeOfEnvelope() )
			elem.addContent( geometryBuilder.buildGeometry( shape.getShapeOfEnvelope() ) );
		else if( null != shape.getShapeOfNull() )
			elem.addContent( new Element( "Null", BaseXMLBuilder.GML ).setText( shape.getShapeOfNull().getValue() ) );
		return elem;
	}

	/**
	 * location holds the locator's geometry, LocationKeyWord or LocationString, whichever are set.
	 */
	public Element buildLocation( Location location )
	{
		Element elem = baseBuilder.buildAssociationAttribute( new Element( "location", BaseXMLBuilder.GML ), location.getAttribute() );
		Locator locator = location.getLocator();
		if( null == locator )
			return elem;

		if( null != locator.getGeometryLocator() )
			elem.addContent( geometryBuilder.buildGeometry( locator.getGeometryLocator() ) );

		if( null != locator.getLocationKeyWord() )
		{
			Element keyWord = new Element( "LocationKeyWord", BaseXMLBuilder.GML );
			if( null != locator.getLocationKeyWord().getCodeSpaces() && locator.getLocationKeyWord().getCodeSpaces().length() > 0 )
				keyWord.setAttribute( "codeSpace", locator.getLocationKeyWord().getCodeSpaces() );
			if( null != locator.getLocationKeyWord().getValue() )
				keyWord.setText( locator.getLocationKeyWord().getValue() );
			elem.addContent( keyWord );
		}

		if( null != locator.getLocationString() )
		{
			Element string = baseBuilder.buildAssociationAttribute( new Element( "LocationString", BaseXMLBuilder.GML ), locator.getLocationString().getAttribute() );
			if( null != locator.getLocationString().getValue() )
				string.setText( locator.getLocationString().getValue() );
			elem.addContent( string );
		}

		return elem;
	}
}
