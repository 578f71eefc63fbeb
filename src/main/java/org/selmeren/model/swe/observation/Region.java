package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.feature.Feature;

/**
 * A place-type feature that can be used to define a region, a collection of
 * features, or author specific subclasses. Target as an observation target.
 * 
 * 
 * 
 */
public class Region extends Feature {

	/**
	 * One of the three feature types TargetProperty accepts as a target.
	 */
	public Region() {
		super();
	}

	/**
	 * @param id
	 */
	public Region(final String id) {
		super(id);
	}
}
