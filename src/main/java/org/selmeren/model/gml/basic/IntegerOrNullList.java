package org.selmeren.model.gml.basic;

/**
 * Extend ListType.For a list of integer or null values
 */
public class IntegerOrNullList extends ListType
{
	public void addInteger(Integer intValue)
	{
		list.add(intValue);
	}

	
	/**
	 * list is a Collection, so this removes by equality, not by index.
	 */
	public void removeInteger(Integer intValue)
	{
		list.remove(intValue);
	}
}
