package org.selmeren.model.gml.base;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Allows the content of metadata to be supplied from a source external to any feature or coverage. 
 * In this case the target is expected to be a well defined metadata source such as a well known XML schema
 */
public final class GenericMetadata extends Metadata
{
	private Collection contents=new ArrayList();


	public GenericMetadata()
	{
		super();
	}


	public Collection getContents()
	{
		return contents;
	}


	public void setContents(Collection contents)
	{
		this.contents = contents;
	}
	
	
	/**
	 * Accepts any object, including null and duplicates.
	 */
	public boolean addContent(Object content)
	{
		return contents.add(content);
	}
	
	
	/**
	 * Removes only the first equal element; returns false when absent.
	 */
	public boolean removeContent(Object content)
	{
		return contents.remove(content);
	}
}
