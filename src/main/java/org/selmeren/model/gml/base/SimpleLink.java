package org.selmeren.model.gml.base;

import java.io.Serializable;

/**
 * XLink simple link of an association; the role names what the linked object is to its owner.
 */
public final class SimpleLink implements Serializable
{
	private String role;

	public SimpleLink()
	{
	}

	public String getRole()
	{
		return role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}
}
