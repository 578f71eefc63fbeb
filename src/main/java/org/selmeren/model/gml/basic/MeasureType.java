/*
 * Immutable pair of a number and its unit-of-measure text, both set once in the constructor and
 * only read afterwards.
 */
package org.selmeren.model.gml.basic;

import java.io.Serializable;

/**
 * A number with its unit of measure.
 */
public class MeasureType implements Serializable
{
	private double value;
	private String uom;

	public MeasureType(double value, String uom)
	{
		this.value = value;
		this.uom = uom;
	}

	public double getValue()
	{
		return value;
	}

	public String getUom()
	{
		return uom;
	}
}
