/*
 * Concrete observation target that adds nothing to TargetProperty beyond exposing its two
 * constructors.
 */
package org.selmeren.model.gml.observation;

import org.selmeren.model.gml.base.AssociationAttribute;

public class Target extends TargetProperty {
    public Target() {
    }

    public Target(AssociationAttribute association) {
        super(association);
    }
}
