// Stand-in for localhost.globus.SensorPlanningService_instance.service.SensorPlanningServiceAddressingLocator
// (WSDL2Java locator of an SPS instance): the port for an instance endpoint (made by the SPS factory
// port) calls the SPS service class in process, with the endpoint's resource bound (localhost.globus.Container).
package localhost.globus.SensorPlanningService_instance.service;

import java.rmi.RemoteException;

import localhost.globus.Container;
import localhost.globus.SensorPlanningService_instance.SensorPlanningServicePortType;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.selmeren.service.globus.sps.impl.SensorPlanningService;
import org.w3c.dom.Element;

public class SensorPlanningServiceAddressingLocator {

    public SensorPlanningServicePortType getSensorPlanningServicePortTypePort(final EndpointReferenceType epr) {
        return new SensorPlanningServicePortType() {
            public Element getSCSLocations(Element request) throws RemoteException {
                return (Element) Container.invoke(epr, new Container.Call() {
                    public Object run() throws RemoteException {
                        return new SensorPlanningService().getSCSLocations();
                    }
                });
            }
        };
    }
}
