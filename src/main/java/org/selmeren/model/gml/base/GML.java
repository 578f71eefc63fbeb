/*
 * Joins the id, names and metadata of AbstractGMLType with the GMLObject marker interface.
 */
package org.selmeren.model.gml.base;

/**
 * The GML object class.
 */
public abstract class GML extends AbstractGMLType implements GMLObject
{
	
	public GML()
	{
		super();
	}
	
	
	public GML(String id)
	{
		super(id);
	}
}
