/*
 * A GML value property: an association attribute handled by AbstractProperty plus one ValueObject,
 * which stays null until setValueObject is called.
 */
package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * <p>Java class for ValueProperty complex type. <p/>
 */
public class ValueProperty extends AbstractProperty {

    private ValueObject valueObject;

    public ValueObject getValueObject() {
        return valueObject;
    }

    public void setValueObject(ValueObject vo) {
        this.valueObject = vo;
    }

    public ValueProperty() {
        super();
    }

    public ValueProperty(AssociationAttribute aa) {
        super(aa);
    }
}
