// Stand-in for org.oasis.wsrf.lifetime.Destroy (WS-ResourceLifetime types as generated for the Globus
// Toolkit 4 Java WS Core): the empty Destroy request; a port's destroy removes the endpoint's resource
// from its home (ResourceContext.forEndpoint(epr): getResourceHome().remove(getResourceKey())).
package org.oasis.wsrf.lifetime;

public class Destroy {
}
