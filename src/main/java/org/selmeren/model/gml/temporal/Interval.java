package org.selmeren.model.gml.temporal;

import java.math.BigDecimal;

/**
 * 时间段或间隔类别
 *
 * @origin <complexType name="intervalType">
 * <simpleContent>
 * <extension base="gml:scaleType">
 * <attribute name="unit" type="string" use="required"/>
 * <attribute name="radix" type="integer" default="10"/>
 * <attribute name="factor" type="integer" default="1"/>
 * </extension>
 * </simpleContent>
 * </complexType>
 */
public class Interval extends Duration {

    /**
     * Radix and factor stay null when unset. The schema defaults of 10 and 1 are not filled in
     * here.
     */
    private BigDecimal value;
    /**
     * 时间单位
     */
    private String unit;
    /*进制*/
    private Integer radix;
    /**
     * 倍数
     */
    private Integer factor;

    public Interval() {
    }

    /**
     * 创建时间间隔对象
     */
    public Interval(BigDecimal value) {
        this.value = value;
    }

    /**
     * 获取时间间隔
     * @return 时间间隔
     */
    @Override
    public Object getValue() {
        return value;
    }

    /**
     * 设置时间间隔
     * @param value 时间间隔
     */
    @Override
    public void setValue(Object value) {
        // Any value that is not a BigDecimal, null included, is ignored silently, and the earlier
        // value is kept.
        if (value instanceof BigDecimal) {
            this.value = (BigDecimal) value;
        }
    }

    public Integer getFactor() {
        return factor;
    }

    public void setFactor(Integer factor) {
        this.factor = factor;
    }

    public Integer getRadix() {
        return radix;
    }

    public void setRadix(Integer radix) {
        this.radix = radix;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
