// Stand-in for org.globus.wsrf.impl.SimpleResourceProperty of the Globus Toolkit 4 Java WS Core: a named
// resource property keeping its values in a list.
package org.globus.wsrf.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceProperty;

public class SimpleResourceProperty implements ResourceProperty {

    private QName name;

    private List values = new ArrayList();

    public SimpleResourceProperty(QName name) {
        this.name = name;
    }

    public QName getName() {
        return name;
    }

    public synchronized void add(Object value) {
        values.add(value);
    }

    public synchronized Object get(int index) {
        return values.get(index);
    }

    public synchronized void set(int index, Object value) {
        values.set(index, value);
    }
}
