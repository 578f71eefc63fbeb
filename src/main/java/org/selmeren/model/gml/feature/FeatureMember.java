package org.selmeren.model.gml.feature;

import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * It specifies that all the elements declared by the schemas to belong to the feature collection or a substitution for this declared element.
 */
public class FeatureMember extends FeatureProperty {
	/**
	 * Inherits a fresh AssociationAttribute and a null feature from FeatureProperty.
	 */
	public FeatureMember() {
		super();
	}

	/**
	 * Attributes defined by class: AssociationAttribute.
	 */
	public FeatureMember(AssociationAttribute attributes) {
		super(attributes);
	}
}
