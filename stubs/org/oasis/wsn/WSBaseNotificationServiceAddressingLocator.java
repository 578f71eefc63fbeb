// Stand-in for org.oasis.wsn.WSBaseNotificationServiceAddressingLocator (generated for the Globus Toolkit 4
// Java WS Core): the NotificationProducer port of a resource's endpoint, in process. subscribe finds the
// endpoint's resource (ResourceContext.forEndpoint), the topic named by the Simple topic expression in its
// topic list, and the consumer's callback (NotificationConsumerManager), and adds the subscription.
package org.oasis.wsn;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.NotificationConsumerManager;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.Resource;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.Topic;
import org.globus.wsrf.TopicListAccessor;

public class WSBaseNotificationServiceAddressingLocator {

    public NotificationProducer getNotificationProducerPort(final EndpointReferenceType producer) {
        return new NotificationProducer() {
            public void subscribe(Subscribe request) throws RemoteException {
                Resource resource = ResourceContext.forEndpoint(producer).getResource();
                QName name = (QName) request.getTopicExpression().getValue();
                Topic topic = resource instanceof TopicListAccessor
                    ? ((TopicListAccessor) resource).getTopicList().getTopic(name) : null;
                if (topic == null) {
                    throw new RemoteException("no topic " + name + " at " + producer.getAddress());
                }
                NotifyCallback consumer = NotificationConsumerManager.getInstance()
                    .getNotifyCallback(request.getConsumerReference());
                if (consumer == null) {
                    throw new RemoteException("no consumer at " + request.getConsumerReference().getAddress());
                }
                topic.subscribe(consumer, producer);
            }
        };
    }
}
