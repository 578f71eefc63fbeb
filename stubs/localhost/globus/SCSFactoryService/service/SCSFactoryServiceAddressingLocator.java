// Stand-in for localhost.globus.SCSFactoryService.service.SCSFactoryServiceAddressingLocator (WSDL2Java
// locator of the SCS factory service). Loading it deploys the SCS in the in-process container: one
// SensorCollectionServiceResourceHome (resources SensorCollectionServiceResource, key name
// SCSResourceReference) for globus/SCSFactoryService and globus/SensorCollectionService_instance. The
// port for a factory endpoint calls SensorCollectionServiceFactory.createResource in process.
package localhost.globus.SCSFactoryService.service;

import java.rmi.RemoteException;

import localhost.globus.Container;
import localhost.globus.SCSFactoryService.CreateResource;
import localhost.globus.SCSFactoryService.CreateResourceResponse;
import localhost.globus.SCSFactoryService.SCSFactoryPortType;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceFactory;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceQnames;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceResource;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceResourceHome;

public class SCSFactoryServiceAddressingLocator {

    static {
        SensorCollectionServiceResourceHome home = new SensorCollectionServiceResourceHome();
        home.setResourceClass(SensorCollectionServiceResource.class);
        home.setKeyTypeName(SensorCollectionServiceQnames.RESOURCE_REFERENCE);
        Container.deploy("globus/SCSFactoryService", "globus/SensorCollectionService_instance", home);
    }

    public SCSFactoryPortType getSCSFactoryPortTypePort(final EndpointReferenceType epr) {
        return new SCSFactoryPortType() {
            public CreateResourceResponse createResource(final CreateResource request) throws RemoteException {
                return (CreateResourceResponse) Container.invoke(epr, new Container.Call() {
                    public Object run() throws RemoteException {
                        return new SensorCollectionServiceFactory().createResource(request);
                    }
                });
            }
        };
    }
}
