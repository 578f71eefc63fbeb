/*
 * Restricts a feature property so that its feature can only be set to a Region, Specimen or
 * Station; Sample builds on this check.
 */
package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.feature.Feature;
import org.selmeren.model.gml.feature.FeatureProperty;

public class TargetProperty extends FeatureProperty {

	public TargetProperty() {
		super();
	}
	
	/**
	 * @param association
	 */
	public TargetProperty(final AssociationAttribute association) {
		super(association);
	}

    /**
     * @param feature
     */
    public void setFeature(final Feature feature) {
    	// Any other feature type is rejected with a RuntimeException; a null feature also fails
    	// the check and then throws NullPointerException while the message reads its class.
    	if(isTargetFeature(feature)) {
    		super.setFeature(feature);
    	} else {
    		throw new RuntimeException("No support for " + feature.getClass() +
    				"Feature type in TargetProperty should be one of these types" +
    				"Region, Specimen, or Station!");
    	}
    }
	
	/**
	 * 
	 * @param feature
	 * @return whether the feature is a Region, Specimen or Station
	 */
	private boolean isTargetFeature(final Feature feature) {
		// Subclasses of the three types pass too, since instanceof matches them.
		if(!(feature instanceof Region) && !(feature instanceof Specimen) &&
				!(feature instanceof Station)) 
		{
			return false;
		}
		return true;
	}
}
