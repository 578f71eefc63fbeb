// Stand-in for org.globus.wsrf.Topic of the Globus Toolkit 4 Java WS Core: a notification topic. A
// subscription names the consumer's callback and the endpoint of the producing resource, which is
// handed to the callback with each notification.
package org.globus.wsrf;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.message.addressing.EndpointReferenceType;

public interface Topic {

    QName getName();

    List getTopicPath();

    void subscribe(NotifyCallback consumer, EndpointReferenceType producer);
}
