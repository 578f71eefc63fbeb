/*
 * Decodes a JDOM GetObservation element into a GetObservationType. buildGetObservation reads the
 * version and outputFormat attributes, an optional bounding box, the repeated id lists, an
 * optional Query and the observation and frequency times. It hands each nested part to buildQuery,
 * buildObservationTime and their helpers. A query filter keeps only one binary comparison of
 * PropertyName or Literal expressions. An unknown operator or expression, or an unparseable time,
 * throws RuntimeException out of the whole build.
 */
package org.selmeren.service.scs.decode;

import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeInstantProperty;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.gml.temporal.TimePosition;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.scs.OutputFormat;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Expression;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.OGCFilterImpl;
import org.selmeren.model.wrs.PropertyIsEqualToOperator;
import org.selmeren.model.wrs.PropertyIsGreaterThanOperator;
import org.selmeren.model.wrs.PropertyIsLessThanOperator;
import org.selmeren.model.wrs.PropertyIsNotEqualToOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;
import org.selmeren.service.scs.encode.BaseXMLBuilder;
import org.selmeren.service.scs.encode.TemporalXMLBuilder;

/**
 * Reads a GetObservation element, as GetObservationXMLBuilder writes it, back into a
 * GetObservationType. Missing parts keep the request's defaults.
 */
public final class GetObservationBuilder {

	/**
	 * Lookups use these URIs, so a sensorId element in no namespace, or in another one, is not
	 * read.
	 */
	private static final Namespace OWS = DecodeUtil.getNamespace( BaseXMLBuilder.OWS );

	private static final Namespace GML = DecodeUtil.getNamespace( BaseXMLBuilder.GML );

	private static final Namespace OGC = DecodeUtil.getNamespace( BaseXMLBuilder.OGC );

	public GetObservationType buildGetObservation( Element element )
	{
		GetObservationType request = new GetObservationType();

		if( null != element.getAttributeValue( "version" ) )
			request.setVersion( element.getAttributeValue( "version" ) );
		if( null != element.getAttributeValue( "outputFormat" ) )
			request.setOutputFormat( OutputFormat.get( element.getAttributeValue( "outputFormat" ) ) );

		// Only the Envelope's id attribute is kept; its corners are not read. A BoundingBox
		// without a gml Envelope child sets nothing.
		Element box = element.getChild( "BoundingBox", OWS );
		if( null != box && null != box.getChild( "Envelope", GML ) )
		{
			Envelope envelope = new Envelope();
			envelope.setId( box.getChild( "Envelope", GML ).getAttributeValue( "id" ) );
			request.setBoundingBox( envelope );
		}

		// Each id list keeps document order and trimmed text; an empty element still adds an id
		// rather than being skipped.
		Iterator it = element.getChildren( "networkId", OWS ).iterator();
		while( it.hasNext() )
			request.addNetworkId( ( (Element)it.next() ).getTextTrim() );

		it = element.getChildren( "sensorId", OWS ).iterator();
		while( it.hasNext() )
			request.addSensorId( ( (Element)it.next() ).getTextTrim() );

		it = element.getChildren( "platformId", OWS ).iterator();
		while( it.hasNext() )
			request.addPlatformId( ( (Element)it.next() ).getTextTrim() );

		// Only the first Query child is read; any further ones are ignored.
		if( null != element.getChild( "Query", OWS ) )
			request.setQuery( buildQuery( element.getChild( "Query", OWS ) ) );

		// ObservationTime and frequencyTime share one decoder, so each accepts an instant, a
		// period or both.
		it = element.getChildren( "ObservationTime", OWS ).iterator();
		while( it.hasNext() )
			request.addTime( buildObservationTime( (Element)it.next() ) );

		it = element.getChildren( "frequencyTime", OWS ).iterator();
		while( it.hasNext() )
			request.addFrequencyTime( buildObservationTime( (Element)it.next() ) );

		return request;
	}

	public Query buildQuery( Element element )
	{
		Query query = new Query();
		// handle and propertySetName are set even when absent, so they become null rather than
		// keeping any earlier value.
		query.setHandle( element.getAttributeValue( "handle" ) );

		Iterator it = element.getChildren( "typeName", OWS ).iterator();
		while( it.hasNext() )
			query.addTypeName( ( (Element)it.next() ).getTextTrim() );

		it = element.getChildren( "propertyName", OWS ).iterator();
		while( it.hasNext() )
			query.addPropertyName( ( (Element)it.next() ).getTextTrim() );

		query.setPropertySetName( element.getChildTextTrim( "propertySetName", OWS ) );

		Element constraintElem = element.getChild( "QueryConstraint", OWS );
		if( null != constraintElem )
		{
			QueryConstraint constraint = new QueryConstraint();
			// Only the first child of Filter is decoded. A first child named And throws
			// RuntimeException in buildOperator, and an empty Filter sets a filter with no
			// operator.
			Element filterElem = constraintElem.getChild( "Filter", OGC );
			if( null != filterElem )
			{
				Filter filter = new OGCFilterImpl();
				if( !filterElem.getChildren().isEmpty() )
					filter.setOperator( buildOperator( (Element)filterElem.getChildren().get( 0 ) ) );
				constraint.setFilter( filter );
			}
			// The three text forms are read whether or not a Filter exists; each is null when its
			// element is missing and keeps its untrimmed text.
			constraint.setCqlText( constraintElem.getChildText( "cqlText", OWS ) );
			constraint.setSfSql( constraintElem.getChildText( "sfSql", OWS ) );
			constraint.setSqlMM( constraintElem.getChildText( "sqlMM", OWS ) );
			query.setQueryConstraint( constraint );
		}
		return query;
	}

