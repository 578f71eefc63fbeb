// Stand-in for localhost.globus.WebNotificationService_instance.WebNotificationServicePortType (WSDL2Java
// port type of the WNS).
package localhost.globus.WebNotificationService_instance;

import java.rmi.RemoteException;

import org.w3c.dom.Element;

public interface WebNotificationServicePortType {

    RegResponseElement registerUser(Element request) throws RemoteException;

    NotifyResponseElement doNotification(Element request) throws RemoteException;
}
