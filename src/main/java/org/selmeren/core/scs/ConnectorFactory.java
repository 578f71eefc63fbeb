package org.selmeren.core.scs;

import org.selmeren.core.scs.tinyos.tinydb.TinyDBConnector;

/**
 * This class constructs instance of specified connectors which
 * are needed to send queries to sensor network systems.
 */
public class ConnectorFactory {

    public static Connector getConnector() {
        return new TinyDBConnector();
    }
}
