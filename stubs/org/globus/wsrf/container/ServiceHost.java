// Stand-in for org.globus.wsrf.container.ServiceHost of the Globus Toolkit 4 Java WS Core: the base URL
// of the container the services are addressed under (this machine).
package org.globus.wsrf.container;

import java.io.IOException;
import java.net.URL;

public class ServiceHost {

    public static URL getBaseURL() throws IOException {
        return new URL("http://localhost:8080/wsrf/services/");
    }
}
