// Stand-in for org.globus.wsrf.NotifyCallback of the Globus Toolkit 4 Java WS Core: the consumer side of
// a subscription, called once per notification.
package org.globus.wsrf;

import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;

public interface NotifyCallback {

    void deliver(List topicPath, EndpointReferenceType producer, Object message);
}
