package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.base.GMLObject;

/**
 * <p>Java class for Value complex type. <p/>
 */
public interface Value
        extends
        GMLObject {

}
