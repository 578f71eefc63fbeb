package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.MeasureOrNullList;

/**
 * <p>Java class for QuantityList complex type. <p/>
 */
public class QuantityList extends MeasureOrNullList implements ScalarValueList {

    /**
     * Adds no fields of its own; only marks the inherited list as a ScalarValueList.
     */
    public QuantityList() {
    }

}
