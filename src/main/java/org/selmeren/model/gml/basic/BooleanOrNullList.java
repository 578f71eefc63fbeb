package org.selmeren.model.gml.basic;

/**
 * Extend ListType.For a list of boolean or nullvalues
 */
public class BooleanOrNullList extends ListType
{
	/**
	 * Booleans and NullType markers share one list in insertion order.
	 */
	public void addBoolean(BooleanType booleanValue)
	{
		list.add(booleanValue);
	}
	

	public void removeBoolean(BooleanType booleanValue)
	{
		list.remove(booleanValue);
	}
}
