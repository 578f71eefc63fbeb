package org.selmeren.model.gml.vo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.selmeren.model.gml.base.AbstractGMLType;

/**
 * <p>Java class for CompositeValue complex type. <p/>
 */
public class CompositeValue extends AbstractGMLType implements Value {
    /**
     * Starts empty, so addValueComponent and removeValueComponent work before any setter call.
     */
    private Collection valueComponent = new ArrayList();
    private ValueArrayProperty valueComponents;

    public CompositeValue() {
        super();
    }

    public CompositeValue(String id) {
        super(id);
    }

    /**
     * Gets the value of the valueComponent property. <p> Objects of the following type(s) are allowed in the list
     * {@link ValueProperty } </p>
     *
     * @return an unmodifiable collection of {@link ValueProperty } objects.
     */
    public Collection getValueComponent() {
        // This is a read-only view over the live list, not a copy. Later adds and removes show
        // through it, but callers cannot change the list through it.
        return Collections.unmodifiableCollection(valueComponent);
    }

    /**
     * Keeps the given collection itself. With null, add and remove throw NullPointerException.
     * With an unmodifiable collection, they throw UnsupportedOperationException.
     */
    public void setValueComponent(Collection valueComponent) {
        this.valueComponent = valueComponent;
    }

    public boolean addValueComponent(ValueProperty vp) {
        return valueComponent.add(vp);
    }

    public boolean removeValueComponent(ValueProperty vp) {
        return valueComponent.remove(vp);
    }

    /**
     * Gets the value of the valueComponents property.
     *
     * @return possible object is {@link ValueArrayProperty }
     */
    public ValueArrayProperty getValueComponents() {
        return valueComponents;
    }

    /**
     * Sets the value of the valueComponents property.
     *
     * @param value allowed object is {@link ValueArrayProperty }
     */
    public void setValueComponents(ValueArrayProperty value) {
        this.valueComponents = value;
    }

    /**
     * Only valueComponents is written. Entries held in valueComponent never appear in this output,
     * and with no valueComponents the element is empty.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("<gml:compositeValue>\n");
        if (getValueComponents() != null) {
            buff.append(getValueComponents().toString());
        }
        buff.append("</gml:compositeValue>");
        return buff.toString();
    }
}
