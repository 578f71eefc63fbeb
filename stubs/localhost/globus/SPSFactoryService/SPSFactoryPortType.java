// Stand-in for localhost.globus.SPSFactoryService.SPSFactoryPortType (WSDL2Java port type of the SPS
// factory service).
package localhost.globus.SPSFactoryService;

import java.rmi.RemoteException;

public interface SPSFactoryPortType {

    CreateResourceResponse createResource(CreateResource request) throws RemoteException;
}
