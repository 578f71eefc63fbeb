/*
 * Turns a GetObservationType request model into a JDOM element tree. buildGetObservation sets the
 * root attributes, then appends children in a fixed order. It hands the bounding box to
 * GeometryXMLBuilder, the time lists to TemporalXMLBuilder and the query to buildQuery, which uses
 * buildOperator and buildExpression for the filter. The two shared helper builders keep no
 * per-request fields. Each method returns a new element that the caller attaches.
 */
package org.selmeren.service.scs.encode;

import java.util.Iterator;

import org.jdom.Element;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Expression;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.Operator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;

/**
 * Writes a GetObservation request, which GetObservationBuilder reads back:
 * <pre>
 * &lt;GetObservation service version outputFormat&gt;          (OWS namespace)
 *   &lt;BoundingBox&gt;&lt;gml:Envelope/&gt;&lt;/BoundingBox&gt;
 *   &lt;networkId&gt;* &lt;sensorId&gt;* &lt;platformId&gt;*
 *   &lt;Query handle&gt; &lt;typeName&gt;* &lt;propertyName&gt;* &lt;propertySetName&gt;
 *     &lt;QueryConstraint&gt; &lt;ogc:Filter&gt;&lt;ogc:PropertyIsGreaterThan matchCase&gt;
 *       &lt;ogc:PropertyName&gt;temp&lt;/..&gt;&lt;ogc:Literal&gt;500&lt;/..&gt; ...
 *       &lt;cqlText&gt; &lt;sfSql&gt; &lt;sqlMM&gt;
 *   &lt;ObservationTime&gt;* &lt;frequencyTime&gt;*   (gml:TimeInstant and/or gml:TimePeriod)
 * </pre>
 * Unset parts are left out.
 */
public final class GetObservationXMLBuilder {

	private static GeometryXMLBuilder geometryBuilder = new GeometryXMLBuilder();

	private static TemporalXMLBuilder temporalBuilder = new TemporalXMLBuilder();

	public Element buildGetObservation( GetObservationType request )
	{
		// The child order in the output follows the order of the addContent calls below, so moving
		// a call moves that part of the document.
		Element elem = new Element( "GetObservation", BaseXMLBuilder.OWS );
		elem.setAttribute( "service", request.getService() );
		if( null != request.getVersion() )
			elem.setAttribute( "version", request.getVersion() );
		if( null != request.getOutputFormat() )
			elem.setAttribute( "outputFormat", request.getOutputFormat().getName() );

		if( null != request.getBoundingBox() )
			elem.addContent( new Element( "BoundingBox", BaseXMLBuilder.OWS ).addContent( geometryBuilder.buildGeometry( request.getBoundingBox() ) ) );

		// Each id collection yields one element per non-null entry, in iteration order; an empty
		// collection adds nothing.
		addTexts( elem, "networkId", request.getNetworkId() );
		addTexts( elem, "sensorId", request.getSensorIds() );
		addTexts( elem, "platformId", request.getPlatformIds() );

		if( null != request.getQuery() )
			elem.addContent( buildQuery( request.getQuery() ) );

		// Both time lists share one wrapper routine; only the element name differs.
		addTimes( elem, "ObservationTime", request.getTimes() );
		addTimes( elem, "frequencyTime", request.getFrequencyTime() );

		return elem;
	}

	public Element buildQuery( Query query )
	{
		Element elem = new Element( "Query", BaseXMLBuilder.OWS );
		if( null != query.getHandle() )
			elem.setAttribute( "handle", query.getHandle() );
		addTexts( elem, "typeName", query.getTypeName() );
		addTexts( elem, "propertyName", query.getPropertyName() );
		if( null != query.getPropertySetName() )
			elem.addContent( new Element( "propertySetName", BaseXMLBuilder.OWS ).setText( query.getPropertySetName() ) );

		QueryConstraint constraint = query.getQueryConstraint();
		if( null != constraint )
		{
			Element constraintElem = new Element( "QueryConstraint", BaseXMLBuilder.OWS );
			// A constraint may carry a filter and any of the three text forms together, and each
			// one that is set is written, filter first. A filter without an operator still yields
			// an empty ogc:Filter.
			if( null != constraint.getFilter() )
			{
				Element filter = new Element( "Filter", BaseXMLBuilder.OGC );
				if( null != constraint.getFilter().getOperator() )
					filter.addContent( buildOperator( constraint.getFilter().getOperator() ) );
				constraintElem.addContent( filter );
			}
			if( null != constraint.getCqlText() )
				constraintElem.addContent( new Element( "cqlText", BaseXMLBuilder.OWS ).setText( constraint.getCqlText() ) );
			if( null != constraint.getSfSql() )
				constraintElem.addContent( new Element( "sfSql", BaseXMLBuilder.OWS ).setText( constraint.getSfSql() ) );
			if( null != constraint.getSqlMM() )
				constraintElem.addContent( new Element( "sqlMM", BaseXMLBuilder.OWS ).setText( constraint.getSqlMM() ) );
			elem.addContent( constraintElem );
		}
		return elem;
	}

