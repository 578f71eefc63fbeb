/*
 * Answers observation requests by building a TinyDB-style SELECT over SENSORS from the query,
 * running it on a connector named in the properties, and turning the rows into an observation with
 * a formatter. Sensor and platform descriptions open a fresh SensorML repository connector and
 * formatter on each call and hand the open connector to the formatter. Each instance takes a
 * numeric id from a shared counter for its stop watch and its cache lookups.
 */
package org.selmeren.core.scs;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.cache.CacheManager;
import org.selmeren.core.scs.parser.DataFormatter;
import org.selmeren.core.scs.parser.RDBSDataFormatter;
import org.selmeren.demo.report.StopWatch;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * This class provides connection services to the different types of
 * databases.
 */
public class DBProxy extends AbstractSensorProxy {

    private static ObjectFactory factory = ObjectFactory.newInstance();

    private DBConnector connector = null;

    private DataFormatter provider = null;
    private RDBSDataFormatter RDBSprovider = null;
    private SQLDbConnector relationalDBconnector = null; // this connector is for SensorMLRepository service
    /**
     * Shared by all instances. getAndIncrement hands out 0, 1, 2 and so on, so each proxy gets its
     * own id even when proxies are created concurrently.
     */
    private static AtomicInteger GLOBAL_ID = new AtomicInteger(0);
    private Integer id = null;
    private StopWatch watch = null;

    public DBProxy() {
        id = GLOBAL_ID.getAndIncrement();

        watch = new StopWatch(id);
    }

    public Object checkCache(String query, Long duration) {
        Object cachedResult = null;

        // A positive duration asks for a time-limited lookup. A null, zero or negative duration
        // uses the plain lookup, keyed only by this proxy's id and the query text.
        if ((duration != null) && (duration > 0)) {

            cachedResult = CacheManager.getInstance().getCachedObject(id, query, duration);

        } else {
            cachedResult = CacheManager.getInstance().getCachedObject(id, query);

        }

        return cachedResult;
    }

    public synchronized SWEObservation processObservation(SensorQuery query, AtomicInteger atmInt) throws SensorException {
        SWEObservation result = null;
        try {

            // With select nodes "light, temp", sensor type "nodeid", sign "=" and value "3", this
            // builds "SELECT light, temp FROM SENSORS WHERE nodeid=3", which the pattern below
            // accepts. A value such as 3.5 is rejected because only whole numbers match.
            String queryS = "SELECT " + query.getSelectNodes() +
                    " FROM SENSORS WHERE " +
                    query.getOperatorSensorType() +
                    query.getOperatorSign() +
                    query.getOperatorValue();
            System.err.println("QueryS: " + queryS);
            // The TinyDB query text takes no parameters: only attribute names, a fixed operator and a
            // whole number may come from the request, so no request text adds clauses to the query.
            if (!queryS.matches("SELECT (\\*|\\w+(\\s*,\\s*\\w+)*) FROM SENSORS WHERE \\s*\\w+\\s*(!=|<>|>=|<=|=|>|<)\\s*-?\\d+\\s*")) {
                // This exception is caught by the catch below and arrives wrapped in a second
                // SensorException.
                throw new SensorException("Not a TinyDB query: " + queryS);
            }
            query.getDuration();
            // The connector is created once per proxy and reused on later calls; the synchronized
            // method keeps two calls from using it at the same time.
            if (connector == null) {

                connector = (DBConnector) factory.createObject("org.selmeren.core.db.Connector");

            }

            // The formatter is resolved again on every call, so an override of provideFormatter is
            // consulted each time.
            provider = provideFormatter();
            if (provider == null) { // if subclasses don't implement provideFormatter()
                //uses default formatter
                provider = (DataFormatter) factory.createObject("org.selmeren.core.DataFormatter");
            }
            connector.connect(atmInt);
            Collection dataSet = connector.query(queryS);
            result = provider.compose(dataSet);
            connector.close();
            System.err.println(atmInt + " close DBproxy");
            return result;
        }
        catch (Exception e) {

            e.printStackTrace();

            // Closes the connector after a failure. If that close also fails, the exception thrown
            // still carries the original error as its cause.
            if (connector != null) {
                try {
                    connector.close();
                } catch (Exception se) {
                    throw new SensorException(
                            "[" +
                            this.getClass().getName() + "] Failed to" +
                            " execute due to " + e.getMessage(), e);
                }
            }
            throw new SensorException("[" +
                    this.getClass().getName() + "] Failed to" +
                    " execute due to " + e.getMessage(), e);

        }
    }

