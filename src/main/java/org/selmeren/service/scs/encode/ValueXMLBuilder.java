package org.selmeren.service.scs.encode;

import java.util.Iterator;

import org.jdom.Element;
import org.selmeren.model.gml.basic.MeasureType;
import org.selmeren.model.gml.temporal.TimePrimitive;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.CompositeValue;
import org.selmeren.model.gml.vo.Count;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.Value;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.gml.vo.ValueProperty;

/**
 * Writes GML values under the names their toString forms use (compositeValue, valueComponents,
 * category, count, quantity, Null). Clients find valueComponents by its node name, so no prefix is
 * used.
 */
public final class ValueXMLBuilder {

	private static BaseXMLBuilder baseBuilder = new BaseXMLBuilder();

	private static GeometryXMLBuilder geometryBuilder = new GeometryXMLBuilder();

	private static TemporalXMLBuilder temporalBuilder = new TemporalXMLBuilder();

	/**
	 * Only the first field set is written, in the order value, geometry, time, measure, Null, as
	 * ValueObject.toString does. A ValueObject made with new ValueObject() and then given a value
	 * still holds Null "unknown", which is therefore left out.
	 */
	public Element buildValueObject( ValueObject vo )
	{
		if( null != vo.getValue() )
			return buildValue( vo.getValue() );
		else if( null != vo.getGeometry() )
			return geometryBuilder.buildGeometry( vo.getGeometry() );
		else if( null != vo.getTime() )
			return temporalBuilder.buildTimePrimitive( (TimePrimitive)vo.getTime() );
		else if( null != vo.getMeasure() )
			return buildMeasure( "measure", vo.getMeasure() );
		else
			return new Element( "Null", BaseXMLBuilder.GML ).setText( vo.getNull().getValue() );
	}

	/**
	 * Value kinds the model can hold as scalars or composites; any other throws RuntimeException.
	 */
	public Element buildValue( Value value )
	{
		if( value instanceof CompositeValue )
			return buildCompositeValue( (CompositeValue)value );
		else if( value instanceof Category )
			return new Element( "category", BaseXMLBuilder.GML ).setText( String.valueOf( ( (Category)value ).getValue() ) );
		else if( value instanceof Count )
			return new Element( "count", BaseXMLBuilder.GML ).setText( String.valueOf( ( (Count)value ).getValue() ) );
		else if( value instanceof Quantity )
			return buildMeasure( "quantity", (Quantity)value );
		else
			throw new RuntimeException( value.getClass().getName() + " is not supported!" );
	}

	/**
	 * compositeValue > valueComponent* then valueComponents, the latter holding one element per
	 * value object. The formatters fill only valueComponents, so it is the first child.
	 */
	public Element buildCompositeValue( CompositeValue value )
	{
		Element elem = baseBuilder.buildAbstractGML( new Element( "compositeValue", BaseXMLBuilder.GML ), value );

		Iterator it = value.getValueComponent().iterator();
		while( it.hasNext() )
		{
			ValueProperty property = (ValueProperty)it.next();
			Element component = baseBuilder.buildAssociationAttribute( new Element( "valueComponent", BaseXMLBuilder.GML ), property.getAttribute() );
			if( null != property.getValueObject() )
				component.addContent( buildValueObject( property.getValueObject() ) );
			elem.addContent( component );
		}

		if( null != value.getValueComponents() )
		{
			Element components = new Element( "valueComponents", BaseXMLBuilder.GML );
			it = value.getValueComponents().getValueObjects().iterator();
			while( it.hasNext() )
			{
				components.addContent( buildValueObject( (ValueObject)it.next() ) );
			}
			elem.addContent( components );
		}

		return elem;
	}

	/**
	 * The number as text, with a plain uom attribute when the unit is set.
	 */
	private Element buildMeasure( String name, MeasureType measure )
	{
		Element elem = new Element( name, BaseXMLBuilder.GML );
		if( null != measure.getUom() )
			elem.setAttribute( "uom", measure.getUom() );
		elem.setText( String.valueOf( measure.getValue() ) );
		return elem;
	}
}
