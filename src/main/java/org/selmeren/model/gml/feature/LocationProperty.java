/*
 * Abstract property that adds one Locator to the inherited AssociationAttribute; Location is its
 * concrete form.
 */
package org.selmeren.model.gml.feature;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
* Abstract class
*/
public abstract class LocationProperty
extends AbstractProperty
{
	
	/**
	 * Stays null until setLocator is called, since the constructors set only the attribute.
	 */
	private Locator locator;
	
	
	public LocationProperty()
	{
		super();
	}
	
	public LocationProperty(AssociationAttribute attributes)
	{
		super(attributes);
	}
	

	public Locator getLocator()
	{
		return locator;
	}

	public void setLocator(Locator locator)
	{
		this.locator = locator;
	}
}
