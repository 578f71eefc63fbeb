// Stand-in for org.globus.wsrf.ResourceProperty of the Globus Toolkit 4 Java WS Core: a named resource
// property holding a list of values.
package org.globus.wsrf;

import javax.xml.namespace.QName;

public interface ResourceProperty {

    QName getName();

    void add(Object value);

    Object get(int index);

    void set(int index, Object value);
}
