package org.selmeren.model.gml.base;

import java.io.Serializable;

/**
 * Pairs a SimpleLink with an optional remote schema location, which stays null until set.
 */
public final class AssociationAttribute implements Serializable
{
	private SimpleLink simpleLink;
	private String remoteSchema;
	
	
	/**
	* Returns the remote schema location.
	* @return the remote schema
	*/
	public String getRemoteSchema() 
	{
		return remoteSchema;
	}

	/**
	 * Sets the remote schema location.
	 * @param remoteSchema the remote schema to set
	 */
	public void setRemoteSchema(String remoteSchema) 
	{
		this.remoteSchema = remoteSchema;
	}

	/**
	* default constructor
	*/
	public AssociationAttribute()
	{
		// The default form always holds a new SimpleLink, so getSimpleLink is non-null until
		// replaced.
		this(new SimpleLink());
	}

	
	/**
	 * constructor
	 * @param simpleLink SimpleLink argument, declares the reference of SimpleLink class
	 */
	public AssociationAttribute(SimpleLink simpleLink)
	{
		this.simpleLink = simpleLink;
	}
	

	/**
	 * 
	 * @return the simpleLink
	 */
	public SimpleLink getSimpleLink()
	{
		return simpleLink;
	}

	
	/**
	 * 
	 * @param simpleLink
	 *            the simpleLink to set
	 */
	public void setSimpleLink(SimpleLink simpleLink)
	{
		this.simpleLink = simpleLink;
	}
}
