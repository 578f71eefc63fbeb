// Stand-in for localhost.globus.SensorCollectionService_instance.ServiceInformationElement (WSDL2Java
// wrapper of the SCS getServiceInformation request): holds the id element the service takes.
package localhost.globus.SensorCollectionService_instance;

import org.w3c.dom.Element;

public class ServiceInformationElement {

    private Element serviceInformation;

    public Element getServiceInformation() {
        return serviceInformation;
    }

    public void setServiceInformation(Element serviceInformation) {
        this.serviceInformation = serviceInformation;
    }
}
