package SensorCode.NOSADemo;

import net.tinyos.message.Message;

/**
 * Fixed-layout result message with Active Message type 0x0a. All fields are big-endian unsigned
 * 16-bit values at byte offsets from base_offset: sourceMoteID 0-1, lastSampleNumber 2-3, channel
 * 4-5 and data[0..6] 6-19. The default size of 26 bytes leaves bytes 20-25 without accessors.
 */
public class ResultMsg extends Message {

    /** The default size of this message type in bytes. */
    public static final int DEFAULT_MESSAGE_SIZE = 26;

    /** The Active Message type associated with this message. */
    public static final int AM_TYPE = 0x0a;

    /** Create a new ResultMsg of size 26. */
    public ResultMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        // The type is set after super in every constructor, so each instance carries AM type 0x0a.
        // Talker registers such an instance with MoteIF as the template for incoming results.
        amTypeSet(AM_TYPE);
    }

    /** Create a new ResultMsg of the given data_length. */
    public ResultMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new ResultMsg with the given data_length
     * and base offset.
     */
    public ResultMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new ResultMsg using the given byte array
     * as backing store.
     */
    public ResultMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new ResultMsg using the given byte array
     * as backing store, with the given base offset.
     */
    public ResultMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new ResultMsg using the given byte array
     * as backing store, with the given base offset and data_length.
     */
    public ResultMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new ResultMsg embedded in the given message
     * starting at the given base offset.
     */
    public ResultMsg(Message msg, int base_offset) {
        // Views DEFAULT_MESSAGE_SIZE bytes of msg starting at base_offset.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new ResultMsg embedded in the given message
     * starting at the given base offset and length.
     */
    public ResultMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Return a String representation of this message. Includes the
     * message type name and the non-indexed field values.
     */
    @Override
    public String toString() {
        // Each field sits in its own try block, so any field past the end of a shorter backing
        // array is skipped while the rest still print.
        String s = "Message <ResultMsg> \n";
        try {
            s += "  [sourceMoteID=0x"+Long.toHexString(get_sourceMoteID())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [lastSampleNumber=0x"+Long.toHexString(get_lastSampleNumber())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [channel=0x"+Long.toHexString(get_channel())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [data[0]=0x"+Long.toHexString(getElement_data(0))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [data[1]=0x"+Long.toHexString(getElement_data(1))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [data[2]=0x"+Long.toHexString(getElement_data(2))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [data[3]=0x"+Long.toHexString(getElement_data(3))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [data[4]=0x"+Long.toHexString(getElement_data(4))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [data[5]=0x"+Long.toHexString(getElement_data(5))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [data[6]=0x"+Long.toHexString(getElement_data(6))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        return s;
    }

    // Message-type-specific access methods appear below.

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: sourceMoteID
    //   Field type: int, unsigned
    //   Offset (bits): 0
    //   Size (bits): 16
    //
    //////////////////////////////////////////////////////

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
        int return_int = 0;
        // Big-endian: bytes 0x00 0x2A read as 42. The result is always 0..65535.
        return_int = (int)((data[base_offset + offset_sourceMoteID() + 0] & 0xFF) << 8) + (int)((data[base_offset + offset_sourceMoteID() + 1] & 0xFF) << 0);
        return return_int;
    }

    /**
     * Set the value of the field 'sourceMoteID' 
     */
    public void set_sourceMoteID(int value) {
        // Only the low 16 bits are stored, so 70000 is written as 4464 (70000 - 65536).
        data[base_offset + offset_sourceMoteID() + 0] = (byte)(value >> 8);
        data[base_offset + offset_sourceMoteID() + 1] = (byte)(value >> 0);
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

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: lastSampleNumber
    //   Field type: int, unsigned
    //   Offset (bits): 16
    //   Size (bits): 16
    //
    //////////////////////////////////////////////////////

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
        int return_int = 0;
        return_int = (int)((data[base_offset + offset_lastSampleNumber() + 0] & 0xFF) << 8) + (int)((data[base_offset + offset_lastSampleNumber() + 1] & 0xFF) << 0);
        return return_int;
    }

    /**
     * Set the value of the field 'lastSampleNumber' 
     */
    public void set_lastSampleNumber(int value) {
        data[base_offset + offset_lastSampleNumber() + 0] = (byte)(value >> 8);
        data[base_offset + offset_lastSampleNumber() + 1] = (byte)(value >> 0);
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

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: channel
    //   Field type: int, unsigned
    //   Offset (bits): 32
    //   Size (bits): 16
    //
    //////////////////////////////////////////////////////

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
        int return_int = 0;
        return_int = (int)((data[base_offset + offset_channel() + 0] & 0xFF) << 8) + (int)((data[base_offset + offset_channel() + 1] & 0xFF) << 0);
        return return_int;
    }

    /**
     * Set the value of the field 'channel' 
     */
    public void set_channel(int value) {
        data[base_offset + offset_channel() + 0] = (byte)(value >> 8);
        data[base_offset + offset_channel() + 1] = (byte)(value >> 0);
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

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: data
    //   Field type: int[], unsigned
    //   Offset (bits): 48
    //   Size of each element (bits): 16
    //
    //////////////////////////////////////////////////////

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
        int offset = 48;
        // The index must be 0..6. Each element is two bytes, so the byte offset is 6 + 2 * index:
        // index 6 gives (48 + 96) / 8 = 18, covering bytes 18-19.
        if (index1 < 0 || index1 >= 7) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 16;
        return (offset / 8);
    }

    /**
     * Return the offset (in bits) of the field 'data'
     */
    public static int offsetBits_data(int index1) {
        int offset = 48;
        if (index1 < 0 || index1 >= 7) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 16;
        return offset;
    }

    /**
     * Return the entire array 'data' as a int[]
     */
    public int[] get_data() {
        // Returns a fresh copy of all 7 elements, so changes to it do not reach the message.
        int tmp[] = new int[7];
        for (int index0 = 0; index0 < numElements_data(0); index0++) {
            tmp[index0] = getElement_data(index0);
        }
        return tmp;
    }

    /**
     * Set the contents of the array 'data' from the given int[]
     */
    public void set_data(int[] value) {
        // Writes value.length elements starting at index 0. Fewer than 7 leaves the remaining
        // elements unchanged. An eighth element throws ArrayIndexOutOfBoundsException after the
        // first seven have been written.
        for (int index0 = 0; index0 < value.length; index0++) {
            setElement_data(index0, value[index0]);
        }
    }

    /**
     * Return an element (as a int) of the array 'data'
     */
    public int getElement_data(int index1) {
        int return_int = 0;
        // Each element is unsigned, 0..65535, with the high byte first.
        return_int = (int)((data[base_offset + offset_data(index1) + 0] & 0xFF) << 8) + (int)((data[base_offset + offset_data(index1) + 1] & 0xFF) << 0);
        return return_int;
    }

    /**
     * Set an element of the array 'data'
     */
    public void setElement_data(int index1, int value) {
        data[base_offset + offset_data(index1) + 0] = (byte)(value >> 8);
        data[base_offset + offset_data(index1) + 1] = (byte)(value >> 0);
    }

    /**
     * Return the total size, in bytes, of the array 'data'
     */
    public static int totalSize_data() {
        // 7 elements of 16 bits make 112 bits, or 14 bytes.
        return (112 / 8);
    }

    /**
     * Return the total size, in bits, of the array 'data'
     */
    public static int totalSizeBits_data() {
        return 112;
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
        return 7;
    }

    /**
     * Return the number of elements in the array 'data'
     * for the given dimension.
     */
    public static int numElements_data(int dimension) {
      // There is one dimension of 7 elements, matching numElements_data() and the bound in
      // offset_data.
      int array_dims[] = { 7,  };
        if (dimension < 0 || dimension >= 1) throw new ArrayIndexOutOfBoundsException();
        if (array_dims[dimension] == 0) throw new IllegalArgumentException("Array dimension "+dimension+" has unknown size");
        return array_dims[dimension];
    }

}
