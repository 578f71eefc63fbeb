package org.selmeren.core.scs;

import java.util.Collection;

/**
 * Project specific class are adapting to the query
 * results and providing to SensorRepository needed data
 * representation.
 */
public interface DataHandler {

    /**
     * This method will handle all data
     * from query results.
     */
    int processData(Object data);

    /**
     * This method will return all data
     * aggregated from detaches in the
     * common format.
     */
    Collection getDataSet();

}
