package org.selmeren.model.gml.observation;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.feature.Feature;
import org.selmeren.model.gml.geometry.Geometry;

/**
 * 观测目标
 * <p>观测目标可以是几何要素或要素</p>
 * <origin>
 * <complexType name="Property_Target.abstractType" abstract="true">
 * <complexContent >
 * <extension base="gml:AssociationType" >
 * <sequence >
 * <element ref="gml:_Feature" minOccurs="0" maxOccurs="0" />
 * <element ref="gml:_Geometry" minOccurs="0" maxOccurs="0" />
 * </sequence >
 * </extension >
 * </complexContent >
 * </complexType >
 * </origin>
 */
public abstract class TargetProperty extends AbstractProperty {
    /**
     * 目标几何对象
     */
    private Geometry geometry;
    /**
     * 目标对象
     */
    private Feature feature;

    /**
     * 创建观测目标
     */
    public TargetProperty() {
    }

    /**
     * 创建指定关联的观测目标
     *
     * @param association 关联关系
     */
    public TargetProperty(AssociationAttribute association) {
        super(association);
    }

    /**
     * 设置观测目标对象，可以是要素或几何要素
     *
     * @param target 观测目标对象，可以是要素或几何要素
     */
    public void setTarget(Object target) {
        // The Geometry test runs first, so an object of both kinds is stored only as geometry.
        // Setting one kind never clears the other, so both fields can be filled after two calls.
        if (target instanceof Geometry) {
            geometry = (Geometry) target;
        } else if (target instanceof Feature) {
            feature = (Feature) target;
        } else {
            // Null fails both instanceof tests and ends up here as well.
            throw new RuntimeException("Target should be one of these types:Geometry or Feature");
        }
    }

    /**
     * 获取目标几何对象
     * @return 目标几何对象
     */
    public Geometry getGeometry(){
        return geometry;
    }

    /**
     * 获取目标对象
     * @return 目标对象
     */
    public Feature getFeature(){
        return feature;
    }
}
