package org.selmeren.core;

/**
 * Thrown by the sensor proxies when a request can't be served.
 */
public class SensorException extends Exception {

    public SensorException(String msg) {
        super(msg);
    }

    public SensorException(String msg, Throwable rootCause) {
        super(msg, rootCause);
    }
}
