// Stand-in for org.globus.wsrf.utils.AddressingUtils of the Globus Toolkit 4 Java WS Core: an endpoint
// reference is the service address plus the resource key as its reference property, so a later call on
// the endpoint finds the same resource (getResourceKey).
package org.globus.wsrf.utils;

import org.apache.axis.message.MessageElement;
import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.message.addressing.ReferencePropertiesType;
import org.apache.axis.types.URI;
import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.impl.SimpleResourceKey;

public class AddressingUtils {

    public static EndpointReferenceType createEndpointReference(String address, ResourceKey key)
        throws URI.MalformedURIException
    {
        EndpointReferenceType epr = new EndpointReferenceType();
        epr.setAddress(new Address(address));
        if (key != null) {
            ReferencePropertiesType properties = new ReferencePropertiesType();
            properties.add(new MessageElement(key.getName(), key.getValue()));
            epr.setProperties(properties);
        }
        return epr;
    }

    /**
     * The key the endpoint carries, or null when it names no resource.
     */
    public static ResourceKey getResourceKey(EndpointReferenceType epr) {
        ReferencePropertiesType properties = epr.getProperties();
        if (properties == null || properties.isEmpty()) {
            return null;
        }
        MessageElement element = (MessageElement) properties.get(0);
        return new SimpleResourceKey(element.getQName(), element.getObjectValue());
    }
}
