package org.selmeren.model.gml.basic;

import java.io.Serializable;

/**
 * Null value whose reason is one of the values in NullEnumeration.
 */
public class NullType implements Serializable
{
	private String value;
	
	public NullType()
	{
		this("unknown");
	}
	
	
	public NullType(String value)
	{
		this.value = value;
	}
	

	/**
	 * returns a new null type with the given value
	 */
	public NullType setValue(String value)
	{
		return new NullType(value);
	}
	

	/**
	 * get null type
	 */
	public String getValue()
	{
		return value;
	}
	
	
	/**
	 * For example, new NullType("missing") prints <gml:Null>missing</gml:Null>.
	 */
	public String toString()
	{
		return "<gml:Null>" + value + "</gml:Null>";
	}
}
