/*
 * Checked exception thrown by SensorConnector.send. Its constructors pass an optional message and
 * root cause to Exception.
 */
package org.selmeren.core.scs;

public class CommandMessageException extends Exception {

    public CommandMessageException() {
        super();
    }

    public CommandMessageException(String msg) {
        super(msg);
    }

    public CommandMessageException(String msg, Throwable rootCause) {
        super(msg, rootCause);
    }
}
