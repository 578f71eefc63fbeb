// Stand-in for localhost.globus.SPSFactoryService.CreateResource (WSDL2Java type of the SPS factory
// service, deployed in a Globus Toolkit 4 container that is not rebuilt): the empty request.
package localhost.globus.SPSFactoryService;

public class CreateResource {
}
