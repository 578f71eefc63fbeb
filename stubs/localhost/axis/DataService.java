// Stand-in for the repository's DataService.jws, the Axis web service behind repository.endpoint that
// DBServiceStub calls (outside the project, not served anywhere). It is hosted here by Axis's own
// SimpleAxisServer as the RPC service "DataService" (http://localhost:PORT/axis/services/DataService):
// saveObservation keeps each element it receives, in the order received, and answers true.
//     java localhost.axis.DataService [port]   (default: the port of repository.endpoint)
package localhost.axis;

import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.selmeren.core.ObjectFactory;
import org.w3c.dom.Element;

public class DataService {

    /** The elements received so far (null for a call that sent none). */
    public static final List SAVED = Collections.synchronizedList(new ArrayList());

    public boolean saveObservation(Element op1) {
        SAVED.add(op1);
        return true;
    }

    /**
     * Starts the server on the port, in daemon threads unless it is to keep the JVM running.
     */
    public static SimpleAxisServer start(int port, boolean daemon) throws Exception {
        SOAPService service = new SOAPService(new RPCProvider());
        service.setOption("className", DataService.class.getName());
        service.setOption("allowedMethods", "saveObservation");
        SimpleProvider config = new SimpleProvider();
        config.deployService("DataService", service);
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(config);
        server.setServerSocket(new ServerSocket(port));
        server.start(daemon);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0])
            : new URL(ObjectFactory.newInstance().getProperty("repository.endpoint")).getPort();
        start(port, false);
        // No string concatenation in this class: Axis 1.4 reads its bytecode for the parameter names
        // and cannot read the invokedynamic constants javac 9+ compiles concatenation into.
        System.out.println("DataService at http://localhost:".concat(String.valueOf(port)).concat("/axis/services/DataService"));
    }
}
