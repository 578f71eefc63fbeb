// Stand-in for org.globus.wsrf.ResourceIdentifier of the Globus Toolkit 4 Java WS Core: a resource that names its own id.
package org.globus.wsrf;

public interface ResourceIdentifier {

    Object getID();
}
