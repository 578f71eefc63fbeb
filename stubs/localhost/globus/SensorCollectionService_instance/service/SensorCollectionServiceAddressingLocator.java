// Stand-in for localhost.globus.SensorCollectionService_instance.service.SensorCollectionServiceAddressingLocator
// (WSDL2Java locator of an SCS instance): the port for an instance endpoint calls the SCS service class
// in process (localhost.globus.Container.invoke binds the endpoint's resource), handing it the element
// inside each request wrapper; destroy removes the endpoint's resource from its home.
package localhost.globus.SensorCollectionService_instance.service;

import java.rmi.RemoteException;

import localhost.globus.Container;
import localhost.globus.SensorCollectionService_instance.ObservationElement;
import localhost.globus.SensorCollectionService_instance.SensorCollectionServicePortType;
import localhost.globus.SensorCollectionService_instance.ServiceInformationElement;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.ResourceContext;
import org.oasis.wsrf.lifetime.Destroy;
import org.selmeren.service.globus.scs.impl.SensorCollectionService;
import org.w3c.dom.Element;

public class SensorCollectionServiceAddressingLocator {

    /**
     * The generated Globus locator's port sends each call as a SOAP message over HTTP; this stub's
     * port instead runs SensorCollectionService in process on the caller's thread, with nothing
     * serialized.
     */
    public SensorCollectionServicePortType getSensorCollectionServicePortTypePort(final EndpointReferenceType epr) {
        return new SensorCollectionServicePortType() {

            public Element getObservation(final ObservationElement request) throws RemoteException {
                return (Element) Container.invoke(epr, new Container.Call() {
                    public Object run() throws RemoteException {
                        return new SensorCollectionService().getObservation(request.getGetObservationMsg());
                    }
                });
            }

            public Element getServiceInformation(final ServiceInformationElement request) throws RemoteException {
                return (Element) Container.invoke(epr, new Container.Call() {
                    public Object run() throws RemoteException {
                        return new SensorCollectionService().getServiceInformation(request.getServiceInformation());
                    }
                });
            }

            public Element[] describeSensor(final Element request) throws RemoteException {
                return (Element[]) Container.invoke(epr, new Container.Call() {
                    public Object run() throws RemoteException {
                        return new SensorCollectionService().describeSensor(request);
                    }
                });
            }

            public void destroy(Destroy request) throws RemoteException {
                ResourceContext context = ResourceContext.forEndpoint(epr);
                context.getResourceHome().remove(context.getResourceKey());
            }
        };
    }
}
