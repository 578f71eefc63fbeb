// Stand-in for org.globus.wsrf.impl.SimpleResourceKey of the Globus Toolkit 4 Java WS Core: a key name and
// value; two keys are equal when both are.
package org.globus.wsrf.impl;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceKey;

public class SimpleResourceKey implements ResourceKey {

    private QName name;

    private Object value;

    public SimpleResourceKey(QName name, Object value) {
        this.name = name;
        this.value = value;
    }

    public QName getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ResourceKey)) {
            return false;
        }
        ResourceKey other = (ResourceKey) o;
        return name.equals(other.getName())
            && (value == null ? other.getValue() == null : value.equals(other.getValue()));
    }

    public int hashCode() {
        return name.hashCode() ^ (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return name + "=" + value;
    }
}
