/*
 * Gives sensor proxies a common flow: subclasses supply the observation query and the sensor and
 * platform description lookups, and this class wraps them into the SensorProxy calls. After an
 * observation is obtained, it can be turned into XML and sent to a sensor repository web service
 * whose address comes from the srs.url property. enablePersistence decides whether that step runs.
 */
package org.selmeren.core.scs;

import java.util.concurrent.atomic.AtomicInteger;

import localhost.globus.SensorRepositoryService_instance.SensorRepositoryServicePortType;
import localhost.globus.SensorRepositoryService_instance.service.SensorRepositoryServiceAddressingLocator;

import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.jdom.output.DOMOutputter;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.w3c.dom.Element;

/**
 * Base class for all different implementations
 * of sensor connector.
 */
public abstract class AbstractSensorProxy implements SensorProxy {
    private static ObjectFactory factory = ObjectFactory.newInstance();

    /**
     * Executes sensor request query and parses results to the
     * structered (XML) format.
     */
    public SWEObservation getObservation(SensorQuery query, AtomicInteger atmInt)
            throws SensorException {
        // The observation is computed first and returned unchanged, whether or not saving it
        // succeeds.
        SWEObservation result = processObservation(query, atmInt);
        //Accesses to the Sensor Repository Service and store results

        System.out.println("Enable Persistance = " + enablePersistence());
        if (enablePersistence()) {
            try {

                ObservationXMLBuilder xmlBuilder = new ObservationXMLBuilder();
                DOMOutputter outputter = new DOMOutputter();
                // The observation is built as a JDOM tree and converted to a DOM element, which is
                // what the repository stub's saveObservation is given.
                Element element = outputter.output(xmlBuilder.build(result));

                // get SensorRepositoryService client side stub
                SensorRepositoryServiceAddressingLocator SRSlocator = new SensorRepositoryServiceAddressingLocator();
                EndpointReferenceType endpoint = new EndpointReferenceType();
                try {

                    String SRSUrl = factory.getProperty("srs.url");
                    endpoint.setAddress(new Address(SRSUrl));
                    SensorRepositoryServicePortType srs = SRSlocator.getSensorRepositoryServicePortTypePort(endpoint);
                    srs.saveObservation(element);

                } catch (Exception e) {
                    // Connection and save errors are only logged, and errors while building the
                    // XML are swallowed by the outer catch, so no persistence failure reaches the
                    // caller.
                    System.err.println(" SensorRepositoryService Connection error " + e.getMessage());
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Resolves each type name in order, using its toString value as the sensor id, and stores each
     * result at the matching index. A request with no type names gives an empty array.
     */
    public StationaryPlatform[] describePlatform(DescribeType type)
            throws SensorException {
        Object[] typeNames = type.getTypeNames().toArray();
        StationaryPlatform[] platformValues = new StationaryPlatform[typeNames.length];
        for (int i = 0; i < typeNames.length; i++) {
            StationaryPlatform returnValue = processPlatformDescription(typeNames[i].toString());
            platformValues[i] = returnValue;
        }
        return platformValues;
    }

    /**
     * Same per-name loop as describePlatform, but run while holding this proxy's lock.
     */
    public synchronized Sensor[] describeSensor(DescribeType type)
            throws SensorException {
        Object[] typeNames = type.getTypeNames().toArray();
        Sensor[] sensorValues = new Sensor[typeNames.length];
        for (int i = 0; i < typeNames.length; i++) {
            Sensor returnValue = processSensorDescription(typeNames[i].toString());
            sensorValues[i] = returnValue;
        }
        return sensorValues;
    }

    /**
     * This method will be implemented by different sensor serivce providers.
     */
    protected abstract SWEObservation processObservation(SensorQuery query, AtomicInteger atmInt)
            throws SensorException;

    /**
     * Subclass hook that turns one sensor id into its SensorML description; it is called once per
     * requested name.
     */
    protected abstract Sensor processSensorDescription(String sensorId)
            throws SensorException;

    protected abstract StationaryPlatform processPlatformDescription(String sensorId)
            throws SensorException;

    /**
     * When true, getObservation also saves each observation to the repository service.
     */
    protected abstract boolean enablePersistence();
}
