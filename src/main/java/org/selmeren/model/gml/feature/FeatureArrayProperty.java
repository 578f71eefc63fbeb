/*
 * Ordered list property of features: addFeature appends to the list, and getFeatures hands out
 * that same list, not a copy.
 */
package org.selmeren.model.gml.feature;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * Array property holding several features, in the order added.
 */
public class FeatureArrayProperty extends AbstractProperty {

	/**
	 * Never null; duplicate and null features are kept as given.
	 */
	private Collection features = new ArrayList();

	public FeatureArrayProperty() {
		super();
	}

	public FeatureArrayProperty(AssociationAttribute attributes) {
		super(attributes);
	}

	public Collection getFeatures() {
		return features;
	}

	public void addFeature(Feature feature) {
		features.add(feature);
	}
}
