package org.selmeren.model.swe.observation;

/**
 * Collection of observations returned as one SWE observation.
 */
public class ObservationCollection extends ObservationCollectionType implements SWEObservation {

	public ObservationCollection() {
		super();
	}
}
