// Stand-in for net.tinyos.message.BaseTOSMsg of the TinyOS Java SDK: the generic message. As a
// MoteIF listener template it receives every packet, whatever its AM type.
package net.tinyos.message;

public class BaseTOSMsg extends Message {
    public BaseTOSMsg() {
        super(0);
    }
}
