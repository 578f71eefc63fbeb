// Stand-in for localhost.globus.SCSFactoryService.CreateResourceResponse (WSDL2Java type of the SCS
// factory service): the endpoint reference of the resource just created.
package localhost.globus.SCSFactoryService;

import org.apache.axis.message.addressing.EndpointReferenceType;

public class CreateResourceResponse {

    private EndpointReferenceType endpointReference;

    public EndpointReferenceType getEndpointReference() {
        return endpointReference;
    }

    public void setEndpointReference(EndpointReferenceType endpointReference) {
        this.endpointReference = endpointReference;
    }
}
