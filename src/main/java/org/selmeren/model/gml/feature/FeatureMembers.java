package org.selmeren.model.gml.feature;

import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * FeatureMembers extends FeatureArrayProperty, Array structure with each element allowing one feature member.
 */
public class FeatureMembers extends FeatureArrayProperty {
	/**
	 * Adds no state of its own beyond FeatureArrayProperty.
	 */
	public FeatureMembers() {
		super();
	}

	/**
	 * Attributes defined by class: AssociationAttribute.
	 */
	public FeatureMembers(AssociationAttribute attributes) {
		super(attributes);
	}
}
