package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.feature.Feature;

/**
 * A place-type feature that can be used to define a specimen or spproduct of
 * manufacture. Target as an observation target.
 * 
 *
 */
public class Specimen extends Feature {
	
	/**
	 * One of the three feature types TargetProperty accepts as a target.
	 */
	public Specimen() {
		super();
	}
	
	/**
	 * @param id
	 */
	public Specimen(final String id) {
		super(id);
	}
}
