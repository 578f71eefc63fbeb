package org.selmeren.model.gml.observation;

import org.selmeren.model.gml.temporal.TimeStamp;

/**
 * 观测代理
 * <p>
 * <complexType name="ObservationType" abstract="true">
 * * * <complexContent>
 * * * <extension base="gml:AbstractFeatureType">
 * * * <sequence>
 * * * <element ref="gml:resultOf"/>（包含时标gml:timeStamp元素和产生结果gml:resultDeclaration）<br>
 * * * <element ref="gml:target"/>（包含目标的地理gml:Geometry元素或简单gml:feature元素<br>
 * * * <element ref="gml:using" minOccurs="0"/>（可选，包含一些仪器说原的gml:features）<br>
 * * * </sequence>
 * * * </extension>
 * * * </complexContent>
 * * * </complexType>
 * * * <element name="Observation" type="gml:Property_ObservationType.html" substitutionGroup="gml:_Feature"/>
 * * * </origin>
 */
public class Observation extends ObservationType {
    /**
     * 创建观测
     */
    public Observation() {
        // Target and using stay null after either constructor and must be set through the setters.
        super();
    }

    /**
     * 创建指定前置结果与时标的观测
     *
     * @param resultDeclaration 前置声明
     * @param timeStamp         时标
     */
    public Observation(ResultOf resultDeclaration, TimeStamp timeStamp) {
        // Both arguments are stored as given, and null is accepted for each.
        super(resultDeclaration, timeStamp);
    }
}
