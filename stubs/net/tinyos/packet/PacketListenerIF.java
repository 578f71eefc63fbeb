// Part of the stand-in for the TinyOS Java SDK's packet sources: what a PhoenixSource hands each
// received packet line to (MoteIF).
package net.tinyos.packet;

public interface PacketListenerIF {
    void packetReceived(String line);
}
