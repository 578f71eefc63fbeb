/*
 * Concrete FeatureProperty that observations use for their instrument description; only its
 * constructors are defined here.
 */
package org.selmeren.model.gml.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.feature.FeatureProperty;

public class Using extends FeatureProperty {
    public Using() {
    }

    public Using(AssociationAttribute association) {
        super(association);
    }
}
