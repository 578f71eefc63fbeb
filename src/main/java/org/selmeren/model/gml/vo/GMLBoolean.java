package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.BooleanType;

/**
 * <p>Java class for Boolean complex type. <p/>
 */
public class GMLBoolean extends BooleanType implements ScalarValue {

    public GMLBoolean() {
        super();
    }

    /**
     * Passes the text form straight to BooleanType without checking it here.
     */
    public GMLBoolean(String content) {
        super(content);
    }

}
