/*
 * Single-value association type with no state beyond AssociationType.
 */
package org.selmeren.model.gml.base;

/**
 * complex type
 */
public final class Member extends AssociationType
{
	public Member()
	{
		super();
	}
}
