package org.selmeren.core.scs;

import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.SensorQuery;
import org.selmeren.core.SensorException;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * <p/>
 * Main interfaces which control all tasks
 * related to sensor service.
 */
public interface SensorProxy {

    /**
     * This method will process the request query and
     * generate relevant output.
     */
    public SWEObservation getObservation(SensorQuery query, AtomicInteger atmInt)
            throws SensorException;


    public StationaryPlatform[] describePlatform(DescribeType type) throws SensorException;

    public Sensor[] describeSensor(DescribeType type) throws SensorException;

}
