package org.selmeren.model.scs;

import java.io.Serializable;

import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimePeriod;

/**
 * <p>Java class for ObservationTimeType complex type. <p/>
 */
public final class ObservationTime
        implements
        Serializable {

    /**
     * Nothing requires exactly one of instant or period; both or neither may be set. equals and
     * hashCode are not overridden, so list lookups compare identity.
     */
    private TimeInstant tInstant;
    private TimePeriod tPeriod;

    /**
     * Gets the value of the timeInstant property.
     *
     * @return possible object is {@link TimeInstant }
     */
    public TimeInstant getTInstant() {
        return this.tInstant;
    }

    /**
     * Sets the value of the timeInstant property.
     *
     * @param value allowed object is {@link TimeInstant }
     */
    public void setTInstant(TimeInstant value) {
        this.tInstant = value;
    }

    /**
     * Gets the value of the timePeriod property.
     *
     * @return possible object is {@link TimePeriod }
     */
    public TimePeriod getTPeriod() {
        return this.tPeriod;
    }

    /**
     * Sets the value of the timePeriod property.
     *
     * @param value allowed object is {@link TimePeriod }
     */
    public void setTPeriod(TimePeriod value) {
        this.tPeriod = value;
    }

}
