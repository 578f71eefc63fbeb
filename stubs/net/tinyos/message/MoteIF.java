// Stand-in for net.tinyos.message.MoteIF of the TinyOS Java SDK, over a PhoenixSource (a TCP port
// on this machine). One text line per packet each way:
//   AM GROUP DEST PAYLOAD
// AM type, group and destination in decimal, payload in hex (two digits a byte, spaces allowed),
// e.g. "10 125 65535 0001 0002 0050 0000 0000 0000 0000 0000 0000 0000 000000000000".
package net.tinyos.message;

import java.io.IOException;
import java.util.Vector;

import net.tinyos.packet.BuildSource;
import net.tinyos.packet.PacketListenerIF;
import net.tinyos.packet.PhoenixSource;
import net.tinyos.util.PrintStreamMessenger;

public class MoteIF implements Runnable, PacketListenerIF {
    private PhoenixSource source;
    private int group;
    /** Pairs of template and listener. */
    private Vector templates = new Vector();
    private Vector listeners = new Vector();

    /** The source named by MOTECOM, else sf@localhost:9001, reconnecting when lost; any group. */
    public MoteIF() {
        this(BuildSource.makePhoenix(null, PrintStreamMessenger.err), -1);
        source.setResurrection();
    }

    /** group -1 receives every group. */
    public MoteIF(PhoenixSource source, int group) {
        this.source = source;
        this.group = group;
        source.registerPacketListener(this);
    }

    /**
     * Each packet of the template's AM type reaches l as a new instance of the template's class
     * over the payload; a BaseTOSMsg template receives every packet. Delivery starts here.
     */
    public synchronized void registerListener(Message template, MessageListener l) {
        templates.addElement(template);
        listeners.addElement(l);
        source.start();
    }

    /** Removes l for templates of the same class as template. */
    public synchronized void deregisterListener(Message template, MessageListener l) {
        for (int i = templates.size() - 1; i >= 0; i--) {
            if (templates.elementAt(i).getClass() == template.getClass() && listeners.elementAt(i) == l) {
                templates.removeElementAt(i);
                listeners.removeElementAt(i);
            }
        }
    }

    /** dest -1 or 65535 is broadcast. */
    public void send(int dest, Message m) throws IOException {
        StringBuffer line = new StringBuffer();
        line.append(m.amType()).append(' ').append(group).append(' ').append(dest & 0xffff).append(' ');
        byte[] bytes = m.dataGet();
        for (int i = 0; i < m.dataLength(); i++) {
            line.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        source.writeLine(line.toString());
    }

    /** Delivery runs on the source's one reader thread, so packets are delivered once. */
    public void run() {
        source.start();
    }

    public void packetReceived(String line) {
        String[] f = line.trim().split("\\s+");
        if (f.length < 3) {
            return;
        }
        int am, packetGroup, dest;
        byte[] payload;
        try {
            am = Integer.parseInt(f[0]);
            packetGroup = Integer.parseInt(f[1]);
            dest = Integer.parseInt(f[2]);
            StringBuffer hex = new StringBuffer();
            for (int i = 3; i < f.length; i++) {
                hex.append(f[i]);
            }
            payload = new byte[hex.length() / 2];
            for (int i = 0; i < payload.length; i++) {
                payload[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            if (hex.length() % 2 != 0) {
                throw new NumberFormatException("odd number of hex digits");
            }
        } catch (NumberFormatException e) {
            PrintStreamMessenger.err.message("bad packet line \"" + line + "\": " + e.getMessage());
            return;
        }
        if (group != -1 && packetGroup != group) {
            return;
        }
        Vector t, l;
        synchronized (this) {
            t = (Vector) templates.clone();
            l = (Vector) listeners.clone();
        }
        for (int i = 0; i < t.size(); i++) {
            Message template = (Message) t.elementAt(i);
            if (template.amType() != am && !(template instanceof BaseTOSMsg)) {
                continue;
            }
            try {
                Message msg = (Message) template.getClass().getDeclaredConstructor().newInstance();
                msg.dataSet(payload);
                msg.amTypeSet(am);
                ((MessageListener) l.elementAt(i)).messageReceived(dest, msg);
            } catch (Exception e) {
                PrintStreamMessenger.err.message("packet \"" + line + "\" not delivered: " + e);
                e.printStackTrace();
            }
        }
    }
}
