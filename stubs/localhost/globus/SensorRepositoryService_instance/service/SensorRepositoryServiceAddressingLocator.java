// Stand-in for the Globus WSDL-generated client locator of the Sensor Repository Service
// (localhost.globus.SensorRepositoryService_instance.service, not served anywhere). The repository
// is not rebuilt: the port it gives keeps each saved observation, with the address it was sent
// to, in the static lists below.
package localhost.globus.SensorRepositoryService_instance.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localhost.globus.SensorRepositoryService_instance.SensorRepositoryServicePortType;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.w3c.dom.Element;

public class SensorRepositoryServiceAddressingLocator {

    /** The observations saved so far. */
    public static final List<Element> SAVED = Collections.synchronizedList(new ArrayList<Element>());

    /** The address each of them was sent to. */
    public static final List<String> ADDRESSES = Collections.synchronizedList(new ArrayList<String>());

    public SensorRepositoryServicePortType getSensorRepositoryServicePortTypePort(final EndpointReferenceType endpoint) {
        return new SensorRepositoryServicePortType() {
            public void saveObservation(Element observation) {
                ADDRESSES.add(String.valueOf(endpoint.getAddress()));
                SAVED.add(observation);
            }
        };
    }
}
