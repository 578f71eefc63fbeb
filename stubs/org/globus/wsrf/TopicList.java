// Stand-in for org.globus.wsrf.TopicList of the Globus Toolkit 4 Java WS Core: the topics a resource
// publishes, found by name when a consumer subscribes.
package org.globus.wsrf;

import javax.xml.namespace.QName;

public interface TopicList {

    void addTopic(Topic topic);

    Topic getTopic(QName name);
}
