package org.selmeren.service.sps.support;

import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.selmeren.util.SensorTypeHandler;

/**
 * Serves the dc-webapp web application (DataCollectorServlet, WEB-INF/web.xml) with Jetty in this
 * JVM, so the servlet shows what the SPS collects here. The port is the one of the DC URL in
 * nosa.xml.
 */
public final class DataCollectorServer {

    private static Server server;

    /**
     * Starts the server once; later calls return the port it listens on.
     */
    public static synchronized int start() throws Exception {
        return start(new URL(SensorTypeHandler.getSensorType().getUrls().get("DC").toString()).getPort());
    }

    /**
     * Port 0 takes a free port; returns the port listened on.
     */
    public static synchronized int start(int port) throws Exception {
        if (server == null) {
            Server jetty = new Server(port);
            String base = DataCollectorServer.class.getClassLoader().getResource("dc-webapp").toExternalForm();
            WebAppContext context = new WebAppContext();
            context.setContextPath("/");
            context.setResourceBase(base);
            context.setDescriptor(base + "/WEB-INF/web.xml");
            context.setParentLoaderPriority(true);
            jetty.setHandler(context);
            jetty.start();
            server = jetty;
        }
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }
}
