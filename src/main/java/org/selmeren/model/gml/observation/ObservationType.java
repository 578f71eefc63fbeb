package org.selmeren.model.gml.observation;

import org.selmeren.model.gml.feature.Feature;
import org.selmeren.model.gml.temporal.TimeStamp;

/**
 * 具有突出特征的观测概念
 *
 * @origin<complexType name="ObservationType" abstract="true">
 * <complexContent>
 * <extension base="gml:AbstractFeatureType">
 * <sequence>
 * <element ref="gml:resultOf"/>（包含时标gml:timeStamp元素和产生结果gml:resultDeclaration）
 * <element ref="gml:target"/>（包含目标的地理gml:Geometry元素或简单gml:feature元素
 * <element ref="gml:using" minOccurs="0"/>（可选，包含一些仪器说原的gml:features）
 * </sequence>
 * </extension>
 * </complexContent>
 * </complexType>
 * <p>
 * <element name="_Observation" type="gml:Abstract_ObservationType.html" substitutionGroup="gml:_Feature" abstract="true"/>
 */
public abstract class ObservationType extends Feature {
    //前置申明
    private ResultOf resultOf;
    //观测对象：目标
    private Target target;
    //时标
    private TimeStamp timeStamp;
    //仪器说明
    private Using using;

    /**
     * 创建具有突出特征的观测概念
     */
    public ObservationType() {
    }

    /**
     * 创建指定前置结果与时标的观测实例
     *
     * @param resultDeclaration 前置声明
     * @param timeStamp         时标
     */
    public ObservationType(ResultOf resultDeclaration, TimeStamp timeStamp) {
        // Only resultOf and timeStamp are filled here. Target and using stay null until their
        // setters run, so their getters can return null.
        this.resultOf = resultDeclaration;
        this.timeStamp = timeStamp;
    }

    /*
     *获取前置结果声明
     */
    public ResultOf getResultOf() {
        // Returns null after the no-argument constructor until setResultOf is called.
        return resultOf;
    }

    /**
     * 设置前置结果声明
     */
    public void setResultOf(ResultOf resultOf) {
        this.resultOf = resultOf;
    }

    /**
     * 获取观测目标
     */
    public Target getTarget() {
        // No constructor fills the target, so this returns null until setTarget runs.
        return target;
    }

    /**
     * 设置观测目标
     */
    public void setTarget(Target target) {
        this.target = target;
    }

    /**
     * 获取时标
     */
    public TimeStamp getTimeStamp() {
        return timeStamp;
    }

    /**
     * 设置时标
     */
    public void setTimeStamp(TimeStamp timeStamp) {
        // Null is accepted and replaces any earlier time stamp.
        this.timeStamp = timeStamp;
    }

    /**
     * 获取仪器说明
     */
    public Using getUsing() {
        return using;
    }

    /**
     * 设置仪器说明
     */
    public void setUsing(Using using) {
        this.using = using;
    }
}
