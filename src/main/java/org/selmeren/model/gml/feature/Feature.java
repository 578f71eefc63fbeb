/*
 * Base for GML features, adding a bounding shape, a location and a fid string to the inherited gml
 * id, names and metadata.
 */
package org.selmeren.model.gml.feature;

import org.selmeren.model.gml.base.GML;

/**
*Base class for GML features.
*/
public abstract class Feature
extends GML
{
	//Bounding box is unknown at creation.
	private BoundingShape boundedBy = new BoundingShape();

	/**
	 * Stays null until setLocation is called, since no constructor sets it.
	 */
	private Location location;

	/**
	 * Kept apart from the inherited id; setting one never changes the other.
	 */
	private String fid;

	public BoundingShape getBoundedBy() {
		return boundedBy;
	}

	public void setBoundedBy(BoundingShape boundedBy) {
		this.boundedBy = boundedBy;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public Feature()
	{
		super();
	}
	
	public Feature(String id)
	{
		super(id);
	}
}
