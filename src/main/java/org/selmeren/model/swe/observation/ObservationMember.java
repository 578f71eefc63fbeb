package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AbstractProperty;

/**
 * Property holding a single observation of a collection.
 */
public class ObservationMember extends AbstractProperty {
	/**
	 * Null until set.
	 */
	private Observation observation;

	public ObservationMember() {
		super();
	}

	public Observation getObservation() {
		return observation;
	}

	public void setObservation(final Observation observation) {
		this.observation = observation;
	}
}
