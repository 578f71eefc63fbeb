package org.selmeren.model.scs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>Java class for DescribeSensorType complex type. <p/>
 */
public final class DescribeType
        implements
        Serializable {

    private Collection typeNames = new ArrayList();
    private String version;
    private String service;
    private OutputFormat outputFormat;

    {
        // This instance initializer runs for every new object, before any setter can be called. It
        // sets version 0.1, service SCS and format SensorML.
        this.version = "0.1";
        this.service = "SCS";
        this.outputFormat = OutputFormat.SensorML;
    }

    /**
     * Gets the type names. <p> This accessor method returns a reference to the live list, not a snapshot. </p> <p>
     * Objects of the following type(s) are allowed in the list {@link String } </p>
     *
     * @return the collection of {@link String }
     */
    public Collection getTypeNames() {
        // Returns the live list. Entries added through it skip the space removal and duplicate
        // check done by addType.
        return typeNames;
    }

    public void setTypeNames(Collection typeNames) {
        this.typeNames = typeNames;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Adds an entry to the types collection, with all spaces removed, unless already present.
     *
     * @param typeName String containing the sensor type name
     */
    public void addType(final String typeName) {
        // Only the space character is removed; tabs and other whitespace stay. "Air Temp" and
        // "AirTemp" are both stored once, as "AirTemp". A null name throws NullPointerException.
        final String type = typeName.replace(" ", "");
        if (!typeNames.contains(type)) {
            typeNames.add(type);
        }
    }

    /**
     * Sets the version of the protocol.
     *
     * @param value allowed object is {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the outputFormat property.
     *
     * @return possible object is {@link OutputFormat }
     */
    public OutputFormat getOutputFormat() {
        return this.outputFormat;
    }

    /**
     * Sets the value of the outputFormat property.
     *
     * @param outputFormat allowed object is {@link OutputFormat }
     */
    public void setOutputFormat(final org.selmeren.model.scs.OutputFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    /**
     * Gets the value of the service property.
     *
     * @return possible object is {@link String }
     */
    public String getService() {
        // Service has no setter, so it keeps the value set by the initializer.
        return this.service;
    }

}
