/*
 * Property wrapper holding a single Point; the association goes to AbstractProperty on
 * construction, and the point is attached through its setter.
 */
package org.selmeren.model.gml.geometry;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

public class PointProperty extends AbstractProperty {
    private Point point;

    public PointProperty(AssociationAttribute association) {
        super(association);
    }

    public PointProperty() {
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
