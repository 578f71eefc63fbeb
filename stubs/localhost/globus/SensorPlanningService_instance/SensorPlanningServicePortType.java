// Stand-in for localhost.globus.SensorPlanningService_instance.SensorPlanningServicePortType (WSDL2Java
// port type of an SPS instance).
package localhost.globus.SensorPlanningService_instance;

import java.rmi.RemoteException;

import org.w3c.dom.Element;

public interface SensorPlanningServicePortType {

    /**
     * The request carries nothing the service reads; callers pass null.
     */
    Element getSCSLocations(Element request) throws RemoteException;
}
