/*
 * Array association type with no state beyond ArrayAssociationType's list of values.
 */
package org.selmeren.model.gml.base;

/**
 * complex type
 */
public final class Members extends ArrayAssociationType
{
	public Members()
	{
		super();
	}
}
