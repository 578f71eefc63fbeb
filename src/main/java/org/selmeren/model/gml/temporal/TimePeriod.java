package org.selmeren.model.gml.temporal;

/**
 * 在时间轴上给出两个端点以描述时间范围
 *
 * @origin <complexType name="TimePeriodType">
 * <complexContent>
 * <extension base="gml:TimePrimitiveType">
 * <sequence>
 * <choice>
 * <choice minOccurs="0">
 * <element ref="gml:TimePosition" minOccurs="0"/>
 * <element ref="gml:TimeInstant" minOccurs="0"/>
 * </choice>
 * <element ref="gml:beginPosition" minOccurs="0"/>
 * <element ref="gml:begin" minOccurs="0"/>
 * </choice>
 * <element ref="gml:duration" minOccurs="0"/>
 * <choice minOccurs="0">
 * <element ref="gml:endPosition" minOccurs="0"/>
 * <element ref="gml:end" minOccurs="0"/>
 * <choice minOccurs="0">
 * <element ref="gml:TimePosition" minOccurs="0"/>
 * <element ref="gml:TimeInstant" minOccurs="0"/>
 * </choice>
 * </choice>
 * </sequence>
 * <attribute ref="gml:frame"/>
 * </extension>
 * </complexContent>
 * </complexType>
 * <p>
 * <element name="TimePeriod" type="gml:TimePeriodType" substitutionGroup="gml:_TimePrimitive"/>
 */
public class TimePeriod extends TimePrimitive {
    /**
     * All three fields start null and are independent. Nothing checks that begin comes before end
     * or that duration agrees with them.
     */
    private TimeInstantProperty begin;
    private TimeInstantProperty end;
    /**
     * 持续时间
     */
    private Duration duration;

    /**
     * Returns null until setBegin is called, since no constructor sets any of the three fields.
     */
    public TimeInstantProperty getBegin() {
        return begin;
    }

    public void setBegin(TimeInstantProperty begin) {
        this.begin = begin;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public TimeInstantProperty getEnd() {
        return end;
    }

    public void setEnd(TimeInstantProperty end) {
        this.end = end;
    }
}
