package org.selmeren.core.scs.tinyos.imote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.AbstractSensorProxy;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.parser.DataFormatter;
import org.selmeren.core.scs.parser.RDBSDataFormatter;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * The sensor proxy performs the sensor work between the client and the SCS.
 */

public class ImoteProxy extends AbstractSensorProxy {

    private static ObjectFactory factory = ObjectFactory.newInstance();

    private SensorConnector connector = null;

    private static DataFormatter provider = null;

    private static RDBSDataFormatter RDBSprovider = null;

    private static SQLDbConnector relationalDBconnector = null;

    public static SensorQuery globalQuery;

    public static SensorQuery returnQuery() {
        return globalQuery;
    }

    /**
     * Process the observation.
     * 
     * @param query
     *            The sensor query
     * @param atmInt
     *            The counter passed on to the connector
     * @return The sws observation data
     * @throws SensorException
     *             for any errors
     */
    @Override
    public synchronized SWEObservation processObservation(
            SensorQuery query, AtomicInteger atmInt) throws SensorException {
        SWEObservation result = null;
        int groupId = -1;

        Collection dataSet = null;
        int zero = 0;
        Long duration = Integer.valueOf(zero).longValue();
        Long elapsed = Integer.valueOf(zero).longValue();
        // Static and shared by every instance, while the lock below is per instance. returnQuery()
        // yields the query of the latest call on any proxy.
        globalQuery = query;

        try {
            // A duration of zero or less falls back to 60000 ms, which is one minute.
            if (query.getDuration() > 0) {
                duration = query.getDuration();
            } else {
                duration = Integer.valueOf(60000).longValue();
            }
            System.err.println("duration: " + duration);
            // The connector class constructs a connection to the Imote Sensor.
            connector =
                    (SensorConnector) factory
                            .createObject(
                                      "org.selmeren.core.imote.Connector");

            // The formatter is static, so each call replaces the one used by every proxy instance.
            provider =
                    (DataFormatter) factory
                            .createObject(
                                      "org.selmeren.core.imote.DataFormatter");

            connector.connect(atmInt);
            long startTime = System.currentTimeMillis();
            // The loop ends once dataGet returns non-null. Every pass sleeps 1.5 s, even when data
            // has already arrived. If dataGet returns at once, a 60000 ms duration times out after
            // about 41 passes, because 40 × 1500 only reaches 60000 and the check needs more.
            while (dataSet == null) {

                // Poll the connector until data arrives or the duration runs out
                dataSet = connector.dataGet(groupId);
                Thread.sleep(1500); // sleeps 1.5 s
                long currentTime = System.currentTimeMillis();
                elapsed = currentTime - startTime;
                // On timeout, one holder marked "Connection Timeout" with value 0 replaces the
                // data, so compose still gets one element. The connector is closed here and on
                // failure, but not after a successful read.
                if (elapsed.compareTo(duration) > 0) {
                    dataSet = new ArrayList<DataHolder>();
                    DataHolder holder = new DataHolder();
                    holder.set("Connection Timeout", 0);
                    dataSet.add(holder);
                    connector.close();
                    break;
                }
            }

            // Every element is cast to DataHolder. Any other type throws ClassCastException, which
            // is wrapped as SensorException below.
            Object[] data = dataSet.toArray();

            for (int i = 0; i < data.length; i++) {

                System.out.println("IMOTE Contents:"
                        + ((DataHolder) data[i]).toString());
            }
            result = provider.compose(dataSet);

            return result;

        } catch (Exception e) {

            // If close fails, the message and cause still come from the original exception e, and
            // the close error is dropped.
            if (connector != null) {
                try {

                    connector.close();
                } catch (Exception se) {
                    throw new SensorException("["
                            + getClass().getName() + "] Failed to"
                            + " execute due to " + e.getMessage(), e);
                }
            }
            throw new SensorException("[" + getClass().getName()
                    + "] Failed to" + " execute due to " + e.getMessage(), e);
        }

    }

    /**
     * Always throws; this proxy gives no sensor description.
     */
    @Override
    public Sensor processSensorDescription(String SensorId)
            throws SensorException {
        throw new SensorException(
                "processDescription Empty implementation, this should never be executed");
    }

    /**
     * Always throws; this proxy gives no platform description.
     */
    @Override
    public StationaryPlatform processPlatformDescription(String SensorId)
            throws SensorException {
        throw new SensorException(
                "processPlatformDescription Empty implementation, this should never be executed");
    }

    @Override
    protected boolean enablePersistence() {

        return false;
    }

}
