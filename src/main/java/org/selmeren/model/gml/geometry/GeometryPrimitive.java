/*
 * Abstract geometry base extended by Point; its constructors defer to Geometry, optionally
 * forwarding an id.
 */
package org.selmeren.model.gml.geometry;

public abstract class GeometryPrimitive extends Geometry {
    /**
     * 创建绝对行植对象
     */
    public GeometryPrimitive() {
    }

    /**
     * 创建指定ID的絶对几何对象
     */
    public GeometryPrimitive(String id) {
        super(id);
    }
}
