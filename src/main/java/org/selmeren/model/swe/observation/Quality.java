package org.selmeren.model.swe.observation;

import java.io.Serializable;

/**
 * Quality of an observation or of an observed value.
 */
public class Quality implements Serializable {
}
