package org.selmeren.service.globus.sps.impl;

import java.net.URL;
import java.rmi.RemoteException;

import localhost.globus.SPSFactoryService.CreateResource;
import localhost.globus.SPSFactoryService.CreateResourceResponse;

import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.container.ServiceHost;
import org.globus.wsrf.utils.AddressingUtils;

public class SensorPlanningServiceFactory {


  /**
   * Creates a new resource through the resource home, then returns an endpoint reference built
   * from the container base URL, this service's "instance" option and the new key. A failure in
   * either step is rethrown as a RemoteException with the cause attached.
   */
  public CreateResourceResponse createResource(CreateResource request)
      throws RemoteException
  {
    // Get the Resource Home
    ResourceContext ctx = null;
    SensorPlanningServiceResourceHome home = null;
    ResourceKey     key  = null;

    // Use the ResourceContext to get the ResourceHome object
    // for the SensorPlanningServiceResource.
    EndpointReferenceType epr = null;

    try {
        ctx = ResourceContext.getResourceContext();
        // The cast only succeeds if this service is deployed with a
        // SensorPlanningServiceResourceHome as its resource home.
        home  = (SensorPlanningServiceResourceHome) ctx.getResourceHome();
        key = home.create();
    } catch (Exception e) {
        throw new RemoteException ("Problem creating resource home", e);
    }


    // Use the AddressingUtils to form an Endpoint Reference
    // for the new resource
    try {
      // Get the URL of the service
      URL baseURL    = ServiceHost.getBaseURL();

      // Get the MessageContext in order to get the instance
      // value from the context path
      MessageContext msgCtx =
          MessageContext.getCurrentContext();
      SOAPService thisService = msgCtx.getService();
      // No separator is added between the base URL and this option value, so the option must be
      // written to join the base URL exactly as it is.
      String instanceService = (String)thisService.getOption("instance");

      // String the URL and instance into the proper format
      String instanceURI = baseURL.toString() + instanceService;

      // Create the endpoint reference using the AddressingUtils
      epr = AddressingUtils.createEndpointReference(instanceURI, key);
    } catch (Exception e) {
         throw new RemoteException ("Problem constructing the Endpoint Reference",e);
    }

    // Create the Response object and place the EPR in it.
    // return it
    CreateResourceResponse response = new CreateResourceResponse();
    response.setEndpointReference(epr);
    return response;

  }

}
