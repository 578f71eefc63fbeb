/*
 * A GML category scalar value: a code, with or without code spaces, passed to CodeType, which
 * toString writes as a gml:category element.
 */
package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.CodeType;

/**
 * <p>Java class for Category complex type. <p/>
 */
public class Category extends CodeType implements ScalarValue {

    public Category() {
        super();
    }

    public Category(String content) {
        super(content);
    }

    public Category(String content, String codeSpaces) {
        super(content, codeSpaces);
    }

    public String toString() {
        StringBuffer buff = new StringBuffer();
        // Only the value goes into the element; code spaces are not written.
        buff.append("<gml:category>");
        buff.append(getValue());
        buff.append("</gml:category>");
        return buff.toString();
    }
}
