package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.feature.FeatureProperty;

/**
 * A property element used to relate features to an overall observation. This is
 * used to provide a mechanism for an environment's derived features to be used
 * as source material in collections of related Observations by allow the
 * RelatedObservations to cite sources, For example, an AudioSequence might
 * point to an AudioPropoerty
 * 
 */
public class RelatedFeature extends FeatureProperty {

	
	public RelatedFeature() {
		super();
	}
	/**
	 * @param association
	 */
	public RelatedFeature(final AssociationAttribute association) {
		// This class adds no check on the feature type, unlike TargetProperty and
		// RelatedObservation.
		super(association);
	}
}
