package org.selmeren.model.gml.base;

import java.io.Serializable;

/**
 * Represents an element whose content is either a string or a reference to a remote resource
 */
public class StringOrRefType implements Serializable
{
	private String value;
	private AssociationAttribute attribute;
	
	
	/**
	 * Both arguments are stored as given; null is accepted for either.
	 */
	public StringOrRefType(String value, AssociationAttribute attribute)
	{
		this.value = value;
		this.attribute = attribute;
	}
	
	
	/**
	 * Value starts as the empty string, not null, and the attribute holds a fresh SimpleLink.
	 */
	public StringOrRefType()
	{
		this("", new AssociationAttribute());
	}


	public AssociationAttribute getAttribute()
	{
		return attribute;
	}


	public void setAttribute(AssociationAttribute attribute)
	{
		this.attribute = attribute;
	}


	public String getValue()
	{
		return value;
	}


	public void setValue(String value)
	{
		this.value = value;
	}
}
