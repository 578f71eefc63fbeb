package org.selmeren.core.scs;

/**
 * Thrown by the connectors when a query can't be translated or sent.
 */
public class QueryException extends Exception {

    public QueryException(String msg) {
        super(msg);
    }

    public QueryException(String msg, Throwable rootCause) {
        super(msg, rootCause);
    }
}
