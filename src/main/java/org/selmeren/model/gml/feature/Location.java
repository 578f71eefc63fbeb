package org.selmeren.model.gml.feature;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.base.Property;

/**
* Extends from LocationProperty, implements Property. Used to associate a feature with one or more locations.
*/
public class Location extends	LocationProperty
implements	Property 
{
	public Location()
	{
		super();
	}
	
	/**
	 * The given attributes are stored as is; locator starts null.
	 */
	public Location(AssociationAttribute attributes)
	{
		super(attributes);
	}
}
