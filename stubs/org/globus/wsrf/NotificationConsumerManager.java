// Stand-in for org.globus.wsrf.NotificationConsumerManager of the Globus Toolkit 4 Java WS Core: keeps the
// consumers' callbacks. Each consumer gets an endpoint carrying its own key; a producer port resolves a
// subscription's consumer endpoint back to the callback with getNotifyCallback, in the same JVM.
package org.globus.wsrf;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.container.ServiceHost;
import org.globus.wsrf.impl.SimpleResourceKey;
import org.globus.wsrf.utils.AddressingUtils;

public class NotificationConsumerManager {

    private static final String SERVICE = "NotificationConsumerService";

    private static final QName CONSUMER_KEY = new QName("http://localhost:8080/wsrf/services/" + SERVICE, "ConsumerKey");

    private static NotificationConsumerManager instance = new NotificationConsumerManager();

    private Map callbacks = new HashMap();

    private int nextId = 0;

    private boolean listening = false;

    public static NotificationConsumerManager getInstance() {
        return instance;
    }

    public synchronized void startListening() {
        listening = true;
    }

    public synchronized EndpointReferenceType createNotificationConsumer(NotifyCallback callback)
        throws Exception
    {
        if (!listening) {
            throw new IllegalStateException("startListening must be called first");
        }
        ResourceKey key = new SimpleResourceKey(CONSUMER_KEY, Integer.valueOf(nextId++));
        callbacks.put(key, callback);
        return AddressingUtils.createEndpointReference(ServiceHost.getBaseURL() + SERVICE, key);
    }

    /**
     * The callback of a consumer endpoint made here, or null.
     */
    public synchronized NotifyCallback getNotifyCallback(EndpointReferenceType consumer) {
        ResourceKey key = AddressingUtils.getResourceKey(consumer);
        return key == null ? null : (NotifyCallback) callbacks.get(key);
    }
}
