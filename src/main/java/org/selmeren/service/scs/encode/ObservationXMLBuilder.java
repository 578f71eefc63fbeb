/*
 * Serialises SWE observation model objects into JDOM elements. build chooses an encoder by the
 * runtime type of its argument. Each encoder creates its element and lets the shared base and
 * feature builders add GML and feature content. It then appends child elements built by the
 * smaller methods here, which recurse for nested observations. Single observations and observation
 * collections come back wrapped in a HistoricObservation element in the service-instance
 * namespace, the same name and namespace the service resource uses for its property placeholder.
 * Observation arrays come back unwrapped.
 */
package org.selmeren.service.scs.encode;

import java.util.Iterator;

import org.jdom.Element;
import org.selmeren.model.gml.feature.Feature;
import org.selmeren.model.swe.observation.Observable;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ObservationArray;
import org.selmeren.model.swe.observation.ObservationCollection;
import org.selmeren.model.swe.observation.ObservationMember;
import org.selmeren.model.swe.observation.ObservationMembers;
import org.selmeren.model.swe.observation.Quality;
import org.selmeren.model.swe.observation.RelatedFeature;
import org.selmeren.model.swe.observation.ResultOf;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.model.swe.observation.Sample;
import org.selmeren.model.swe.observation.Using;

public final class ObservationXMLBuilder {

	/**
	 * The helper builders are static, so every instance of this class shares the same ones.
	 */
	private static BaseXMLBuilder baseBuilder = new BaseXMLBuilder();

	private static FeatureXMLBuilder featureBuilder = new FeatureXMLBuilder();

	private static GeometryXMLBuilder geometryBuilder = new GeometryXMLBuilder();

	private static TemporalXMLBuilder temporalBuilder = new TemporalXMLBuilder();

	private static ValueXMLBuilder valueBuilder = new ValueXMLBuilder();
	
	/**
	 * Observation provides a container for representing observation data such as time, involved actors, use of instruments, what was observed, 
	 * and what resulted (observation result). An observation result is an information object and may be a score, a categorical class, a coverage, 
	 * a complex datastructure, a feature property, etc. In some cases the observation result may be a feature.
	 * 
	 * An Observation is considered to be a GML feature, so it is derived from the o&m:Object base type and thus inherits the gml:id attribute. 
	 * An observation may be associated with a time instant, a time period, or some other temporal reference system.
	 *
	 * 
	 * @param data
	 * @return
	 */
	public Element build( SWEObservation data )
	{
		Element elem = null;
		// Types are tested in this order and the first match is used. An ObservationCollection
		// goes to buildHistoricObservation, so it is returned inside the HistoricObservation
		// wrapper.
		if( data instanceof Observation )
		{
			elem = buildObservation( (Observation)data );
		}
		else if( data instanceof ObservationCollection )
			{
			elem = buildHistoricObservation( (ObservationCollection) data );
		}
		else if( data instanceof ObservationArray )
		{
			elem = buildObservationArray( (ObservationArray)data );
		}
		else
		{
			System.out.println("data: " + data );
			// Unsupported and null input both end in RuntimeException. The null case is checked
			// separately because calling getClass on null would throw NullPointerException.
			if( null != data )
			{
				System.out.println("data.class: " + data.getClass().getName() );
				throw new RuntimeException( data.getClass().getName() + "is not supported!" );
			}
			else
				throw new RuntimeException( "Data is null!" );

		}


		return elem;
	}

	
	
