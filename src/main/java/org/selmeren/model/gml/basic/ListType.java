package org.selmeren.model.gml.basic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Base class for lists of values that may contain null values.
 */
public abstract class ListType implements Serializable
{
	/**
	 * Subclasses add typed values here; outside callers see it only read-only.
	 */
	protected Collection list = new ArrayList();
	
	
	public void addNull(NullType nullValue)
	{
		list.add(nullValue);
	}
	

	public void removeNull(NullType nullValue)
	{
		list.remove(nullValue);
	}
	
	
	public Collection getList()
	{
		// Returns a live read-only view, so later adds show through it.
		return Collections.unmodifiableCollection(list);
	}
}
