/*
 * A GML quantity: a numeric measure and its unit of measure, both held by MeasureType, which
 * toString writes as a gml:quantity element.
 */
package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.MeasureType;

/**
 * <p>Java class for Quantity complex type. <p/>
 */
public class Quantity extends MeasureType implements ScalarValue {

    public Quantity(double content, String uom) {
        super(content, uom);
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        // A null uom is written as the text null inside the quotes.
        buff.append("<gml:quantity uom=\"" + getUom() + "\">");
        buff.append(getValue());
        buff.append("</gml:quantity>");
        return buff.toString();
    }
}
