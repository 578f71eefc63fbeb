/*
 * Property wrapper holding one TimeInstant together with the association data in AbstractProperty;
 * TimePeriod keeps its begin and end as instances of this class.
 */
package org.selmeren.model.gml.temporal;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * 时刻类别
 *
 * @origin <complexType name="TimeInstantPropertyType">
 * <sequence minOccurs="0">
 * <element ref="gml:TimeInstant"/>
 * </sequence>
 * <attributeGroup ref="gml:AssociationAttributeGroup"/>
 * </complexType>
 */
public class TimeInstantProperty extends AbstractProperty {
    private TimeInstant timeInstant;

    public TimeInstantProperty(AssociationAttribute ass) {
        super(ass);
    }

    public TimeInstantProperty() {
        super();
    }

    public TimeInstant getTimeInstant() {
        return timeInstant;
    }

    /**
     * No instant is created in this class, so getTimeInstant returns null until this is called,
     * and null is accepted here as well.
     */
    public void setTimeInstant(TimeInstant value) {
        this.timeInstant = value;
    }
}
