package org.selmeren.core.scs.tinyos.imote;

import net.tinyos.message.Message;

/**
 * This class implements a Java interface to the 'ResultMsg'
 * message type.
 */

public class ResultMsg extends Message {

    /** The default size of this message type in bytes. */
    public static final int DEFAULT_MESSAGE_SIZE = 26;

    /** The Active Message type associated with this message. */
    public static final int AM_TYPE = 10;

    /** Create a new ResultMsg of size 26. */
    public ResultMsg() {
        // Every constructor sets AM type 10, so listeners registered with this message match it.
        // The 26 bytes are three 2-byte fields (6) plus ten 2-byte data elements (20).
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResultMsg of the given data_length. */
    public ResultMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new ResultMsg with the given data_length and base offset.
     */
    public ResultMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new ResultMsg using the given byte array
     * as backing store.
     */
    public ResultMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new ResultMsg using the given byte array
     * as backing store, with the given base offset.
     */
    public ResultMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new ResultMsg using the given byte array
     * as backing store, with the given base offset and data length.
     */
    public ResultMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new ResultMsg embedded in the given message
     * at the given base offset.
     */
    public ResultMsg(Message msg, int base_offset) {
        // When embedded, the length is always DEFAULT_MESSAGE_SIZE unless the three-argument form
        // is used.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new ResultMsg embedded in the given message
     * at the given base offset and length.
     */
    public ResultMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * @return a String representation of this message including the
     * message type name and all field values.
     */
    @Override
    public String toString() {
        String s = "Message <ResultMsg> \n";
        // Each field is read in its own try, so a short backing array prints only the fields that
        // fit and skips the rest.
        try {
            s += "  [sourceMoteID=0x" + Long.toHexString(get_sourceMoteID()) + "]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [lastSampleNumber=0x" + Long.toHexString(get_lastSampleNumber()) + "]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [channel=0x" + Long.toHexString(get_channel()) + "]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [data=";
            for (int i = 0; i < 10; i++) {
                // The & 0xff keeps only the low byte of each 16-bit element, so an element holding
                // 0x1234 prints as 0x34.
                s += "0x" + Long.toHexString(getElement_data(i) & 0xff) + " ";
            }
            s += "]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        return s;
    }

    // Message-type-specific access methods appear below.

    /////////////////////////////////////////////////////////
    // Accessor methods for field: sourceMoteID
    //   Field type: int, unsigned
    //   Offset (bits): 0
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'sourceMoteID' is signed (false).
     */
    public static boolean isSigned_sourceMoteID() {
        return false;
    }

    /**
     * Return whether the field 'sourceMoteID' is an array (false).
     */
    public static boolean isArray_sourceMoteID() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'sourceMoteID'
     */
    public static int offset_sourceMoteID() {
        // The byte offset is the bit offset divided by 8; the field fills bits 0 to 15.
        return (0 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'sourceMoteID'
     */
    public static int offsetBits_sourceMoteID() {
        return 0;
    }

    /**
     * Return the value (as a int) of the field 'sourceMoteID'
     */
    public int get_sourceMoteID() {
        // Reads 16 unsigned bits, so the result is always in 0 to 65535.
        return (int) getUIntElement(offsetBits_sourceMoteID(), 16);
    }

    /**
     * Set the value of the field 'sourceMoteID'
     */
    public void set_sourceMoteID(int value) {
        setUIntElement(offsetBits_sourceMoteID(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'sourceMoteID'
     */
    public static int size_sourceMoteID() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'sourceMoteID'
     */
    public static int sizeBits_sourceMoteID() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: lastSampleNumber
    //   Field type: int, unsigned
    //   Offset (bits): 16
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'lastSampleNumber' is signed (false).
     */
    public static boolean isSigned_lastSampleNumber() {
        return false;
    }

    /**
     * Return whether the field 'lastSampleNumber' is an array (false).
     */
    public static boolean isArray_lastSampleNumber() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'lastSampleNumber'
     */
    public static int offset_lastSampleNumber() {
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'lastSampleNumber'
     */
    public static int offsetBits_lastSampleNumber() {
        return 16;
    }

    /**
     * Return the value (as a int) of the field 'lastSampleNumber'
     */
    public int get_lastSampleNumber() {
        // Bits 16 to 31, bytes 2 to 3 of the payload.
        return (int) getUIntElement(offsetBits_lastSampleNumber(), 16);
    }

    /**
     * Set the value of the field 'lastSampleNumber'
     */
    public void set_lastSampleNumber(int value) {
        setUIntElement(offsetBits_lastSampleNumber(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'lastSampleNumber'
     */
    public static int size_lastSampleNumber() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'lastSampleNumber'
     */
    public static int sizeBits_lastSampleNumber() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: channel
    //   Field type: int, unsigned
    //   Offset (bits): 32
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'channel' is signed (false).
     */
    public static boolean isSigned_channel() {
        return false;
    }

    /**
     * Return whether the field 'channel' is an array (false).
     */
    public static boolean isArray_channel() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'channel'
     */
    public static int offset_channel() {
        return (32 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'channel'
     */
    public static int offsetBits_channel() {
        return 32;
    }

    /**
     * Return the value (as a int) of the field 'channel'
     */
    public int get_channel() {
        // Bits 32 to 47, bytes 4 to 5 of the payload.
        return (int) getUIntElement(offsetBits_channel(), 16);
    }

    /**
     * Set the value of the field 'channel'
     */
    public void set_channel(int value) {
        setUIntElement(offsetBits_channel(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'channel'
     */
    public static int size_channel() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'channel'
     */
    public static int sizeBits_channel() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: data
    //   Field type: int[], unsigned
    //   Offset (bits): 48
    //   Size of each element (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'data' is signed (false).
     */
    public static boolean isSigned_data() {
        return false;
    }

    /**
     * Return whether the field 'data' is an array (true).
     */
    public static boolean isArray_data() {
        return true;
    }

    /**
     * Return the offset (in bytes) of the field 'data'
     */
    public static int offset_data(int index1) {
        // Offset is 48 + 16 × index bits. For index 3 that is 96 bits, which is byte 12. Any index
        // outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        int offset = 48;
        if (index1 < 0 || index1 >= 10) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 16;
        return (offset / 8);
    }

    /**
     * Return the offset (in bits) of the field 'data'
     */
    public static int offsetBits_data(int index1) {
        int offset = 48;
        if (index1 < 0 || index1 >= 10) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 16;
        return offset;
    }

    /**
     * Return an array of all the values of 'data'
     */
    public int[] get_data() {
        int[] tmp = new int[10];
        // The bound comes from numElements_data(0), which is 10, matching the array size.
        for (int index0 = 0; index0 < numElements_data(0); index0++) {
            tmp[index0] = getElement_data(index0);
        }
        return tmp;
    }

    /**
     * Fill in the array 'data' with the data in tmp.
     * The array is assumed to be large enough to hold
     * the data.
     */
    public void set_data(int[] tmp) {
        // Loops over tmp.length, not 10. An eleventh element throws once the first ten are
        // written, and a shorter array leaves the later elements unchanged.
        for (int index0 = 0; index0 < tmp.length; index0++) {
            setElement_data(index0, tmp[index0]);
        }
    }

    /**
     * Return an element (as a int) of the array 'data'
     */
    public int getElement_data(int index1) {
        return (int) getUIntElement(offsetBits_data(index1), 16);
    }

    /**
     * Set an element of the array 'data'
     */
    public void setElement_data(int index1, int value) {
        setUIntElement(offsetBits_data(index1), 16, value);
    }

    /**
     * Return the total size, in bytes, of the array 'data'
     */
    public static int totalSize_data() {
        // 160 bits is 10 elements × 16 bits.
        return (160 / 8);
    }

    /**
     * Return the total size, in bits, of the array 'data'
     */
    public static int totalSizeBits_data() {
        return 160;
    }

    /**
     * Return the size, in bytes, of each element of the array 'data'
     */
    public static int elementSize_data() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of each element of the array 'data'
     */
    public static int elementSizeBits_data() {
        return 16;
    }

    /**
     * Return the number of dimensions in the array 'data'
     */
    public static int numDimensions_data() {
        return 1;
    }

    /**
     * Return the number of elements in the array 'data'
     */
    public static int numElements_data() {
        return 10;
    }

    /**
     * Return the number of elements in the array 'data'
     * for the given dimension.
     */
    public static int numElements_data(int dimension) {
        int array_dims[] = { 10, };
        if (dimension < 0 || dimension >= 1) throw new ArrayIndexOutOfBoundsException();
        // A size of 0 would mark an unknown dimension; the only dimension here is 10.
        if (array_dims[dimension] == 0) throw new IllegalArgumentException("Array dimension " + dimension + " has unknown size");
        return array_dims[dimension];
    }

    /////////////////////////////////////////////////////////
}
