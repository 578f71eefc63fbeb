// Stand-in for localhost.globus.SPSFactoryService.service.SPSFactoryServiceAddressingLocator (WSDL2Java
// locator of the SPS factory service). Loading it deploys the SPS in the in-process container: one
// SensorPlanningServiceResourceHome (resources SensorPlanningServiceResource, key name
// SPSResourceReference) for globus/SPSFactoryService and globus/SensorPlanningService_instance, and the
// factory's Axis option "instance"; and, as the container also serves the SPS web application, the
// DataCollectorServlet (DataCollectorServer). The port for a factory endpoint calls
// SensorPlanningServiceFactory.createResource in process.
package localhost.globus.SPSFactoryService.service;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import localhost.globus.Container;
import localhost.globus.SPSFactoryService.CreateResource;
import localhost.globus.SPSFactoryService.CreateResourceResponse;
import localhost.globus.SPSFactoryService.SPSFactoryPortType;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceFactory;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceQnames;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceResource;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceResourceHome;
import org.selmeren.service.sps.support.DataCollectorServer;

public class SPSFactoryServiceAddressingLocator {

    static {
        SensorPlanningServiceResourceHome home = new SensorPlanningServiceResourceHome();
        home.setResourceClass(SensorPlanningServiceResource.class);
        home.setKeyTypeName(new QName(SensorPlanningServiceQnames.NS, "SPSResourceReference"));
        Container.deploy("globus/SPSFactoryService", "globus/SensorPlanningService_instance", home);
        try {
            DataCollectorServer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SPSFactoryPortType getSPSFactoryPortTypePort(final EndpointReferenceType epr) {
        return new SPSFactoryPortType() {
            public CreateResourceResponse createResource(final CreateResource request) throws RemoteException {
                return (CreateResourceResponse) Container.invoke(epr, new Container.Call() {
                    public Object run() throws RemoteException {
                        return new SensorPlanningServiceFactory().createResource(request);
                    }
                });
            }
        };
    }
}
