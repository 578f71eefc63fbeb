package org.selmeren.model.gml.temporal;

import java.io.Serializable;

/**
 * Length of a time period; subclasses such as Interval hold the value.
 */
public abstract class Duration implements Serializable {

    public Duration() {
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);
}
