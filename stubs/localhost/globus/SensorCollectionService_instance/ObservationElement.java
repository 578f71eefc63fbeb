// Stand-in for localhost.globus.SensorCollectionService_instance.ObservationElement (WSDL2Java wrapper
// of the SCS getObservation request): holds the GetObservation element the service takes.
package localhost.globus.SensorCollectionService_instance;

import org.w3c.dom.Element;

public class ObservationElement {

    private Element getObservationMsg;

    public Element getGetObservationMsg() {
        return getObservationMsg;
    }

    public void setGetObservationMsg(Element getObservationMsg) {
        this.getObservationMsg = getObservationMsg;
    }
}
