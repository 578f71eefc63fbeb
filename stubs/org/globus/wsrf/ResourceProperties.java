// Stand-in for org.globus.wsrf.ResourceProperties of the Globus Toolkit 4 Java WS Core: a resource with a
// resource property set.
package org.globus.wsrf;

public interface ResourceProperties {

    ResourcePropertySet getResourcePropertySet();
}
