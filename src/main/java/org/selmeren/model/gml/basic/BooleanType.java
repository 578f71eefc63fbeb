package org.selmeren.model.gml.basic;

import java.io.Serializable;

/**
 * Boolean value held in its text form.
 */
public class BooleanType implements Serializable
{
	private String value;

	public BooleanType()
	{
		this("false");
	}

	public BooleanType(String value)
	{
		this.value = value;
	}
}
