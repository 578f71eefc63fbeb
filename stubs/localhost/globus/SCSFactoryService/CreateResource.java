// Stand-in for localhost.globus.SCSFactoryService.CreateResource (WSDL2Java type of the SCS factory
// service, deployed in a Globus Toolkit 4 container that is not rebuilt): the empty request.
package localhost.globus.SCSFactoryService;

public class CreateResource {
}
