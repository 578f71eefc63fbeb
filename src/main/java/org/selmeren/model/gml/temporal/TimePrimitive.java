package org.selmeren.model.gml.temporal;

/**
 * 实践基元
 *
 * @origin <complexType name="AbstractTimePrimitiveType" abstract="true">
 * <complexContent>
 * <extension base="gml:AbstractTimeObjectType"/>
 * </complexContent>
 * </complexType>
 * <p>
 * <element name="_TimePrimitive" type="gml:AbstractTimePrimitiveType"
 * substitutionGroup="gml:_TimeObject" abstract="true"/>
 */
public abstract class TimePrimitive extends TimeObject {
    /**
     * Calls TimeObject() implicitly, so the frame is DEFAULT_FRAME here as well as in the id form.
     */
    public TimePrimitive() {
    }

    /**
     * 指定ID的时间基元
     *
     * @param id 时间基元标识ID
     */
    public TimePrimitive(String id) {
        super(id);
    }
}