	public Element buildObservation( Observation data )
	{
		/*<!-- =========================... -->
		<element name="HistoricObservation" substitutionGroup="swe:AbstractObservation" type="gml:FeatureType"/>
		<complexType name="HistoricObservationType">
	   	 	<complexContent>
	    		<extension base="swe:AbstractObservationType"/>
	    </complexContent>
		</complexType>
		*/
		
	Element historicObservation = new Element("HistoricObservation",
	"http://localhost:8080/globus/SensorCollectionService_instance");
		
		// The inner Observation element first receives GML base content and then feature content.
		// Children are appended to the element the feature step returns, so elem must be replaced
		// with that result.
		Element elem = new Element( "Observation" , "http://www.opengis.net/ows");
		// create an abstract feature here
		
		elem = featureBuilder.buildAbstractFeature( baseBuilder.buildAbstractGML( elem , data ), data );
		
		// Children are appended in a fixed order: observable, qualities, related features, result,
		// sample, time stamp, using. Absent single values are skipped.
		if( null != data.getObservable() )
			elem.addContent( buildObservable( data.getObservable() ) );



		// getQualities and getRelatedFeatures are iterated without a null check, so each must
		// return a collection, possibly an empty one.
		Iterator it = data.getQualities().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildQuality( (Quality)it.next() ) );
		}


		it = data.getRelatedFeatures().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildRelatedFeature( (RelatedFeature)it.next() ) );
		}


		if( null != data.getResultOf() )
			elem.addContent( buildResultOf( data.getResultOf()) );


		if( null != data.getSample() )
			elem.addContent( buildSample( data.getSample()) );

		if( null != data.getTimeStamp() )
			elem.addContent( temporalBuilder.buildTimeStamp( data.getTimeStamp() ) );


		if( null != data.getUsing() )
			elem.addContent( buildUsing( data.getUsing()) );
		
		// add to historicObservation...then return the historic..
		historicObservation.addContent( elem );

		// The returned element is the wrapper, with the Observation as its only child. Member
		// encoders that call this method therefore nest HistoricObservation elements inside their
		// own.
		return historicObservation;
	}

	
	public Element buildObservationCollection( ObservationCollection data )
	{
		// Produces the bare ObservationCollection element, using the same content steps that
		// buildHistoricObservation repeats before wrapping.
		Element elem = new Element( "ObservationCollection" , "http://www.opengis.net/ows");
		
		elem = featureBuilder.buildAbstractFeature( baseBuilder.buildAbstractGML( elem, data ), data );

		// Individual members come first, then the grouped members element, then related features.
		// getObservationMember and getRelatedFeatures must not return null.
		Iterator it = data.getObservationMember().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildObservationMember( (ObservationMember)it.next() ) );
		}

		if( null != data.getObservationMembers() )
			elem.addContent( buildObservationMembers( data.getObservationMembers() ) );

		it = data.getRelatedFeatures().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildRelatedFeature( (RelatedFeature)it.next() ) );
		}

		return elem;
	}

	
	public Element buildHistoricObservation( ObservationCollection data )
	{
		/**
		 * <?xml version="1.0" encoding="UTF-8"?>
			<!-- =========================================================== -->
			
			<schema targetNamespace="http://localhost:8080/globus/SensorCollectionService_instance"
			    xmlns:swe="http://www.opengis.net/swe"
			    xmlns:gml="http://www.opengis.net/gml"
			    xmlns="http://www.w3.org/2001/XMLSchema"
			    elementFormDefault="qualified">
			        
			    <!-- =========================... -->        
			    <element name="HistoricObservation" substitutionGroup="swe:AbstractObservation" type="gml:FeatureType"/>
			    <complexType name="HistoricObservationType">
			        <complexContent>
			            <extension base="swe:AbstractObservationType"/>
			        </complexContent>
			    </complexType>            
			</schema>

		 */
		
		Element historicObservation = new Element("HistoricObservation",
		"http://localhost:8080/globus/SensorCollectionService_instance");
		
		Element elem = new Element( "ObservationCollection" , "http://www.opengis.net/ows");
		
		/*
		 * Stage1: build the ObservationCollection that becomes the single
		 * 			   child of the HistoricObservation outer shell.
		 */
		
		elem = featureBuilder.buildAbstractFeature( baseBuilder.buildAbstractGML( elem, data ), data );

		Iterator it = data.getObservationMember().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildObservationMember( (ObservationMember)it.next() ) );
		}

		if( null != data.getObservationMembers() )
			elem.addContent( buildObservationMembers( data.getObservationMembers() ) );

		it = data.getRelatedFeatures().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildRelatedFeature( (RelatedFeature)it.next() ) );
		}
		
		
		/* Stage 2: wrap the ObservationCollection in the HistoricObservation element
		 * 		and return it.
		 */
		historicObservation.addContent( elem );
		
		
		// For a collection with two members, the result is HistoricObservation containing
		// ObservationCollection, which contains two ObservationMember elements. Each of those
		// holds its own HistoricObservation wrapper around an Observation.
		return historicObservation;
		
	}

	
	/**
	 *<element name="ObservationArray" substitutionGroup="swe:AbstractObservation" type="om:ObservationArrayType"/>
	 *<complexType name="ObservationArrayType">
	 *    <complexContent>
	 *        <extension base="swe:AbstractObservationType">
	 *            
	 *             <element ref="om:ObservationMember" /> 
	 *            
	 *            <element ref="om:observationMember" minOccurs="2" maxOccurs="unbounded"/>
	 *            <element ref="om:observationMembers" minOccurs="1" maxOccurs="unbounded"/>
	 *     </extension>
	 * </complexContent>
	 *</complexType>
	 * 
	 * @param data
	 * @return
	 */
	public Element buildObservationArray( ObservationArray data )
	{
		// Unlike buildObservation, the array writes sample, using and observable before its
		// members, and it is returned without a HistoricObservation wrapper.
		Element elem = new Element( "ObservationArray" , "http://www.opengis.net/ows");
		elem = featureBuilder.buildAbstractFeature( baseBuilder.buildAbstractGML( elem, data ), data );

		if( null != data.getSample() )
			elem.addContent( buildSample( data.getSample()) );

		if( null != data.getUsing() )
			elem.addContent( buildUsing( data.getUsing()) );

		if( null != data.getObservable() )
			elem.addContent( buildObservable( data.getObservable() ) );


		Iterator it = data.getObservationMember().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildObservationMember( (ObservationMember)it.next() ) );
		}

		// optional
		if( null != data.getObservationMembers() ){
			elem.addContent( buildObservationMembers( data.getObservationMembers() ) );
		}

		// optional
		it = data.getRelatedFeatures().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildRelatedFeature( (RelatedFeature)it.next() ) );
		}

		return elem;
	}


	public Element buildObservationMember( ObservationMember member )
	{
		Element elem = new Element( "ObservationMember" , "http://www.opengis.net/ows");

		// An association attribute, when present, is applied by the base builder, which returns
		// the element to continue with.
		if( null != member.getAttribute() )
			elem = baseBuilder.buildAssociationAttribute( elem , member.getAttribute() );

		if( null != member.getObservation() )
			elem.addContent( buildObservation( member.getObservation() ) );

		return elem;
	}


	public Element buildObservationMembers( ObservationMembers members )
	{
		Element elem = new Element( "ObservationMembers" , "http://www.opengis.net/ows");

		if( null != members.getAttribute() )
			elem = baseBuilder.buildAssociationAttribute( elem , members.getAttribute() );

		// Each entry of getMembers is cast to Observation, so an entry of another type fails with
		// ClassCastException. Every entry is encoded with its own wrapper.
		Iterator it = members.getMembers().iterator();
		while( it.hasNext() )
		{
			elem.addContent( buildObservation( (Observation)it.next() ) );
		}

		return elem;
	}

	
	public Element buildResultOf( ResultOf resultOf )
	{
		Element elem = new Element( "ResultOf" , "http://www.opengis.net/ows");
		// The attribute is always applied here, whereas the other association encoders in this
		// class apply it only when present.
		elem = baseBuilder.buildAssociationAttribute( elem , resultOf.getAttribute() );

		System.err.println( String.valueOf( resultOf.getValueObject() ) );
		
		// When the value object is null, the ResultOf element is still returned with only its
		// association content, and a note goes to standard error.
		if( null != resultOf.getValueObject() )
			elem.addContent( valueBuilder.buildValueObject( resultOf.getValueObject() ) );
		else
			System.err.println("getValue is null");

		return elem;
	}


	
	public Element buildObservable( Observable observable )
	{
		Element elem = new Element( "observable" , "http://www.opengis.net/ows");
		
		return elem;
	}
	
	public Element buildQuality( Quality quality )
	{
		Element elem = new Element( "quality" , "http://www.opengis.net/ows");
		
		return elem;
	}
	

	public Element buildUsing( Using using )
	{
		Element elem = new Element( "using" , "http://www.opengis.net/ows");
		
		if( null != using.getAttribute() )
			elem = baseBuilder.buildAssociationAttribute( elem , using.getAttribute() );

		// Both the association attribute and the feature content are applied to this using element
		// itself. The feature is not nested as a separate child, unlike in buildRelatedFeature.
		if( null != using.getFeature() )
			elem = featureBuilder.buildAbstractFeature( elem , using.getFeature() );

		return elem;
	}
	
	
	public Element buildSample( Sample sample )
	{
		Element elem = new Element( "sample" , "http://www.opengis.net/ows");

		if( null != sample.getAttribute() )
			elem = baseBuilder.buildAssociationAttribute( elem , sample.getAttribute() );

		// As in buildUsing, the sample's feature content is written onto the sample element rather
		// than under it.
		if( null != sample.getFeature() )
			elem =  featureBuilder.buildAbstractFeature( elem , sample.getFeature() );

		return elem;
	}
	
	
	public Element buildRelatedFeature( RelatedFeature relatedFeature )
	{
		Element elem = new Element( "relatedFeature" , "http://www.opengis.net/ows");
		
		if( null != relatedFeature.getAttribute() )
			elem = baseBuilder.buildAssociationAttribute( elem , relatedFeature.getAttribute() );

		// Here the feature gets its own element from the feature builder, added as a child of
		// relatedFeature.
		if( null != relatedFeature.getFeature() )
			elem.addContent( featureBuilder.buildFeature( relatedFeature.getFeature() ) );

		return elem;
	}


	// -------------
	// Builds a Station, Region or Specimen feature element by name
	public Element buildFeature( String name, Feature data )
	{
		Element elem = null;
		System.err.println("buildFeature");
		// Names match case-insensitively, but the element always gets the canonical spelling:
		// "station" and "STATION" both give Station. Any other name, including null, throws
		// RuntimeException.
		if( "Station".equalsIgnoreCase( name ) )
		{
			elem = new Element( "Station" , "http://www.opengis.net/ows");
		}
		else if( "Region".equalsIgnoreCase( name ) )
		{
			elem = new Element( "Region" , "http://www.opengis.net/ows");
		}
		else if( "Specimen".equalsIgnoreCase( name ) )
		{
			elem = new Element( "Specimen" , "http://www.opengis.net/ows");
		}
		else
			throw new RuntimeException("error parsing '" + name + "' feature is not supported by o&m");

		// The chosen element then receives GML base and feature content from data, in the same two
		// steps used for observations.
		elem = featureBuilder.buildAbstractFeature( baseBuilder.buildAbstractGML( elem , data ), data );

		return elem;
	}

}
