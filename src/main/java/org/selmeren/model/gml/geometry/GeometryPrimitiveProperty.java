/*
 * Property wrapper that holds one GeometryPrimitive alongside the association data kept by
 * AbstractProperty. The association is fixed through the constructor, while the wrapped primitive
 * is set and read afterwards through plain accessors, and nothing checks that it is non-null.
 */
package org.selmeren.model.gml.geometry;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

public class GeometryPrimitiveProperty extends AbstractProperty {
    //几何对象原语
    private GeometryPrimitive geometryPrimitive;

    /**
     * 创建"几何对象原语"的代理类对象
     */
    public GeometryPrimitiveProperty() {
    }

    /**
     * 创建特定关联关系"几何对象原语"代理类对象
     *
     * @param association 关联关系
     */
    public GeometryPrimitiveProperty(AssociationAttribute association) {
        super(association);
    }

    public GeometryPrimitive getGeometryPrimitive() {
        return geometryPrimitive;
    }

    public void setGeometryPrimitive(GeometryPrimitive geometryPrimitive) {
        this.geometryPrimitive = geometryPrimitive;
    }
}
