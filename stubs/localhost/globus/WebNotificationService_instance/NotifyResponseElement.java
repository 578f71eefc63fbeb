// Stand-in for localhost.globus.WebNotificationService_instance.NotifyResponseElement (WSDL2Java wrapper
// of the WNS doNotification response): holds the DoNotificationResponse element.
package localhost.globus.WebNotificationService_instance;

import org.w3c.dom.Element;

public class NotifyResponseElement {

    private Element notifyResponseMsg;

    public Element getNotifyResponseMsg() {
        return notifyResponseMsg;
    }

    public void setNotifyResponseMsg(Element notifyResponseMsg) {
        this.notifyResponseMsg = notifyResponseMsg;
    }
}
