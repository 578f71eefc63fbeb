// Stand-in for localhost.globus.WebNotificationService_instance.RegResponseElement (WSDL2Java wrapper of
// the WNS registerUser response): holds the RegisterUserResponse element.
package localhost.globus.WebNotificationService_instance;

import org.w3c.dom.Element;

public class RegResponseElement {

    private Element regResponseMsg;

    public Element getRegResponseMsg() {
        return regResponseMsg;
    }

    public void setRegResponseMsg(Element regResponseMsg) {
        this.regResponseMsg = regResponseMsg;
    }
}
