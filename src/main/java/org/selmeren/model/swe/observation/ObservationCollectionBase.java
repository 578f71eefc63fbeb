package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.model.gml.feature.Feature;

/**
 * Partial Feature holding the members shared by the observation collections: single
 * ObservationMember entries and one ObservationMembers aggregate.
 */
public abstract class ObservationCollectionBase extends Feature {
	/**
	 * ObservationMember entries; starts empty.
	 */
	private Collection observationMember = new ArrayList();
	/**
	 * Null until set.
	 */
	private ObservationMembers observationMembers;

	public ObservationCollectionBase() {
		super();
	}

	public Collection getObservationMember() {
		return observationMember;
	}

	public ObservationMembers getObservationMembers() {
		return observationMembers;
	}

	public void setObservationMembers(final ObservationMembers observationMembers) {
		this.observationMembers = observationMembers;
	}
}
