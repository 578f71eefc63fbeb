// Stand-in for org.globus.wsrf.impl.SimpleTopicList of the Globus Toolkit 4 Java WS Core: the topics of
// one producing resource, by name.
package org.globus.wsrf.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.globus.wsrf.Topic;
import org.globus.wsrf.TopicList;
import org.globus.wsrf.TopicListAccessor;

public class SimpleTopicList implements TopicList {

    private Map topics = new LinkedHashMap();

    /**
     * The producer is not kept: a subscription names the producer's endpoint itself.
     */
    public SimpleTopicList(TopicListAccessor producer) {
    }

    public synchronized void addTopic(Topic topic) {
        topics.put(topic.getName(), topic);
    }

    public synchronized Topic getTopic(QName name) {
        return (Topic) topics.get(name);
    }
}
