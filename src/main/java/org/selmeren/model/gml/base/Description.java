/*
 * Description text held as a StringOrRefType, with constructors that pass straight to the parent.
 */
package org.selmeren.model.gml.base;

/**
 * Textual description of GML feature
 */
public final class Description extends StringOrRefType
{	
	public Description()
	{
		super();
	}
	
	
	public Description(String value, AssociationAttribute attribute)
	{
		super(value,attribute);
	}
}
