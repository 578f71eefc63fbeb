// Stand-in for localhost.globus.SensorCollectionService_instance.SensorCollectionServicePortType
// (WSDL2Java port type of an SCS instance, with the WS-ResourceLifetime destroy the container adds).
package localhost.globus.SensorCollectionService_instance;

import java.rmi.RemoteException;

import org.oasis.wsrf.lifetime.Destroy;
import org.w3c.dom.Element;

public interface SensorCollectionServicePortType {

    Element getObservation(ObservationElement request) throws RemoteException;

    Element getServiceInformation(ServiceInformationElement request) throws RemoteException;

    Element[] describeSensor(Element request) throws RemoteException;

    void destroy(Destroy request) throws RemoteException;
}
