package org.selmeren.model.gml.basic;

import java.io.Serializable;

/**
 * Extends Object class and implemented  Serializable
 * Represents a term from the term-value encoding. The codeSpace attribute may be used to reference a terminology.
 */
public class CodeType implements Serializable
{
	private String value;
	private String codeSpaces;

	/**
	 * Yields value "default" with an empty codeSpaces.
	 */
	public CodeType()
	{
		this("default");
	}
	
	
	public CodeType(String value)
	{
		this(value, "");
	}
	
	
	public CodeType(String value, String codeSpaces)
	{
		this.value = value;
		this.codeSpaces = codeSpaces;
	}
	

	public String getCodeSpaces()
	{
		return codeSpaces;
	}


	public void setCodeSpaces(String codeSpaces)
	{
		this.codeSpaces = codeSpaces;
	}


	public String getValue()
	{
		return value;
	}


	public void setValue(String value)
	{
		this.value = value;
	}
	
	
	/**
	 * Example: new CodeType("m") prints "m " with a trailing space; a null part prints as "null".
	 */
	public String toString()
	{
		return value + " " + codeSpaces;
	}
}
