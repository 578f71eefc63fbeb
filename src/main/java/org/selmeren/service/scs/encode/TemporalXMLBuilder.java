package org.selmeren.service.scs.encode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.jdom.Element;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeInstantProperty;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.gml.temporal.TimePrimitive;
import org.selmeren.model.gml.temporal.TimeStamp;

/**
 * Writes time stamps, instants and periods as GML elements. A time position is written in ISO 8601
 * with milliseconds and zone offset, e.g. 2026-12-17T12:30:55.120+00:00, so any reader can
 * parse it back to the same instant whatever its locale.
 */
public final class TemporalXMLBuilder {

	private static BaseXMLBuilder baseBuilder = new BaseXMLBuilder();

	/**
	 * Format of timePosition text; a new formatter on every call, as TimePosition.getFormat does.
	 */
	public static DateFormat getFormat()
	{
		return new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" );
	}

	/**
	 * timeStamp > TimeInstant > timePosition, as TimeStamp.toString renders it.
	 */
	public Element buildTimeStamp( TimeStamp timeStamp )
	{
		Element elem = baseBuilder.buildAssociationAttribute( new Element( "timeStamp", BaseXMLBuilder.GML ), timeStamp.getAttribute() );
		if( null != timeStamp.getTimePrimitive() )
			elem.addContent( buildTimePrimitive( timeStamp.getTimePrimitive() ) );
		return elem;
	}

	/**
	 * A TimeInstant or a TimePeriod; any other primitive throws RuntimeException.
	 */
	public Element buildTimePrimitive( TimePrimitive time )
	{
		if( time instanceof TimeInstant )
			return buildTimeInstant( (TimeInstant)time );
		else if( time instanceof TimePeriod )
			return buildTimePeriod( (TimePeriod)time );
		else
			throw new RuntimeException( time.getClass().getName() + " is not supported!" );
	}

	public Element buildTimeInstant( TimeInstant instant )
	{
		Element elem = baseBuilder.buildAbstractGML( new Element( "TimeInstant", BaseXMLBuilder.GML ), instant );
		if( null != instant.getTimePosition() )
		{
			Element position = new Element( "timePosition", BaseXMLBuilder.GML );
			position.setText( getFormat().format( new java.util.Date( instant.getTimePosition().getTime() ) ) );
			elem.addContent( position );
		}
		return elem;
	}

	/**
	 * TimePeriod > begin and end, each holding its TimeInstant when set.
	 */
	public Element buildTimePeriod( TimePeriod period )
	{
		Element elem = baseBuilder.buildAbstractGML( new Element( "TimePeriod", BaseXMLBuilder.GML ), period );
		if( null != period.getBegin() )
			elem.addContent( buildTimeInstantProperty( "begin", period.getBegin() ) );
		if( null != period.getEnd() )
			elem.addContent( buildTimeInstantProperty( "end", period.getEnd() ) );
		return elem;
	}

	private Element buildTimeInstantProperty( String name, TimeInstantProperty property )
	{
		Element elem = baseBuilder.buildAssociationAttribute( new Element( name, BaseXMLBuilder.GML ), property.getAttribute() );
		if( null != property.getTimeInstant() )
			elem.addContent( buildTimeInstant( property.getTimeInstant() ) );
		return elem;
	}
}
