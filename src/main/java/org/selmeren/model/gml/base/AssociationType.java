/*
 * Abstract pairing of one GMLObject value with an AssociationAttribute, both set through setters;
 * the constructors never create a value.
 */
package org.selmeren.model.gml.base;

import java.io.Serializable;

/**
 * complex type
 * 
 */
public abstract class AssociationType implements Serializable
{
	private AssociationAttribute attribute;
	private GMLObject value;
	
	
	/**
	 * Leaves the attribute null, unlike AbstractProperty, whose default constructor creates one.
	 */
	public AssociationType()
	{
	}
	
	
	public AssociationType(AssociationAttribute attribute)
	{
		this.attribute = attribute;
	}
	

	public AssociationAttribute getAttribute()
	{
		return attribute;
	}


	public void setAttribute(AssociationAttribute attribute)
	{
		this.attribute = attribute;
	}


	public GMLObject getValue()
	{
		return value;
	}


	public void setValue(GMLObject value)
	{
		this.value = value;
	}


}
