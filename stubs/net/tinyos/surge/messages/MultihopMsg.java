// Stand-in for the TinyOS 1.x Surge application's net.tinyos.surge.messages.MultihopMsg (not on Maven
// Central): the multihop header at the start of a Surge packet: 0-1 sourceaddr, 2-3 originaddr,
// 4-5 seqno, 6 hopcount, little-endian; the Surge readings follow from byte 7.
package net.tinyos.surge.messages;

import net.tinyos.message.Message;

public class MultihopMsg extends Message {

    public static final int HEADER_SIZE = 7;

    public MultihopMsg(byte[] data) {
        super(data);
    }

    public int get_originaddr() {
        return (int) getUIntElement(16, 16);
    }
}