	/**
	 * One of PropertyIsEqualTo, PropertyIsNotEqualTo, PropertyIsLessThan and PropertyIsGreaterThan,
	 * with its left and right expressions in document order; any other throws RuntimeException.
	 */
	public BinaryComparisonOperator buildOperator( Element element )
	{
		BinaryComparisonOperator operator;
		String name = element.getName();
		if( "PropertyIsEqualTo".equals( name ) )
			operator = new PropertyIsEqualToOperator();
		else if( "PropertyIsNotEqualTo".equals( name ) )
			operator = new PropertyIsNotEqualToOperator();
		else if( "PropertyIsLessThan".equals( name ) )
			operator = new PropertyIsLessThanOperator();
		else if( "PropertyIsGreaterThan".equals( name ) )
			operator = new PropertyIsGreaterThanOperator();
		else
			throw new RuntimeException( "filter operator '" + name + "' is not supported" );

		// Boolean.valueOf gives true only for the text true, ignoring case, so matchCase="yes"
		// gives false. An absent attribute leaves the operator's default.
		if( null != element.getAttributeValue( "matchCase" ) )
			operator.setMatchCase( Boolean.valueOf( element.getAttributeValue( "matchCase" ) ).booleanValue() );

		// Children are taken by position, not name: PropertyName temperature then Literal 500
		// gives left temperature and right 500. A third child is ignored, and a single child
		// leaves the right side unset.
		List expressions = element.getChildren();
		if( expressions.size() > 0 )
			operator.setLeftExpr( buildExpression( (Element)expressions.get( 0 ) ) );
		if( expressions.size() > 1 )
			operator.setRightExpr( buildExpression( (Element)expressions.get( 1 ) ) );
		return operator;
	}

	public Expression buildExpression( Element element )
	{
		// Text is trimmed in both cases, so a Literal with surrounding spaces loses them.
		if( "PropertyName".equals( element.getName() ) )
			return new PropertyNameExpression( element.getTextTrim() );
		else if( "Literal".equals( element.getName() ) )
			return new LiteralExpression( element.getTextTrim() );
		else
			throw new RuntimeException( "filter expression '" + element.getName() + "' is not supported" );
	}

	public ObservationTime buildObservationTime( Element element )
	{
		// Both children are optional; an element with neither gives an ObservationTime with no
		// instant and no period.
		ObservationTime time = new ObservationTime();
		if( null != element.getChild( "TimeInstant", GML ) )
			time.setTInstant( buildTimeInstant( element.getChild( "TimeInstant", GML ) ) );

		Element periodElem = element.getChild( "TimePeriod", GML );
		if( null != periodElem )
		{
			TimePeriod period = new TimePeriod();
			period.setId( periodElem.getAttributeValue( "id" ) );
			// A missing begin or end gives null from buildTimeInstantProperty, so the period may
			// be open at either side.
			period.setBegin( buildTimeInstantProperty( periodElem.getChild( "begin", GML ) ) );
			period.setEnd( buildTimeInstantProperty( periodElem.getChild( "end", GML ) ) );
			time.setTPeriod( period );
		}
		return time;
	}

	private TimeInstantProperty buildTimeInstantProperty( Element element )
	{
		// Null only for a missing element; a property element without a TimeInstant child still
		// gives an empty property.
		if( null == element )
			return null;
		TimeInstantProperty property = new TimeInstantProperty();
		if( null != element.getChild( "TimeInstant", GML ) )
			property.setTimeInstant( buildTimeInstant( element.getChild( "TimeInstant", GML ) ) );
		return property;
	}

	/**
	 * The timePosition text is parsed with TemporalXMLBuilder's format; a text it cannot parse
	 * throws RuntimeException.
	 */
	public TimeInstant buildTimeInstant( Element element )
	{
		TimePosition position = null;
		String text = element.getChildTextTrim( "timePosition", GML );
		// A missing timePosition leaves the position null, and the instant is still built with it.
		if( null != text )
		{
			try
			{
				position = new TimePosition( TemporalXMLBuilder.getFormat().parse( text ) );
			}
			catch( ParseException e )
			{
				// The ParseException is kept as the cause.
				throw new RuntimeException( "timePosition '" + text + "' is not a time", e );
			}
		}
		TimeInstant instant = new TimeInstant( position );
		instant.setId( element.getAttributeValue( "id" ) );
		return instant;
	}
}
