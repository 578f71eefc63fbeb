/*
 * Abstract property wrapper for a TimePrimitive, such as a TimeInstant or a TimePeriod. The
 * association is given to AbstractProperty at construction, and the primitive is set later through
 * the setter. Being abstract, the class must be subclassed before it can be instantiated.
 */
package org.selmeren.model.gml.temporal;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * 实践基元代理对象类
 *
 * @origin <complexType name="AbstractTimePrimitivePropertyType" abstract="true">
 * <sequence minOccurs="0">
 * <element ref="gml:_TimePrimitive"/>
 * </sequence>
 * <attributeGroup ref="gml:AssociationAttributeGroup"/>
 * </complexType>
 */
public abstract class TimePrimitiveProperty extends AbstractProperty {
    private TimePrimitive timePrimitive;

    public TimePrimitiveProperty() {
        super();
    }

    /**
     * @param ass 关联关系
     */
    public TimePrimitiveProperty(AssociationAttribute ass) {
        super(ass);
    }

    public TimePrimitive getTimePrimitive() {
        return timePrimitive;
    }

    /**
     * Accepts any TimePrimitive subtype, and null, without checks.
     */
    public void setTimePrimitive(TimePrimitive value) {
        this.timePrimitive = value;
    }
}
