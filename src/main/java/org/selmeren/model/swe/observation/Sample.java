package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * The definition of the sample is used to indicate the feature that was
 * observed.
 * 
 *
 */
public class Sample extends TargetProperty {

	/**
	 * Inherits the target check, so only a Region, Specimen or Station can be set.
	 */
	public Sample() {
		super();
	}
	
	/**
	 * @param association
	 */
	public Sample(final AssociationAttribute association) {
		super(association);
	}
}
