package org.selmeren.model.scs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.wrs.Query;

/**
 * <p>Java class for GetObservationType complex type. <p/>
 */
public final class GetObservationType implements Serializable {

    /**
     * This name is fixed: the field is final and has no setter. It differs from the short form
     * DescribeType uses.
     */
    private final String service = "OGC Sensor Collection Service";
    private String version = "0.1";
    /**
     * The default here is SWEObservation, while DescribeType defaults to SensorML.
     */
    private OutputFormat outputFormat = OutputFormat.SWEObservation;

    private Envelope boundingBox;
    private Collection networkId;
    private Collection sensorIds;
    private Collection platformIds;
    private Query query;
    private Collection times;
    private Collection frequencyTime;

    /**
     * Every collection starts empty, so add and remove never meet null unless a setter installs
     * one.
     */
    public GetObservationType() {
        this.networkId = new ArrayList();
        this.sensorIds = new ArrayList();
        this.platformIds = new ArrayList();
        this.times = new ArrayList();
        this.frequencyTime = new ArrayList();
    }

    /**
     * Chains to the no-arg constructor first, so the collections exist before the box is stored.
     */
    public GetObservationType(final Envelope box) {
        this();
        this.boundingBox = box;
    }

    /**
     * Gets the value of the boundingBox property.
     *
     * @return possible object is {@link Envelope }
     */
    public Envelope getBoundingBox() {
        return this.boundingBox;
    }

    /**
     * Sets the value of the boundingBox property.
     *
     * @param value allowed object is {@link Envelope }
     */
    public void setBoundingBox(Envelope value) {
        this.boundingBox = value;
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
    public void setOutputFormat(final OutputFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    /**
     * Gets the value of the networkId property. <p> This accessor method returns a reference to the live list, not a
     * snapshot. </p> <p> Objects of the following type(s) are allowed in the list {@link String } </p>
     *
     * @return the collection of {@link String }
     */
    public Collection getNetworkId() {
        // Returns the live list. Entries added through it skip the duplicate check in
        // addNetworkId.
        return this.networkId;
    }

    /**
     * Skips an id already present by equals, so each id is kept once. A null id is also stored at
     * most once.
     */
    public void addNetworkId(final String id) {
        if (!networkId.contains(id)) {
            networkId.add(id);
        }
    }

    public void removeNetworkId(final String id) {
        networkId.remove(id);
    }

    /**
     * Gets the value of the query property.
     *
     * @return possible object is {@link Query }
     */
    public Query getQuery() {
        return this.query;
    }

    /**
     * Sets the value of the query property.
     *
     * @param value allowed object is {@link Query }
     */
    public void setQuery(Query value) {
        this.query = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the service property.
     *
     * @return possible object is {@link String }
     */
    public String getService() {
        return this.service;
    }

    /**
     * Gets the value of the platformIds property.
     *
     * @return possible object is {@link Collection }
     */
    public Collection getPlatformIds() {
        return this.platformIds;
    }

    /**
     * Sets the value of the platformIds property.
     *
     * @param platformIds allowed object is {@link Collection }
     */
    public void setPlatformIds(final Collection platformIds) {
        this.platformIds = platformIds;
    }

    public Collection getSensorIds() {
        return sensorIds;
    }

    public void setSensorIds(final Collection sensorIds) {
        this.sensorIds = sensorIds;
    }

    public Collection getTimes() {
        return times;
    }

    /**
     * These setters keep the caller's collection itself, so the caller's later changes show here.
     * A null collection makes the matching add and remove methods throw NullPointerException.
     */
    public void setTimes(final Collection times) {
        this.times = times;
    }

    public void addSensorId(String id) {
        if (!sensorIds.contains(id)) {
            this.sensorIds.add(id);
        }
    }

    public void removeSensorId(String id) {
        this.sensorIds.remove(id);
    }

    /**
     * ObservationTime does not override equals, so only the very same instance counts as a
     * duplicate. Two objects with equal times are both kept.
     */
    public void addTime(ObservationTime time) {
        if (!times.contains(time)) {
            times.add(time);
        }
    }

    public void removeTime(ObservationTime time) {
        this.times.remove(time);
    }

    public void addPlatformId(String id) {
        if (!platformIds.contains(id)) {
            this.platformIds.add(id);
        }
    }

    public void removePlatformId(String id) {
        this.platformIds.remove(id);
    }

    /**
     * frequencyTime has no setter and no remover. Entries arrive only here or through the live
     * list returned by getFrequencyTime.
     */
    public void addFrequencyTime(ObservationTime frequencyTime) {
        if (!this.frequencyTime.contains(frequencyTime)) {
            this.frequencyTime.add(frequencyTime);
        }
    }

    public Collection getFrequencyTime() {
        return frequencyTime;
    }
}
