// Stand-in for org.globus.wsrf.TopicListAccessor of the Globus Toolkit 4 Java WS Core: a resource that
// publishes topics.
package org.globus.wsrf;

public interface TopicListAccessor {

    TopicList getTopicList();
}
