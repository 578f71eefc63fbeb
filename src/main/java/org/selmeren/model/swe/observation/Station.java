package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.feature.Feature;

/**
 * A place-type feature that can be used to define a station. Target as an
 * observation target.
 * 
 *
 */
public class Station extends Feature {
	
	/**
	 * Accepted as a target feature by TargetProperty and Sample.
	 */
	public Station() {
		super();
	}
	
	/**
	 * @param id
	 */
	public Station(final String id) {
		super(id);
	}
}
