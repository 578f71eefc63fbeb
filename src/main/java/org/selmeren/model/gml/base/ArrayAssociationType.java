/*
 * Abstract holder for a list of GMLObject values, kept in an ArrayList that addValue and
 * removeValue change in place.
 */
package org.selmeren.model.gml.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * complex type in gml schema
 */
public abstract class ArrayAssociationType implements Serializable
{
	private Collection values = new ArrayList();
	
	
	public Collection getValues()
	{
		return values;
	}


	/**
	 * Replaces the list, so later adds and removes act on the given collection.
	 */
	public void setValues(Collection values)
	{
		this.values = values;
	}
	
	
	public boolean addValue(GMLObject value)
	{
		return values.add(value);
	}
	
	
	public boolean removeValue(GMLObject value)
	{
		return values.remove(value);
	}
}
