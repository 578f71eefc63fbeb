package org.selmeren.model.gml.feature;

/**
*Abstract class.
*Should not be instantiated alone.
*/
public abstract class BoundedFeature extends Feature
{

	public BoundedFeature()
	{
		super();
	}
	
	
	/**
	 * Replaces the unknown bounding shape Feature creates; null is stored as given.
	 */
	public BoundedFeature(BoundingShape boundedBy)
	{
		super();
		setBoundedBy(boundedBy);
	}
}
