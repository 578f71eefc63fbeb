/*
 * Reads observations straight from a sensor connector for one serial group and formats them; the
 * connector, the formatter and the group id all come from the properties. It has no description
 * lookups and never persists observations.
 */
package org.selmeren.core.scs;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.parser.DataFormatter;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Implementation of <code>SensorProxy</code> class which
 * sends request to the real-time sensors.
 */
public class RealTimeSensorProxy extends AbstractSensorProxy {

    private static ObjectFactory factory = ObjectFactory.newInstance();
    private SensorConnector connector = null;
    private DataFormatter provider = null;

    public SWEObservation processObservation(SensorQuery query, AtomicInteger atmInt)
            throws SensorException {
        SWEObservation result = null;
        try {
            // A fresh connector and formatter are created on every call.
            connector = (SensorConnector) factory.createObject("org.selmeren.core.sensor.Connector");
            provider = (DataFormatter) factory.createObject("org.selmeren.core.DataFormatter");
            //gets data from queries
            int groupId = -1;
            try {
                // A missing key gives "", so parseInt fails and the group id stays -1; a value of
                // "5" gives group 5.
                groupId = Integer.parseInt(factory.getProperty("serial.group-id"));
            } catch (Exception e) {

            }
            // Connect, fetch the group's data, compose and close run in this order on the same
            // connector.
            connector.connect(atmInt);
            Collection dataSet = connector.dataGet(groupId);
            result = provider.compose(dataSet);
            connector.close();
            return result;
        }
        catch (Exception e) {

            // On any failure the connector is closed. If closing fails too, that close error
            // becomes the cause instead of the original one.
            if (connector != null) {
                try {
                    connector.close();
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
     * Always throws, so describeSensor and describePlatform fail for any request that names at
     * least one type.
     */
    public Sensor processSensorDescription(String SensorId)
            throws SensorException {
        // Empty implementation
        throw new SensorException("processSensorDescription Empty implementation, this should never be executed");

    }

    public StationaryPlatform processPlatformDescription(String SensorId)
            throws SensorException {
        throw new SensorException("processPlatformDescription Empty implementation, this should never be executed");
    }

    /**
     * Off, so getObservation returns observations without saving them.
     */
    protected boolean enablePersistence() {
        return false;
    }
}
