package org.selmeren.core.scs;

import java.util.Collection;

/**
 * <p/>
 * This implementation of <code>Connector</code>
 * uses for database connection.
 */
public interface DBConnector extends Connector {

    public Collection query(String query)
            throws QueryException;

    public Collection query(String query, DataHandler handler)
            throws QueryException;
}
