package org.selmeren.model.gml.vo;

/**
 * <p>Java class for ScalarValueList complex type. <p/>
 */
public interface ScalarValueList
        extends
        Value {

}
