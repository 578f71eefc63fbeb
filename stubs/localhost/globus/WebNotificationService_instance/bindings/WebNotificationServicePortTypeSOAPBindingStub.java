// Stand-in for localhost.globus.WebNotificationService_instance.bindings.WebNotificationServicePortTypeSOAPBindingStub
// (WSDL2Java SOAP binding of the WNS): calls the WNS service class in process. The WNS keeps no
// WS-Resource, so no resource is bound; a stub made without an address (the WSDL's default) and one
// from the locator reach the same WNS of this JVM.
package localhost.globus.WebNotificationService_instance.bindings;

import java.rmi.RemoteException;

import localhost.globus.WebNotificationService_instance.NotifyResponseElement;
import localhost.globus.WebNotificationService_instance.RegResponseElement;
import localhost.globus.WebNotificationService_instance.WebNotificationServicePortType;

import org.apache.axis.AxisFault;
import org.selmeren.service.globus.wns.impl.WebNotificationService;
import org.w3c.dom.Element;

public class WebNotificationServicePortTypeSOAPBindingStub implements WebNotificationServicePortType {

    public WebNotificationServicePortTypeSOAPBindingStub() throws AxisFault {
    }

    public RegResponseElement registerUser(Element request) throws RemoteException {
        return new WebNotificationService().registerUser(request);
    }

    public NotifyResponseElement doNotification(Element request) throws RemoteException {
        return new WebNotificationService().doNotification(request);
    }
}
