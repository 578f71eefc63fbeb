// Stand-in for net.tinyos.message.MessageListener of the TinyOS Java SDK.
package net.tinyos.message;

public interface MessageListener {
    /** to is the destination address of the packet. */
    void messageReceived(int to, Message m);
}
