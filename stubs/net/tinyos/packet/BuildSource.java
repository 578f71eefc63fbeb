// Stand-in for net.tinyos.packet.BuildSource of the TinyOS Java SDK. Only "sf@HOST:PORT" sources
// exist here; the port is always opened on this machine (localhost).
package net.tinyos.packet;

import net.tinyos.util.Messenger;

public class BuildSource {
    public static final String DEFAULT_SOURCE = "sf@localhost:9001";

    /**
     * A comm string other than sf@HOST:PORT ("tossim-serial", "serial@...", "" or null) takes
     * MOTECOM, from the system properties or else the environment, else sf@localhost:9001.
     */
    public static PhoenixSource makePhoenix(String name, Messenger messenger) {
        if (name == null || !name.startsWith("sf@")) {
            name = System.getProperty("MOTECOM", System.getenv("MOTECOM"));
        }
        if (name == null || !name.startsWith("sf@")) {
            name = DEFAULT_SOURCE;
        }
        int port = Integer.parseInt(name.substring(name.lastIndexOf(':') + 1).trim());
        return new PhoenixSource(port, messenger);
    }
}
