package org.selmeren.model.gml.temporal;

import java.util.Date;

/**
 * 在时间轴上指定一个点的时间。除了支持上文的时间参数和时间基元外，据此可以支持各种时间表达式（可以有不同的参照系和历法。但由于其精度问题，一般自建）
 *
 * @origin <complexType name="TimeInstantType">
 * <complexContent>
 * <extension base="gml:TimePrimitiveType">
 * <sequence>
 * <element ref="gml:timePosition" minOccurs="0"/>
 * </sequence>
 * <attribute ref="gml:frame"/>
 * <attribute ref="gml:calendarEraName" use="optional"/>
 * <attribute ref="gml:indeterminatePosition" use="optional"/>
 * </extension>
 * </complexContent>
 * </complexType>
 * <p>
 * <element name="TimeInstant" type="gml:TimeInstantType" substitutionGroup="gml:_TimePrimitive"/>
 */
public class TimeInstant extends TimePrimitive {
    private TimePosition timePosition;

    public TimeInstant() {
        // Fills the position with the current time, so getTimePosition is not null unless later
        // set to null.
        timePosition = new TimePosition(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取指定时刻
     */
    public TimeInstant(TimePosition timePosition) {
        this.timePosition = timePosition;
    }

    public TimePosition getTimePosition() {
        return timePosition;
    }

    /**
     * 获取一个时刻
     */
    public void setTimePosition(TimePosition timePosition) {
        this.timePosition = timePosition;
    }

    public String toString() {
        StringBuffer sbResult = new StringBuffer();
        sbResult.append("<gml:timeInstant>\n");
        // A null position is appended as the text "null". Otherwise the output is TimePosition's
        // own element text.
        sbResult.append(getTimePosition());
        sbResult.append("</gml:timeInstant>\n");
        return sbResult.toString();
    }
}
