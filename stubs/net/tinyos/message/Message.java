// Stand-in for net.tinyos.message.Message of the TinyOS Java SDK (no registry serves it): the
// element logic the generated message classes of this project rest on.
package net.tinyos.message;

/**
 * A message is a window of dataLength() bytes of a byte array, starting at base_offset. Element
 * offsets and lengths are in bits from base_offset. UInt/SInt elements are little-endian (least
 * significant byte first), UIntBE elements big-endian. A read or write past the window throws
 * ArrayIndexOutOfBoundsException.
 */
public class Message {
    protected byte[] data;
    protected int base_offset;
    protected int data_length;
    private int am_type;

    public Message(int data_length) {
        this(new byte[data_length], 0, data_length);
    }

    public Message(int data_length, int base_offset) {
        this(new byte[base_offset + data_length], base_offset, data_length);
    }

    public Message(byte[] data) {
        this(data, 0, data.length);
    }

    public Message(byte[] data, int base_offset) {
        this(data, base_offset, data.length - base_offset);
    }

    public Message(byte[] data, int base_offset, int data_length) {
        this.data = data;
        this.base_offset = base_offset;
        this.data_length = data_length;
    }

    /** A view of part of msg, sharing its bytes. */
    public Message(Message msg, int base_offset, int data_length) {
        this(msg.data, msg.base_offset + base_offset, data_length);
    }

    public int amType() {
        return am_type;
    }

    public void amTypeSet(int type) {
        am_type = type;
    }

    public int dataLength() {
        return data_length;
    }

    /** The message bytes, from the first payload byte. */
    public byte[] dataGet() {
        if (base_offset == 0 && data.length == data_length) {
            return data;
        }
        byte[] copy = new byte[data_length];
        System.arraycopy(data, base_offset, copy, 0, data_length);
        return copy;
    }

    public void dataSet(byte[] data) {
        this.data = data;
        this.base_offset = 0;
        this.data_length = data.length;
    }

    private void check(int offset, int length) {
        if (offset < 0 || length <= 0 || length > 64 || offset + length > data_length * 8) {
            throw new ArrayIndexOutOfBoundsException("bits " + offset + ".." + (offset + length - 1)
                    + " outside a message of " + data_length + " bytes");
        }
    }

    public long getUIntElement(int offset, int length) {
        check(offset, length);
        long value = 0;
        for (int i = 0; i < length; i++) {
            int bit = offset + i;
            value |= (long) ((data[base_offset + bit / 8] >> (bit % 8)) & 1) << i;
        }
        return value;
    }

    public void setUIntElement(int offset, int length, long value) {
        check(offset, length);
        for (int i = 0; i < length; i++) {
            int bit = offset + i;
            int index = base_offset + bit / 8;
            if (((value >> i) & 1) != 0) {
                data[index] |= (byte) (1 << (bit % 8));
            } else {
                data[index] &= (byte) ~(1 << (bit % 8));
            }
        }
    }

    /** Sign-extended from length bits: a stored 0xFF in 8 bits reads -1. */
    public long getSIntElement(int offset, int length) {
        long value = getUIntElement(offset, length);
        if (length < 64 && ((value >> (length - 1)) & 1) != 0) {
            value -= 1L << length;
        }
        return value;
    }

    public void setSIntElement(int offset, int length, long value) {
        setUIntElement(offset, length, value);
    }

    public long getUIntBEElement(int offset, int length) {
        check(offset, length);
        long value = 0;
        for (int i = 0; i < length; i++) {
            int bit = offset + i;
            value = (value << 1) | ((data[base_offset + bit / 8] >> (7 - bit % 8)) & 1);
        }
        return value;
    }

    public void setUIntBEElement(int offset, int length, long value) {
        check(offset, length);
        for (int i = 0; i < length; i++) {
            int bit = offset + i;
            int index = base_offset + bit / 8;
            int mask = 1 << (7 - bit % 8);
            if (((value >> (length - 1 - i)) & 1) != 0) {
                data[index] |= (byte) mask;
            } else {
                data[index] &= (byte) ~mask;
            }
        }
    }
}
