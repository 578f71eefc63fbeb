package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.BooleanOrNullList;

/**
 * <p>Java class for BooleanList complex type. <p/>
 */
public class BooleanList extends BooleanOrNullList implements ScalarValueList {

    /**
     * Adds no fields of its own; only marks the inherited list as a ScalarValueList.
     */
    public BooleanList() {
    }

}
