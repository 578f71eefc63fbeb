package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.feature.Feature;
import org.selmeren.model.gml.feature.FeatureProperty;

/**
 * A property element used to relate source observations an overall feature.
 * This is used to provide a mechanism for an environment's derived features to
 * be used as source material in collections of related Observations by allow
 * the RelatedObservations to cite sources, For example, an AudioSequence might
 * point to an AudioPropoerty
 * 
 * 
 */
public class RelatedObservation extends FeatureProperty {
	
	public RelatedObservation() {
		super();
	}
	/**
	 * @param association
	 */
	public RelatedObservation(final AssociationAttribute association) {
		super(association);
	}
    
    /**
     * Accepts only Observation features.
     */
    public void setFeature(final Feature feature) {
    	// Only Observation and its subclasses pass; null fails the instanceof test too.
    	if(isObservation(feature)) {
    		super.setFeature(feature);
    	} else {
    		// The exception is unchecked, so callers are not forced to handle it; the stored
    		// feature is left unchanged.
    		throw new RuntimeException("no support for " + feature.getClass() +
    				"Feature should be " + Observation.class.getClass());
    	}
    }
    
    private boolean isObservation(final Feature feature) {
    	if(feature instanceof Observation) {
    		return true;
    	}
    	return false;
    }
}
