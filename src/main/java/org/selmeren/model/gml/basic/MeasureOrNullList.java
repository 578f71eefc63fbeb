package org.selmeren.model.gml.basic;

/**
 * Extend ListType.For a list of measure or null
 */
public class MeasureOrNullList extends ListType
{
	/**
	 * Measures and NullType markers share one list in insertion order.
	 */
	public void addMeasure(MeasureType measureValue)
	{
		list.add(measureValue);
	}

	
	public void removeMeasure(MeasureType measureValue)
	{
		list.remove(measureValue);
	}
}
