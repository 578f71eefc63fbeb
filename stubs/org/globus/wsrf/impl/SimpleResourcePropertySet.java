// Stand-in for org.globus.wsrf.impl.SimpleResourcePropertySet of the Globus Toolkit 4 Java WS Core: a
// named set of resource properties, one per property name.
package org.globus.wsrf.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.globus.wsrf.ResourceProperty;
import org.globus.wsrf.ResourcePropertySet;

public class SimpleResourcePropertySet implements ResourcePropertySet {

    private QName name;

    private Map properties = new LinkedHashMap();

    public SimpleResourcePropertySet(QName name) {
        this.name = name;
    }

    public QName getName() {
        return name;
    }

    public synchronized boolean add(ResourceProperty property) {
        if (properties.containsKey(property.getName())) {
            return false;
        }
        properties.put(property.getName(), property);
        return true;
    }
}
