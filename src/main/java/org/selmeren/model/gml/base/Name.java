package org.selmeren.model.gml.base;

import org.selmeren.model.gml.basic.CodeType;

/**
 * Like descriptions, gml features may have names. There may be several alternative names given by different actors, and each name may be given a code by a defining authority. 
 * <p>Class Name it extends class CodeType
 */
public class Name extends CodeType
{
	public Name()
	{
		super();
	}
	
	
	/**
	 * codeSpaces becomes the empty string; the no-arg form gives value "default".
	 */
	public Name(String value)
	{
		super(value);
	}
}
