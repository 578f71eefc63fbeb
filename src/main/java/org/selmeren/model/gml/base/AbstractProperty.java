/*
 * Base for property types, holding one AssociationAttribute that subclasses read and replace
 * through the getter and setter.
 */
package org.selmeren.model.gml.base;

/**
 * abstract property structure
 */
public abstract class AbstractProperty implements Property
{
	private AssociationAttribute attribute;
	
	
	public AbstractProperty()
	{
		// Delegates so that a default-built property starts with its own new attribute instead of
		// null.
		this(new AssociationAttribute());
	}
	
	
	public AbstractProperty(AssociationAttribute attribute)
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
}
