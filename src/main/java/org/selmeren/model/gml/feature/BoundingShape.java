package org.selmeren.model.gml.feature;

import java.io.Serializable;

import org.selmeren.model.gml.basic.NullType;
import org.selmeren.model.gml.geometry.Envelope;

/**
* Needed to denominate envelope or Null 
and to manage the corresponding attributes in BoundedBy class.
*/
public class BoundingShape implements Serializable {

	/**
	* Use class Envelope in case the shape is an envelope.
	*/
	private Envelope envelopeShape;

	private NullType nullShape;
	
	public BoundingShape()
	{
		this(new NullType("unknown"));
	}
	
	public BoundingShape(Object shape)
	{
		setShape(shape);
	}
	
	
	/**
	 * A null or unrecognised shape becomes an unknown NullType. Setting one kind does not clear
	 * the other.
	 */
	public void setShape(Object shape)
	{
		if (shape instanceof Envelope)
			envelopeShape = (Envelope)shape;
		else if (shape instanceof NullType)
			nullShape = (NullType)shape;
		else 
			nullShape = new NullType("unknown");
	}

	public Envelope getShapeOfEnvelope()
	{
		return envelopeShape;
	}
	
	public NullType getShapeOfNull()
	{
		return nullShape;
	}
	
	/**
	 * The envelope wins when set; otherwise the default prints three lines: <gml:boundedBy>,
	 * <gml:Null>unknown</gml:Null>, </gml:boundedBy>.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<gml:boundedBy>\n");
		if(getShapeOfEnvelope() != null)
			sb.append(getShapeOfEnvelope() + "\n");
		else
			sb.append(getShapeOfNull()+ "\n");
		sb.append("</gml:boundedBy>\n");
		return sb.toString();
	}
}
