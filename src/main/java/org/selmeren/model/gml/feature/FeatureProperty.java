package org.selmeren.model.gml.feature;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
* base property type used to obtain a feature as a property
* extends from class AbstractProperty
*/
public class FeatureProperty extends AbstractProperty {
	/**
	 * Null until setFeature is called; null is accepted.
	 */
	private Feature feature;

	public FeatureProperty() {
		super();
	}

	public FeatureProperty(AssociationAttribute attribute) {
		super(attribute);

	}

	public Feature getFeature() {
		return feature;
	}

	public void setFeature(Feature feature) {
		this.feature = feature;
	}
}
