// Stand-in for org.oasis.wsn.TopicExpressionType (WS-BaseNotification types as generated for the Globus
// Toolkit 4 Java WS Core): a topic expression; in the Simple dialect the value is the topic's QName.
package org.oasis.wsn;

public class TopicExpressionType {

    private String dialect;

    private Object value;

    public String getDialect() {
        return dialect;
    }

    public void setDialect(String dialect) {
        this.dialect = dialect;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
