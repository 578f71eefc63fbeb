package org.selmeren.core.scs;

import com.sun.rowset.CachedRowSetImpl;

/**
 * <p/>
 * Connector for relational (SQL) databases;
 * query results are returned as a cached row set.
 */
public interface SQLDbConnector extends Connector {

    public CachedRowSetImpl query(String query) throws QueryException;

}
