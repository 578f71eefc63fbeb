// Stand-in for localhost.globus.WebNotificationService_instance.service.WebNotificationServiceAddressingLocator
// (WSDL2Java locator of the WNS): the port calls the WNS service class in process. The WNS keeps no
// WS-Resource, so no resource is bound; any address (wns.url) reaches the one WNS of this JVM.
package localhost.globus.WebNotificationService_instance.service;

import java.rmi.RemoteException;

import localhost.globus.WebNotificationService_instance.RegResponseElement;
import localhost.globus.WebNotificationService_instance.WebNotificationServicePortType;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.selmeren.service.globus.wns.impl.WebNotificationService;
import org.w3c.dom.Element;

public class WebNotificationServiceAddressingLocator {

    public WebNotificationServicePortType getWebNotificationServicePortTypePort(EndpointReferenceType epr) {
        return new WebNotificationServicePortType() {
            public RegResponseElement registerUser(Element request) throws RemoteException {
                return new WebNotificationService().registerUser(request);
            }
        };
    }
}
