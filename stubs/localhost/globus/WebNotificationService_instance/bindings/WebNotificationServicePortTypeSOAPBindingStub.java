// Stand-in for localhost.globus.WebNotificationService_instance.bindings.WebNotificationServicePortTypeSOAPBindingStub
// (WSDL2Java SOAP binding of the WNS). The project only constructs it; calls go through
// service.WebNotificationServiceAddressingLocator.
package localhost.globus.WebNotificationService_instance.bindings;

import org.apache.axis.AxisFault;

public class WebNotificationServicePortTypeSOAPBindingStub {

    public WebNotificationServicePortTypeSOAPBindingStub() throws AxisFault {
    }
}
