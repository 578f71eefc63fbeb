// Stand-in for the Globus Toolkit 4 container that hosts the SCS, SPS and WNS (a host that is not
// rebuilt). deploy does what the container's deployment (server-config.wsdd, jndi-config.xml) sets up
// for a factory service and its instance service: one resource home serving both paths (through
// ResourceContext.registerHome) and the factory's Axis option "instance". invoke runs one call of a
// locator's port in process, on the caller's thread, as the container dispatches it: ResourceContext
// bound to the endpoint's home and key, and for a factory the Axis MessageContext of that service made
// current; both are put back afterwards, so calls may nest (the SPS calls the SCS). A RemoteException
// the service throws reaches the caller as it is.
package localhost.globus;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.server.AxisServer;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.ResourceHome;

public class Container extends AxisServer {

    /**
     * One call on a port: the service object's method, run by invoke.
     */
    public abstract static class Call {
        public abstract Object run() throws RemoteException;
    }

    private static final Map factories = new HashMap();

    private static Container engine;

    private Container() {
        super(new org.apache.axis.configuration.SimpleProvider());
    }

    public static synchronized void deploy(String factoryPath, String instancePath, ResourceHome home) {
        ResourceContext.registerHome(factoryPath, home);
        ResourceContext.registerHome(instancePath, home);
        SOAPService factory = new SOAPService();
        factory.setOption("instance", instancePath);
        factories.put(factoryPath, factory);
        if (engine == null) {
            engine = new Container();
        }
    }

    public static Object invoke(EndpointReferenceType epr, Call call) throws RemoteException {
        ResourceContext previous = ResourceContext.bind(ResourceContext.forEndpoint(epr));
        MessageContext previousMessage = getCurrentMessageContext();
        setCurrentMessageContext(messageContext(epr.getAddress().toString()));
        try {
            return call.run();
        } finally {
            setCurrentMessageContext(previousMessage);
            ResourceContext.bind(previous);
        }
    }

    private static synchronized MessageContext messageContext(String address) throws AxisFault {
        MessageContext context = new MessageContext(engine);
        for (java.util.Iterator it = factories.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (address.endsWith((String) entry.getKey())) {
                context.setService((SOAPService) entry.getValue());
            }
        }
        return context;
    }
}
