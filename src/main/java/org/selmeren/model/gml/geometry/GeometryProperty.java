/*
 * Property wrapper holding any Geometry, the general form of the primitive and point wrappers. The
 * association goes to AbstractProperty at construction, and the geometry is attached later by the
 * setter.
 */
package org.selmeren.model.gml.geometry;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * 几何对象代理类
 *
 */
public class GeometryProperty extends AbstractProperty {
    private Geometry geometry;

    /**
     * 创建特定关联的几何对象代理
     */
    public GeometryProperty(AssociationAttribute association) {
        super(association);
    }

    /**
     * 创建几何对象代理
     */
    public GeometryProperty() {
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }
}
