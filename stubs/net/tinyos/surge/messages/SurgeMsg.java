// Stand-in for the TinyOS 1.x Surge application's net.tinyos.surge.messages.SurgeMsg (not on Maven
// Central), AM type 17: a Surge packet as the base station forwards it, the multihop header
// (MultihopMsg) then the readings, unsigned 16-bit little-endian: 7-8 light, 9-10 temp,
// 11-12 accelx, 13-14 accely, 15-16 magx, 17-18 magy.
package net.tinyos.surge.messages;

import net.tinyos.message.Message;

public class SurgeMsg extends Message {

    public static final int AM_TYPE = 17;

    public static final int DEFAULT_MESSAGE_SIZE = MultihopMsg.HEADER_SIZE + 12;

    public SurgeMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    private int reading(int i) {
        return (int) getUIntElement((MultihopMsg.HEADER_SIZE + 2 * i) * 8, 16);
    }

    public int get_light() {
        return reading(0);
    }

    public int get_temp() {
        return reading(1);
    }

    public int get_accelx() {
        return reading(2);
    }

    public int get_accely() {
        return reading(3);
    }

    public int get_magx() {
        return reading(4);
    }

    public int get_magy() {
        return reading(5);
    }
}
