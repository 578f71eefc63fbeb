package org.selmeren.model.gml.basic;

/**
 *	Extend ListType.For a list of double or null values
 */
public class DoubleOrNullList extends ListType
{
	public void addDouble(Double doubleValue)
	{
		list.add(doubleValue);
	}

	
	/**
	 * Removal uses Double.equals, so 0.0 and -0.0 count as different.
	 */
	public void removeDouble(Double doubleValue)
	{
		list.remove(doubleValue);
	}
}
