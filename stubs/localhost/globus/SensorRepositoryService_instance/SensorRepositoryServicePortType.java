// Stand-in for the Globus WSDL-generated client port type of the Sensor Repository Service
// (localhost.globus.SensorRepositoryService_instance, not served anywhere).
package localhost.globus.SensorRepositoryService_instance;

import java.rmi.RemoteException;

import org.w3c.dom.Element;

public interface SensorRepositoryServicePortType {

    void saveObservation(Element observation) throws RemoteException;
}
