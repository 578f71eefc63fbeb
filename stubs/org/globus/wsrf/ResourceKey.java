// Stand-in for org.globus.wsrf.ResourceKey of the Globus Toolkit 4 Java WS Core: the key a resource home
// keeps a resource under; the endpoint reference of the resource carries it (see AddressingUtils).
package org.globus.wsrf;

import javax.xml.namespace.QName;

public interface ResourceKey {

    QName getName();

    Object getValue();
}
