// Stand-in for org.globus.wsrf.ResourcePropertySet of the Globus Toolkit 4 Java WS Core: the named set of
// a resource's properties.
package org.globus.wsrf;

import javax.xml.namespace.QName;

public interface ResourcePropertySet {

    QName getName();

    boolean add(ResourceProperty property);
}