    //queries the sensor metadata repository which in our case is in a Database

    public synchronized Sensor processSensorDescription(String SensorId)
            throws SensorException {

        // Each call creates a new repository connector and formatter from the properties, opens
        // the connector, and passes it with the id to composeSensor before closing it.
        Sensor result = null;
        try {
            // connector is for database
            relationalDBconnector = (SQLDbConnector) factory.createObject("org.selmeren.core.SensorMLRepositoryConnector");

            //use the default formatter in the project oriented contract
            RDBSprovider = (RDBSDataFormatter) factory.createObject("org.selmeren.core.SensorMLRepositoryFormatter");

            // A new counter starting at 0 is used, since this lookup has no caller-supplied one.
            AtomicInteger atmInt = new AtomicInteger(0);
            relationalDBconnector.connect(atmInt);

            result = RDBSprovider.composeSensor(relationalDBconnector, SensorId);
            relationalDBconnector.close();
            return result;
        }
        catch (Exception e) {
            if (relationalDBconnector != null) {
                try {
                    relationalDBconnector.close();
                } catch (Exception ex) {
                    // Here the close failure, not the original error, becomes the cause.
                    throw new SensorException(
                            "[" +
                            this.getClass().getName() + "] Failed to" +
                            " execute due to " + ex.getMessage(), ex);
                }
            }

            throw new SensorException("[" +
                    this.getClass().getName() + "] Failed to" +
                    " execute due to " + e.getMessage(), e);

        }
    }

    //queries the sensor metadata repository which in our case is in a Database

    public StationaryPlatform processPlatformDescription(String SensorId)
            throws SensorException {
        // Same steps as processSensorDescription, composing a platform instead of a sensor.
        System.err.println("in processPlatformDescription() ID: " + SensorId);
        StationaryPlatform result = null;
        try {
            // connector is for database
            relationalDBconnector = (SQLDbConnector) factory.createObject("org.selmeren.core.SensorMLRepositoryConnector");

            //use the default formatter in the project oriented contract
            RDBSprovider = (RDBSDataFormatter) factory.createObject("org.selmeren.core.SensorMLRepositoryFormatter");

            AtomicInteger atmInt = new AtomicInteger(0);
            relationalDBconnector.connect(atmInt);

            result = RDBSprovider.composePlatform(relationalDBconnector, SensorId);
            relationalDBconnector.close();
            return result;
        }
        catch (Exception e) {
            if (relationalDBconnector != null) {
                try {
                    relationalDBconnector.close();
                } catch (Exception ex) {
                    throw new SensorException(
                            "[" +
                            this.getClass().getName() + "] Failed to" +
                            " execute due to " + ex.getMessage(), ex);
                }
            }

            throw new SensorException("[" +
                    this.getClass().getName() + "] Failed to" +
                    " execute due to " + e.getMessage(), e);

        }
    }


    /**
     * The argument is a properties key, not a class name: the factory looks the class name up
     * under that key.
     */
    protected Object provideConnector(String connectorClass) {
        return factory.createObject(connectorClass);
    }

    /**
     * Returning null makes processObservation use the formatter configured under the default key;
     * a subclass overrides this to supply its own formatter.
     */
    protected DataFormatter provideFormatter() {
        return null;
    }

    /**
     * Off, so getObservation never saves this proxy's observations.
     */
    protected boolean enablePersistence() {
        return false;
    }

}
