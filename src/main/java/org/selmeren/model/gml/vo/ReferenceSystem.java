package org.selmeren.model.gml.vo;

import java.io.Serializable;

/**
 * <p>Java class for ReferenceSystem complex type. <p/>
 */
public class ReferenceSystem implements Serializable {

    private String codeSpaces;
    private String uom;

    /**
     * Both fields default to empty strings rather than null.
     */
    public ReferenceSystem() {
        this("", "");
    }

    /**
     * Stores both strings as given; no check is made, so null is accepted for either.
     */
    public ReferenceSystem(String codeSpaces, String uom) {
        this.codeSpaces = codeSpaces;
        this.uom = uom;
    }

    /**
     * Gets the value of the codeSpaces property.
     *
     * @return possible object is {@link String }
     */
    public String getCodeSpaces() {
        return codeSpaces;
    }

    /**
     * Sets the value of the codeSpaces property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCodeSpaces(String value) {
        this.codeSpaces = value;
    }

    /**
     * Gets the value of the uom property.
     *
     * @return possible object is {@link String }
     */
    public String getUom() {
        return uom;
    }

    /**
     * Sets the value of the uom property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUom(String value) {
        this.uom = value;
    }

}
