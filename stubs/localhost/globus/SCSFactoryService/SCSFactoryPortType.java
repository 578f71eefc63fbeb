// Stand-in for localhost.globus.SCSFactoryService.SCSFactoryPortType (WSDL2Java port type of the SCS
// factory service).
package localhost.globus.SCSFactoryService;

import java.rmi.RemoteException;

public interface SCSFactoryPortType {

    CreateResourceResponse createResource(CreateResource request) throws RemoteException;
}