	/**
	 * The OGC filter name is the class name without "Operator" (PropertyIsGreaterThanOperator ->
	 * PropertyIsGreaterThan); the two expressions follow in order.
	 */
	public Element buildOperator( Operator operator )
	{
		// Only binary comparisons can be written; any other operator throws before any element is
		// made.
		if( !( operator instanceof BinaryComparisonOperator ) )
			throw new RuntimeException( operator.getClass().getName() + " is not supported!" );

		BinaryComparisonOperator comparison = (BinaryComparisonOperator)operator;
		String name = operator.getClass().getName();
		// lastIndexOf is used for both cuts, so package dots and any earlier "Operator" inside the
		// name are passed over. For a class named PropertyIsEqualToOperator, the text runs from
		// after the last dot to the final "Operator", giving PropertyIsEqualTo.
		name = name.substring( name.lastIndexOf( '.' ) + 1, name.lastIndexOf( "Operator" ) );

		Element elem = new Element( name, BaseXMLBuilder.OGC );
		// matchCase is written on every comparison, as the text String.valueOf gives for the flag,
		// e.g. "true".
		elem.setAttribute( "matchCase", String.valueOf( comparison.isMatchCase() ) );
		// A missing side is skipped, so a comparison can end up with one expression child or none.
		if( null != comparison.getLeftExpr() )
			elem.addContent( buildExpression( comparison.getLeftExpr() ) );
		if( null != comparison.getRightExpr() )
			elem.addContent( buildExpression( comparison.getRightExpr() ) );
		return elem;
	}

	public Element buildExpression( Expression expression )
	{
		String name;
		// Only property names and literals map to OGC elements. The expression text goes in as is,
		// e.g. a literal "500" becomes ogc:Literal holding 500.
		if( expression instanceof PropertyNameExpression )
			name = "PropertyName";
		else if( expression instanceof LiteralExpression )
			name = "Literal";
		else
			throw new RuntimeException( expression.getClass().getName() + " is not supported!" );

		Element elem = new Element( name, BaseXMLBuilder.OGC );
		if( null != expression.getExpression() )
			elem.setText( expression.getExpression() );
		return elem;
	}

	private void addTexts( Element elem, String name, java.util.Collection values )
	{
		// Null entries are skipped, and every other entry is written through toString, so ids that
		// are not Strings appear in their string form.
		Iterator it = values.iterator();
		while( it.hasNext() )
		{
			Object value = it.next();
			if( null != value )
				elem.addContent( new Element( name, BaseXMLBuilder.OWS ).setText( value.toString() ) );
		}
	}

	private void addTimes( Element elem, String name, java.util.Collection times )
	{
		Iterator it = times.iterator();
		while( it.hasNext() )
		{
			// Each entry is cast to ObservationTime. A time with both instant and period set gets
			// both children, instant first. One with neither still yields an empty wrapper
			// element.
			ObservationTime time = (ObservationTime)it.next();
			Element timeElem = new Element( name, BaseXMLBuilder.OWS );
			if( null != time.getTInstant() )
				timeElem.addContent( temporalBuilder.buildTimeInstant( time.getTInstant() ) );
			if( null != time.getTPeriod() )
				timeElem.addContent( temporalBuilder.buildTimePeriod( time.getTPeriod() ) );
			elem.addContent( timeElem );
		}
	}
}
