package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.feature.FeatureProperty;

/**
 * A property element used to relate the procedure being used to support a
 * particular observation.
 * 
 *
 */
public class Using extends FeatureProperty {

	public Using() {
		super();
	}
	/**
	 * @param association
	 */
	public Using(final AssociationAttribute association) {
		// Any feature type may be linked as the procedure; no type check is added here.
		super(association);
	}
}
