/*
 * Creates a new sensor collection WS-Resource on request and returns an endpoint reference that
 * addresses it. createResource first has the current call context's resource home create and
 * register a resource, then builds the address from the container base URL, this service's
 * "instance" option and the new key. A failure in either step is rethrown as RemoteException with
 * a message naming that step.
 */
package org.selmeren.service.globus.scs.impl;

import java.rmi.RemoteException;

import localhost.globus.SCSFactoryService.CreateResource;
import localhost.globus.SCSFactoryService.CreateResourceResponse;

import org.apache.axis.MessageContext;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.container.ServiceHost;
import org.globus.wsrf.utils.AddressingUtils;

public class SensorCollectionServiceFactory {

  /**
   * Creates a new resource through the resource home, then returns an endpoint reference built
   * from the container base URL, this service's "instance" option and the new key.
   */
  public CreateResourceResponse createResource(CreateResource request)
      throws RemoteException
  {
    ResourceKey key = null;
    try {
        SensorCollectionServiceResourceHome home =
            (SensorCollectionServiceResourceHome) ResourceContext.getResourceContext().getResourceHome();
        // create also registers the resource with the home, so a failure after this point leaves a
        // registered resource with no endpoint returned.
        key = home.create();
    } catch (Exception e) {
        throw new RemoteException ("Problem creating resource", e);
    }

    EndpointReferenceType epr = null;
    try {
      String instanceService =
          (String) MessageContext.getCurrentContext().getService().getOption("instance");
      // The base URL and the option are joined with no separator, so any slash between them must
      // come from one of the two texts.
      epr = AddressingUtils.createEndpointReference(ServiceHost.getBaseURL().toString() + instanceService, key);
    } catch (Exception e) {
         throw new RemoteException ("Problem constructing the Endpoint Reference", e);
    }

    CreateResourceResponse response = new CreateResourceResponse();
    response.setEndpointReference(epr);
    return response;
  }
}
