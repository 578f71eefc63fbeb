package org.selmeren.model.gml.vo;

import java.io.Serializable;

import org.selmeren.model.gml.basic.MeasureType;
import org.selmeren.model.gml.basic.NullType;
import org.selmeren.model.gml.geometry.Geometry;
import org.selmeren.model.gml.temporal.TimeObject;

/**
 * <p>Java class for ValueObject complex type. <p/>
 */
public class ValueObject implements Serializable {

    /**
     * Meant as a choice among five fields. Each constructor sets exactly one, but the setters
     * never clear the others.
     */
    private Value value;
    private Geometry geometry;
    private TimeObject time;
    private MeasureType measure;
    /**
     * Named Null because null is a reserved word in Java.
     */
    private NullType Null;

    /**
     * The no-arg form is never empty: it holds a NullType built from "unknown", so toString has
     * something to print.
     */
    public ValueObject() {
        this(new NullType("unknown"));
    }

    public ValueObject(MeasureType measure) {
        this.measure = measure;
    }

    public ValueObject(NullType nullValue) {
        this.Null = nullValue;
    }

    public ValueObject(TimeObject time) {
        this.time = time;
    }

    public ValueObject(Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * A literal null argument matches several constructors and will not compile; cast it to choose
     * one.
     */
    public ValueObject(Value value) {
        this.value = value;
    }

    /**
     * Gets the value of the geometry property.
     *
     * @return possible object is {@link Geometry }
     */
    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * Sets the value of the geometry property.
     *
     * @param value allowed object is {@link Geometry }
     */
    public void setGeometry(Geometry value) {
        this.geometry = value;
    }

    /**
     * Gets the value of the measure property.
     *
     * @return possible object is {@link MeasureType }
     */
    public MeasureType getMeasure() {
        return measure;
    }

    /**
     * Sets the value of the measure property.
     *
     * @param value allowed object is {@link MeasureType }
     */
    public void setMeasure(MeasureType value) {
        this.measure = value;
    }

    /**
     * Gets the value of the null property.
     *
     * @return possible object is {@link NullType }
     */
    public NullType getNull() {
        return Null;
    }

    /**
     * Sets the value of the null property.
     *
     * @param value allowed object is {@link NullType }
     */
    public void setNull(NullType value) {
        this.Null = value;
    }

    /**
     * Gets the value of the time property.
     *
     * @return possible object is {@link TimeObject }
     */
    public TimeObject getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     *
     * @param value allowed object is {@link TimeObject }
     */
    public void setTime(TimeObject value) {
        this.time = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link Value }
     */
    public Value getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link Value }
     */
    public void setValue(Value value) {
        this.value = value;
    }

    /**
     * When several fields are set, only the first non-null one is written, in the order value,
     * geometry, time, measure, Null.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        if (getValue() != null) {
            buff.append(getValue().toString());
        } else {
            if (getGeometry() != null) {
                buff.append(getGeometry().toString());
            } else {
                if (getTime() != null) {
                    buff.append(getTime().toString());
                } else {
                    if (getMeasure() != null) {
                        buff.append(getMeasure().toString());
                    } else {
                        // Reached only when the other four fields are null. If Null is also null,
                        // this throws NullPointerException.
                        buff.append(getNull().toString());
                    }
                }
            }
        }
        return buff.toString();
    }
}
