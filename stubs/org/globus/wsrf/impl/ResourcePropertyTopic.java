// Stand-in for org.globus.wsrf.impl.ResourcePropertyTopic of the Globus Toolkit 4 Java WS Core: wraps a
// resource property as a topic. Each add or set changes the wrapped property, then calls deliver on every
// subscriber, on the thread that changed it, with a ResourcePropertyValueChangeNotificationElementType
// whose new value (and old value, if setSendOldValue(true)) holds the value as an Axis MessageElement.
package org.globus.wsrf.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.message.MessageElement;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.ResourceProperty;
import org.globus.wsrf.Topic;
import org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType;
import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType;
import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationTypeNewValue;
import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationTypeOldValue;

public class ResourcePropertyTopic implements ResourceProperty, Topic {

    private ResourceProperty property;

    private boolean sendOldValue = false;

    private List consumers = new ArrayList();

    private List producers = new ArrayList();

    public ResourcePropertyTopic(ResourceProperty property) {
        this.property = property;
    }

    public void setSendOldValue(boolean sendOldValue) {
        this.sendOldValue = sendOldValue;
    }

    public QName getName() {
        return property.getName();
    }

    public List getTopicPath() {
        return Collections.singletonList(getName());
    }

    public synchronized void subscribe(NotifyCallback consumer, EndpointReferenceType producer) {
        consumers.add(consumer);
        producers.add(producer);
    }

    public void add(Object value) {
        property.add(value);
        notifySubscribers(null, value);
    }

    public Object get(int index) {
        return property.get(index);
    }

    public void set(int index, Object value) {
        Object oldValue = property.get(index);
        property.set(index, value);
        notifySubscribers(oldValue, value);
    }

    private void notifySubscribers(Object oldValue, Object newValue) {
        List toCall;
        List from;
        synchronized (this) {
            toCall = new ArrayList(consumers);
            from = new ArrayList(producers);
        }
        ResourcePropertyValueChangeNotificationTypeOldValue old = null;
        if (sendOldValue && oldValue != null) {
            old = new ResourcePropertyValueChangeNotificationTypeOldValue(
                new MessageElement[] { toMessageElement(oldValue) });
        }
        ResourcePropertyValueChangeNotificationElementType message =
            new ResourcePropertyValueChangeNotificationElementType(
                new ResourcePropertyValueChangeNotificationType(old,
                    new ResourcePropertyValueChangeNotificationTypeNewValue(
                        new MessageElement[] { toMessageElement(newValue) })));
        // Each subscriber's callback is called directly in this JVM, in subscription order. The
        // Globus class instead sends a Notify message through the container to each subscribed
        // consumer endpoint.
        for (int i = 0; i < toCall.size(); i++) {
            try {
                ((NotifyCallback) toCall.get(i)).deliver(getTopicPath(),
                    (EndpointReferenceType) from.get(i), message);
            } catch (RuntimeException e) {
                // A consumer's failure is its own; the producer and the other consumers go on.
                e.printStackTrace();
            }
        }
    }

    private MessageElement toMessageElement(Object value) {
        if (value instanceof org.w3c.dom.Element) {
            return new MessageElement((org.w3c.dom.Element) value);
        }
        return new MessageElement(getName(), value);
    }
}
