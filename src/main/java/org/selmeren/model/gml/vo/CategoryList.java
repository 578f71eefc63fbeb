package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.CodeOrNullList;

/**
 * <p>Java class for CategoryList complex type. <p/>
 */
public class CategoryList extends CodeOrNullList implements ScalarValueList {

    /**
     * Adds no fields of its own; only marks the inherited list as a ScalarValueList.
     */
    public CategoryList() {
    }

}
