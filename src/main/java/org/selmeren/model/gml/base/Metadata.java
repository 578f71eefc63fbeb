package org.selmeren.model.gml.base;

import java.io.Serializable;

/**
 * Abstract content of a metadata property (abstractMetaData).
 */
public abstract class Metadata implements Serializable
{
	public Metadata()
	{
	}
}
