// Stand-in for net.tinyos.packet.PhoenixSource of the TinyOS Java SDK. The device is a TCP port on
// this machine speaking one text line per packet each way (see MoteIF and the README); a tester
// plays the mote with `nc -l PORT`.
package net.tinyos.packet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Vector;

import net.tinyos.util.Messenger;

public class PhoenixSource implements Runnable {
    private int port;
    private Messenger messenger;
    private boolean resurrection = false;
    private Thread reader;
    private PrintWriter out;
    private Vector listeners = new Vector();

    PhoenixSource(int port, Messenger messenger) {
        this.port = port;
        this.messenger = messenger;
    }

    /** Reconnect, once a second, when the device cannot be reached or closes the connection. */
    public void setResurrection() {
        resurrection = true;
    }

    public void registerPacketListener(PacketListenerIF l) {
        listeners.addElement(l);
    }

    /** Starts the one reader thread of this source; later calls do nothing. */
    public synchronized void start() {
        if (reader == null) {
            reader = new Thread(this, "PhoenixSource localhost:" + port);
            reader.setDaemon(true);
            reader.start();
        }
    }

    public void run() {
        boolean reported = false;
        do {
            try {
                Socket socket = new Socket("localhost", port);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
                synchronized (this) {
                    out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "US-ASCII"), true);
                    notifyAll();
                }
                messenger.message("device localhost:" + port + " connected");
                reported = false;
                String line;
                while ((line = in.readLine()) != null) {
                    for (int i = 0; i < listeners.size(); i++) {
                        ((PacketListenerIF) listeners.elementAt(i)).packetReceived(line);
                    }
                }
                socket.close();
                messenger.message("device localhost:" + port + " closed the connection");
            } catch (IOException e) {
                if (!reported) {
                    messenger.message("device localhost:" + port + ": " + e.getMessage());
                    reported = true;
                }
            }
            synchronized (this) {
                out = null;
            }
            if (resurrection) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        } while (resurrection);
    }

    /** Writes one packet line; waits up to a second for the connection. */
    public synchronized void writeLine(String line) throws IOException {
        start();
        if (out == null) {
            try {
                wait(1000);
            } catch (InterruptedException e) {
            }
        }
        if (out == null) {
            throw new IOException("device localhost:" + port + " not connected");
        }
        out.println(line);
        if (out.checkError()) {
            throw new IOException("device localhost:" + port + " write failed");
        }
    }
}
