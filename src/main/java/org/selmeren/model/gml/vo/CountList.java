package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.IntegerOrNullList;

/**
 * <p>Java class for CountList complex type. <p/>
 */
public class CountList extends IntegerOrNullList implements ScalarValueList {

    /**
     * Adds no fields of its own; only marks the inherited list as a ScalarValueList.
     */
    public CountList() {
    }

}
