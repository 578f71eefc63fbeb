package org.selmeren.model.gml.dictionary;

import org.selmeren.model.gml.base.GML;

/**
 * Should not be instantiated alone.
 */
public abstract class Definition extends GML
{
	public Definition()
	{
		super();
	}
	
	
	/**
	 * Only sets the gml id; all other inherited state starts empty.
	 */
	public Definition(String id)
	{
		super(id);
	}
}
