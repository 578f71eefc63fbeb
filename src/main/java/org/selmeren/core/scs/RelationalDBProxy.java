/*
 * Answers observation requests against relational databases chosen per request: the sensor network
 * type in the query's features of interest picks which connector and formatter the properties
 * name. The formatter gets the open connection and a SELECT over SENSORS, and builds the
 * observation itself. Sensor and platform descriptions use the fixed SensorML repository connector
 * and formatter, created fresh on each call. Static helpers trim whitespace from strings.
 */
package org.selmeren.core.scs;

import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.Features;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.parser.RDBSDataFormatter;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * This class provides connection services to relational (SQL) databases.
 */
public class RelationalDBProxy extends AbstractSensorProxy {

    private static ObjectFactory factory = ObjectFactory.newInstance();

    private RDBSDataFormatter RDBSprovider = null;

    private SQLDbConnector relationalDBconnector = null;

    /**
     * Runs rtrim, then ltrim, then itrim. For example, "  a   b  " becomes "  a   b", then "a
     * b", then "a b".
     */
    public static String trim(String source) {
        return itrim(ltrim(rtrim(source)));
    }

    public static String lrtrim(String source) {
        return ltrim(rtrim(source));
    }

    /**
     * Removes whitespace at the end only; a null source throws NullPointerException.
     */
    public static String rtrim(String source) {
        return source.replaceAll("\\s+$", "");
    }

    public static String ltrim(String source) {
        return source.replaceAll("^\\s+", "");
    }

    /**
     * Collapses a run of two or more whitespace characters into one space only where both sides of
     * the run are word boundaries. So "a   b" becomes "a b", but "a   (" is left as it is, and
     * single spaces never change.
     */
    public static String itrim(String source) {
        return source.replaceAll("\\b\\s{2,}\\b", " ");
    }


    /**
     * Process the Query and sends it to the appropiate Database
     */

    public synchronized SWEObservation processObservation(SensorQuery query, AtomicInteger atmInt)
            throws SensorException {

        // With network type "sql", the keys are "org.selmeren.core.sql.Connector" and
        // "org.selmeren.core.sql.DataFormatter". A key missing from the properties makes
        // createObject throw.
        SWEObservation result = null;
        String features = null;

        try {

            Features featuresT = query.getFeaturesOfInterest();

            features = featuresT.getSensorNetworkType();

            System.err.println("features: " + features);

            String connectorClass = "org.selmeren.core." + features + ".Connector";
            String formatterClass = "org.selmeren.core." + features + ".DataFormatter";
            System.err.println("FormatterClass: " + formatterClass);

            // Relational DB
            relationalDBconnector = (SQLDbConnector) factory.createObject(connectorClass);

            // Creates the formatter
            RDBSprovider = (RDBSDataFormatter) factory.createObject(formatterClass);

            // Performs the connection
            relationalDBconnector.connect(atmInt);

            // Always selects every column: with sensor type "nodeid", sign ">" and value "3", the
            // text is "SELECT * FROM SENSORS WHERE nodeid>3". The connection is already open when
            // this text is built.
            String queryT = "SELECT * FROM SENSORS WHERE " +
                    query.getOperatorSensorType() +
                    query.getOperatorSign() +
                    query.getOperatorValue();

            // The formatter receives the open connector and the query text, and it is called
            // before close so the connection is still open.
            result = RDBSprovider.composeObservation(relationalDBconnector, queryT);
            relationalDBconnector.close();
            return result;

        }
        catch (Exception e) {

            // If closing after a failure also fails, the original error is still the one reported
            // and kept as the cause.
            if (relationalDBconnector != null) {
                try {
                    relationalDBconnector.close();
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

    /**
     *  Returns the platform metadata
     */

    public StationaryPlatform processPlatformDescription(String SensorId)
            throws SensorException {
        // Creates a new SensorML repository connector and formatter on each call, opens the
        // connector with a fresh counter at 0, and passes the open connector and the id to
        // composePlatform.
        System.err.println("in processPlatformDescription() ID: " + SensorId);
        StationaryPlatform result = null;
        try {
            // connector is for sensorML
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
            // Unlike in processObservation, a failed close here replaces the original error as the
            // cause.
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
     * Same steps as processPlatformDescription, using composeSensor, while holding this proxy's
     * lock.
     */
    public synchronized Sensor processSensorDescription(String SensorId)
            throws SensorException {

        Sensor result = null;
        try {
            // connector is for SensorML
            relationalDBconnector = (SQLDbConnector) factory.createObject("org.selmeren.core.SensorMLRepositoryConnector");

            //use the default formatter in the project oriented contract
            RDBSprovider = (RDBSDataFormatter) factory.createObject("org.selmeren.core.SensorMLRepositoryFormatter");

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
     * Off, so getObservation does not save these observations.
     */
    protected boolean enablePersistence() {
        return false;
    }
}
