package org.selmeren.model.gml.temporal;

/**
 * @origin <simpleType name="TimeIndeterminateValueType">
 * <restriction base="string">
 * <enumeration value="after"/>
 * <enumeration value="before"/>
 * <enumeration value="now"/>
 * <enumeration value="unknown"/>
 * </restriction>
 * </simpleType>
 * <element name="indeterminatePosition" type="gml:TimeIndeterminateValueType" substitutionGroup="gml:timePosition"/>
 */
public final class TimeIndeterminateValue {
    /**
     * TimePosition.setIndeterminatePosition takes a plain String, so nothing limits it to these
     * four values.
     */
    public static String AFTER = "after";
    public static String BEFORE = "before";
    public static String NOW = "now";
    public static String UNKNOWN = "unknown";
}
