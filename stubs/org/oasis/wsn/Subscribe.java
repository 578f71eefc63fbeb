// Stand-in for org.oasis.wsn.Subscribe (WS-BaseNotification types as generated for the Globus Toolkit 4
// Java WS Core): a subscription request, naming the consumer and the topic.
package org.oasis.wsn;

import org.apache.axis.message.addressing.EndpointReferenceType;

public class Subscribe {

    private EndpointReferenceType consumerReference;

    private TopicExpressionType topicExpression;

    private Boolean useNotify;

    public EndpointReferenceType getConsumerReference() {
        return consumerReference;
    }

    public void setConsumerReference(EndpointReferenceType consumerReference) {
        this.consumerReference = consumerReference;
    }

    public TopicExpressionType getTopicExpression() {
        return topicExpression;
    }

    public void setTopicExpression(TopicExpressionType topicExpression) {
        this.topicExpression = topicExpression;
    }

    /**
     * In process every notification reaches the consumer through NotifyCallback.deliver.
     */
    public Boolean getUseNotify() {
        return useNotify;
    }

    public void setUseNotify(Boolean useNotify) {
        this.useNotify = useNotify;
    }
}
