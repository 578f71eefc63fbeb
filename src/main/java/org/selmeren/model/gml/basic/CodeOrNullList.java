package org.selmeren.model.gml.basic;

/**
 * Extends ListType.For a list of code values
 */
public class CodeOrNullList extends ListType
{
	/**
	 * Codes and NullType markers share one list in insertion order.
	 */
	public void addCode(CodeType codeValue)
	{
		list.add(codeValue);
	}

	
	public void removeCode(CodeType codeValue)
	{
		list.remove(codeValue);
	}
}
