// Stand-in for org.globus.wsrf.Resource of the Globus Toolkit 4 Java WS Core: the marker of a WS-Resource.
package org.globus.wsrf;

public interface Resource {
}
