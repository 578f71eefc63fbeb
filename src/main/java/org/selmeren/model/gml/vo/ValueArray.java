package org.selmeren.model.gml.vo;

/**
 * <p>Java class for ValueArray complex type. <p/>
 */
public class ValueArray extends CompositeValue {

    /**
     * Neither constructor sets this, so it stays null until setReference. toString is inherited
     * from CompositeValue, so the reference never appears in that output.
     */
    private ReferenceSystem reference;

    public ValueArray() {
        super();
    }

    public ValueArray(String id) {
        super(id);
    }

    /**
     * Gets the value of the reference property.
     *
     * @return possible object is {@link ReferenceSystem }
     */
    public ReferenceSystem getReference() {
        return reference;
    }

    /**
     * Sets the value of the reference property.
     *
     * @param value allowed object is {@link ReferenceSystem }
     */
    public void setReference(ReferenceSystem value) {
        this.reference = value;
    }

}
