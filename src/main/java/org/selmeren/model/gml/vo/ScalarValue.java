package org.selmeren.model.gml.vo;

/**
 * <p>Java class for ScalarValue complex type. <p/>
 */
public interface ScalarValue
        extends
        Value {

}
