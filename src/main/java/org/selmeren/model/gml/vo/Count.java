/*
 * Wraps an Integer count and writes it as a gml:count XML element.
 */
package org.selmeren.model.gml.vo;

/**
 * <p>Java class for Count complex type. <p/>
 */
public class Count implements ScalarValue {

    private Integer value;

    public Count(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * For example 5 gives a gml:count element with body 5; a null value gives body null, since
     * append prints null.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("<gml:count>");
        buff.append(getValue());
        buff.append("</gml:count>");
        return buff.toString();
    }
}
