// Stand-in for localhost.globus.WebNotificationService_instance.service.WebNotificationServiceAddressingLocator
// (WSDL2Java locator of the WNS): the port for any WNS address (wns.url) is the SOAP binding stub, which
// calls the WNS service class in process.
package localhost.globus.WebNotificationService_instance.service;

import java.rmi.RemoteException;

import localhost.globus.WebNotificationService_instance.WebNotificationServicePortType;
import localhost.globus.WebNotificationService_instance.bindings.WebNotificationServicePortTypeSOAPBindingStub;

import org.apache.axis.message.addressing.EndpointReferenceType;

public class WebNotificationServiceAddressingLocator {

    public WebNotificationServicePortType getWebNotificationServicePortTypePort(EndpointReferenceType epr)
        throws RemoteException
    {
        return new WebNotificationServicePortTypeSOAPBindingStub();
    }
}
