/*
 * Time position holding a Date value with optional frame, calendar era name and
 * indeterminate-position strings. The value defaults to the moment of construction and the frame
 * to TimeObject.DEFAULT_FRAME. getValue formats the Date with the date-time format returned by
 * getFormat. toString wraps that text in a gml:timePosition element, which TimeInstant.toString in
 * turn embeds.
 */
package org.selmeren.model.gml.temporal;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用来描述时间位置的类
 *
 * @origin <complexType name="TimePositionType">
 * <simpleContent>
 * <extension base="anySimpleType">
 * <attribute ref="gml:calendarEraName"/>
 * <attribute ref="gml:frame"/>
 * <attribute ref="gml:indeterminatePosition"/>
 * </extension>
 * </simpleContent>
 * </complexType>
 * <p>
 * <element name="timePosition" type="gml:TimePositionType"/>
 */
public class TimePosition implements Serializable {
    /**
     * 此时间若不是另外指明，则默认是绝对时间
     */
    private String frame = TimeObject.DEFAULT_FRAME;

    /**公历纪元名称，如"after chirst"*/
    private String calendarEraName;

    /**不确定时间，如"now"，"unknown"等*/
    private String indeterminatePosition;

    /**具体时间，例如"2005-12-31 12:30:55"*/
    private Date value = new Date();

    public TimePosition() {
    }

    public TimePosition(Date date) {
        value = date;
    }

    public long getTime() {
        // Milliseconds since the epoch; this throws NullPointerException if a null Date was passed
        // to the constructor or to setValue.
        return value.getTime();
    }

    /**
     * 获取指定时间
     * @return 指定时间
     */
    public String getValue() {
        // The text follows the JVM's default locale and styles, so the same Date can print
        // differently on different machines.
        return getFormat().format(value);
    }

    /**
     * 获取默认的时间格式，包括日期和时间
     * @return 默认的时间格式
     */
    public static DateFormat getFormat() {
        return SimpleDateFormat.getDateTimeInstance();
    }

    /**
     * 设置指定时间
     * @param date 指定时间
     */
    public void setValue(Date date) {
        value = date;
    }

    public String getCalendarEraName() {
        return calendarEraName;
    }

    public void setCalendarEraName(String value) {
        this.calendarEraName = value;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String value) {
        this.frame = value;
    }

    public String getIndeterminatePosition() {
        return indeterminatePosition;
    }

    /**
     * The value is stored unchecked; TimeIndeterminateValue lists the expected strings after,
     * before, now and unknown.
     */
    public void setIndeterminatePosition(String value) {
        this.indeterminatePosition = value;
    }

    public String toString() {
        StringBuffer sbResult = new StringBuffer();
        sbResult.append("<gml:timePosition>");
        sbResult.append(getValue());
        sbResult.append("</gml:timePosition>\n");
        return sbResult.toString();
    }
}
