package org.selmeren.model.swe.observation;

/**
 * Description of a JUST simple observation, sampling rule and result when using
 * this observation to support the <tt>Sensor Observation Service</tt>.
 */
public interface SWEObservation {

}
