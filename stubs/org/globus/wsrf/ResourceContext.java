// Stand-in for org.globus.wsrf.ResourceContext of the Globus Toolkit 4 Java WS Core: the resource home
// and resource key of the call running on this thread. With no container here, whatever dispatches a
// call in process binds the context around it:
//     ResourceContext previous = ResourceContext.bind(ResourceContext.forEndpoint(epr));
//     try { ... call the service object ... } finally { ResourceContext.bind(previous); }
// forEndpoint finds the home registered for the endpoint's address (registerHome) and takes the key the
// endpoint carries (AddressingUtils); a factory address carries none, so only getResourceHome answers.
package org.globus.wsrf;

import java.rmi.NoSuchObjectException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.utils.AddressingUtils;

public class ResourceContext {

    private static final ThreadLocal current = new ThreadLocal();

    private static final Map homes = new LinkedHashMap();

    private ResourceHome home;

    private ResourceKey key;

    public ResourceContext(ResourceHome home, ResourceKey key) {
        this.home = home;
        this.key = key;
    }

    /**
     * Returns the context bound to this thread; outside a call there is none.
     */
    public static ResourceContext getResourceContext() {
        ResourceContext context = (ResourceContext) current.get();
        if (context == null) {
            throw new IllegalStateException("no service call is running on this thread");
        }
        return context;
    }

    /**
     * Binds the context to this thread (null unbinds) and returns the one bound before, so nested calls
     * can put it back.
     */
    public static ResourceContext bind(ResourceContext context) {
        ResourceContext previous = (ResourceContext) current.get();
        if (context == null) {
            current.remove();
        } else {
            current.set(context);
        }
        return previous;
    }

    /**
     * Makes the home serve every endpoint whose address ends with the service path, e.g.
     * "globus/SensorCollectionService_instance".
     */
    public static void registerHome(String servicePath, ResourceHome home) {
        synchronized (homes) {
            homes.put(servicePath, home);
        }
    }

    /**
     * The context of a call on the endpoint: the home registered for its address, the key it carries.
     */
    public static ResourceContext forEndpoint(EndpointReferenceType epr) throws NoSuchObjectException {
        String address = epr.getAddress().toString();
        synchronized (homes) {
            for (Iterator it = homes.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                if (address.endsWith((String) entry.getKey())) {
                    return new ResourceContext((ResourceHome) entry.getValue(),
                                               AddressingUtils.getResourceKey(epr));
                }
            }
        }
        throw new NoSuchObjectException("no service at " + address);
    }

    public ResourceHome getResourceHome() {
        return home;
    }

    public ResourceKey getResourceKey() {
        return key;
    }

    public Resource getResource() throws NoSuchObjectException {
        if (key == null) {
            throw new NoSuchObjectException("the call names no resource");
        }
        return home.find(key);
    }
}
