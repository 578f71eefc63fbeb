/*
 * Checks the byte layout of three command-message classes by setting fields and comparing the raw
 * bytes that dataGet returns. The MicaZ and NOSADemo messages store multi-byte fields high byte
 * first, the techfest message low byte first. The NOSADemo and MicaZ argument fields overlay the
 * same bytes.
 */
package SensorCode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageCodecTest {
    @Test
    public void micaZCommandIsBigEndian() {
        SensorCode.NOSADemo_MicaZ.CmdMsg m = new SensorCode.NOSADemo_MicaZ.CmdMsg();
        // 258 is 0x0102, and it shows up as 1, 2 at bytes 2 and 3.
        m.set_source(258);
        m.set_args_ss_args_interval(0x00010002L);
        assertArrayEquals(new byte[] {0, 0, 1, 2, 0, 0, 0, 1, 0, 2, 0}, m.dataGet());
        // The interval 0x00010002 fills bytes 6 to 9 as 0, 1, 0, 2. destaddr shares the first two
        // of those bytes, so it reads 0x0001 = 1.
        assertEquals(1, m.get_args_rl_args_destaddr());
    }

    @Test
    public void nosaDemoCommandArgsShareTheBytesAfterHopCount() {
        SensorCode.NOSADemo.CmdMsg m = new SensorCode.NOSADemo.CmdMsg();
        m.set_args_rl_args_destaddr(258);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 1, 2, 0, 0, 0, 0}, m.dataGet());
        // destaddr puts 1, 2 in bytes 5 and 6. nsamples overlays the same two bytes and reads 258,
        // and element 1 of the untyped args is byte 6, which holds 2.
        assertEquals(258, m.get_args_ss_args_nsamples());
        assertEquals(2, m.getElement_args_untyped_args(1));
    }

    @Test
    public void techfestCommandIsLittleEndianAndSigned() {
        org.selmeren.demo.techfest.CmdMsg m = new org.selmeren.demo.techfest.CmdMsg();
        m.set_source(258);
        m.set_args_ss_args_interval(4294967295L);
        m.set_seqno((byte) -1);
        assertArrayEquals(new byte[] {-1, 0, 2, 1, 0, 0, 0, -1, -1, -1, -1}, m.dataGet());
        // 4294967295 is 2^32 - 1, so it fills four 0xff bytes and still reads back whole as a
        // long.
        assertEquals(4294967295L, m.get_args_ss_args_interval());
        // The same seqno byte 0xff reads -1 signed and 255 unsigned.
        assertEquals(-1L, m.getSIntElement(m.offsetBits_seqno(), 8));
        assertEquals(255L, m.getUIntElement(m.offsetBits_seqno(), 8));
    }
}
