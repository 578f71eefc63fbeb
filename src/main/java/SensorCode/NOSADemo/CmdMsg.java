package SensorCode.NOSADemo;

import net.tinyos.message.Message;

/**
 * Fixed-layout command message with Active Message type 0x08. Multi-byte fields are big-endian,
 * with the most significant byte first. Byte offsets from base_offset are: seqno 0, action 1,
 * source 2-3, hop_count 4, args.ss.args.nsamples 5-6 and args.ss.args.interval 7-10. args is a
 * union: args.rl.args.destaddr 5-6 and args.untyped.args 5-8 share those bytes. Accessors index
 * the backing array directly, so a field past its end throws ArrayIndexOutOfBoundsException.
 */
public class CmdMsg extends Message {

    /** The default size of this message type in bytes. */
    public static final int DEFAULT_MESSAGE_SIZE = 11;

    /** The Active Message type associated with this message. */
    public static final int AM_TYPE = 0x08;

    /** Create a new CmdMsg of size 11. */
    public CmdMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        // The type is set after super in every constructor, so each instance carries AM type 0x08
        // whichever constructor built it.
        amTypeSet(AM_TYPE);
    }

    /** Create a new CmdMsg of the given data_length. */
    public CmdMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new CmdMsg with the given data_length
     * and base offset.
     */
    public CmdMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new CmdMsg using the given byte array
     * as backing store.
     */
    public CmdMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new CmdMsg using the given byte array
     * as backing store, with the given base offset.
     */
    public CmdMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new CmdMsg using the given byte array
     * as backing store, with the given base offset and data_length.
     */
    public CmdMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new CmdMsg embedded in the given message
     * starting at the given base offset.
     */
    public CmdMsg(Message msg, int base_offset) {
        // Views DEFAULT_MESSAGE_SIZE bytes of msg starting at base_offset. Use the three-argument
        // form for any other length.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /**
     * 
     * Create a new CmdMsg embedded in the given message
     * starting at the given base offset and length.
     */
    public CmdMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Return a String representation of this message. Includes the
     * message type name and the non-indexed field values.
     */
    @Override
    public String toString() {
        // Each field is read in its own try block, so a field lying past the end of the backing
        // array is left out while the other fields still print.
        String s = "Message <CmdMsg> \n";
        try {
            // Byte fields come back signed and widen to long with sign extension, so a seqno of
            // 0xC8 prints as ffffffffffffffc8.
            s += "  [seqno=0x"+Long.toHexString(get_seqno())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [action=0x"+Long.toHexString(get_action())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [source=0x"+Long.toHexString(get_source())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [hop_count=0x"+Long.toHexString(get_hop_count())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [args.ss.args.nsamples=0x"+Long.toHexString(get_args_ss_args_nsamples())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [args.ss.args.interval=0x"+Long.toHexString(get_args_ss_args_interval())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [args.rl.args.destaddr=0x"+Long.toHexString(get_args_rl_args_destaddr())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [args.untyped.args[0]=0x"+Long.toHexString(getElement_args_untyped_args(0))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [args.untyped.args[1]=0x"+Long.toHexString(getElement_args_untyped_args(1))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [args.untyped.args[2]=0x"+Long.toHexString(getElement_args_untyped_args(2))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        try {
            s += "  [args.untyped.args[3]=0x"+Long.toHexString(getElement_args_untyped_args(3))+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        return s;
    }

    // Message-type-specific access methods appear below.

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: seqno
    //   Field type: byte, unsigned
    //   Offset (bits): 0
    //   Size (bits): 8
    //
    //////////////////////////////////////////////////////

    /**
     * Return whether the field 'seqno' is signed (false).
     */
    public static boolean isSigned_seqno() {
        return false;
    }

    /**
     * Return whether the field 'seqno' is an array (false).
     */
    public static boolean isArray_seqno() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'seqno'
     */
    public static int offset_seqno() {
        return 0;
    }

    /**
     * Return the offset (in bits) of the field 'seqno'
     */
    public static int offsetBits_seqno() {
        return 0;
    }

    /**
     * Return the value (as a byte) of the field 'seqno'
     */
    public byte get_seqno() {
        byte return_byte = 0;
        // Masking with (byte)255 keeps every bit, so the raw signed byte is returned: a stored
        // 0xC8 comes back as -56. Callers who want 0..255 must apply & 0xFF themselves.
        return_byte = (byte)((byte)(data[base_offset + offset_seqno()] & (byte)255));
        return return_byte;
    }

    /**
     * Set the value of the field 'seqno' 
     */
    public void set_seqno(byte value) {
        data[base_offset + offset_seqno()] = (byte)value; 
    }

    /**
     * Return the size, in bytes, of the field 'seqno'
     */
    public static int size_seqno() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of the field 'seqno'
     */
    public static int sizeBits_seqno() {
        return 8;
    }

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: action
    //   Field type: byte, unsigned
    //   Offset (bits): 8
    //   Size (bits): 8
    //
    //////////////////////////////////////////////////////

    /**
     * Return whether the field 'action' is signed (false).
     */
    public static boolean isSigned_action() {
        return false;
    }

    /**
     * Return whether the field 'action' is an array (false).
     */
    public static boolean isArray_action() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'action'
     */
    public static int offset_action() {
        return (8 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'action'
     */
    public static int offsetBits_action() {
        return 8;
    }

    /**
     * Return the value (as a byte) of the field 'action'
     */
    public byte get_action() {
        byte return_byte = 0;
        return_byte = (byte)((byte)(data[base_offset + offset_action()] & (byte)255));
        return return_byte;
    }

    /**
     * Set the value of the field 'action' 
     */
    public void set_action(byte value) {
        data[base_offset + offset_action()] = (byte)value; 
    }

    /**
     * Return the size, in bytes, of the field 'action'
     */
    public static int size_action() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of the field 'action'
     */
    public static int sizeBits_action() {
        return 8;
    }

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: source
    //   Field type: int, unsigned
    //   Offset (bits): 16
    //   Size (bits): 16
    //
    //////////////////////////////////////////////////////

    /**
     * Return whether the field 'source' is signed (false).
     */
    public static boolean isSigned_source() {
        return false;
    }

    /**
     * Return whether the field 'source' is an array (false).
     */
    public static boolean isArray_source() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'source'
     */
    public static int offset_source() {
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'source'
     */
    public static int offsetBits_source() {
        return 16;
    }

    /**
     * Return the value (as a int) of the field 'source'
     */
    public int get_source() {
        int return_int = 0;
        // Big-endian: bytes 2 and 3 hold the high and low halves, so 0x12 followed by 0x34 reads
        // as 0x1234 (4660). The result is always 0..65535.
        return_int = (int)((data[base_offset + offset_source() + 0] & 0xFF) << 8) + (int)((data[base_offset + offset_source() + 1] & 0xFF) << 0);
        return return_int;
    }

    /**
     * Set the value of the field 'source' 
     */
    public void set_source(int value) {
        // Only the low 16 bits of value are kept, so set_source(0x12345) stores 0x2345.
        data[base_offset + offset_source() + 0] = (byte)(value >> 8);
        data[base_offset + offset_source() + 1] = (byte)(value >> 0);
    }

    /**
     * Return the size, in bytes, of the field 'source'
     */
    public static int size_source() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'source'
     */
    public static int sizeBits_source() {
        return 16;
    }

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: hop_count
    //   Field type: short, unsigned
    //   Offset (bits): 32
    //   Size (bits): 8
    //
    //////////////////////////////////////////////////////

    /**
     * Return whether the field 'hop_count' is signed (false).
     */
    public static boolean isSigned_hop_count() {
        return false;
    }

    /**
     * Return whether the field 'hop_count' is an array (false).
     */
    public static boolean isArray_hop_count() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'hop_count'
     */
    public static int offset_hop_count() {
        return (32 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'hop_count'
     */
    public static int offsetBits_hop_count() {
        return 32;
    }

    /**
     * Return the value (as a short) of the field 'hop_count'
     */
    public short get_hop_count() {
        short return_short = 0;
        // Masking with 0xFF gives 0..255 in a short, unlike the byte getters above.
        return_short = (short)(data[base_offset + offset_hop_count()] & 0xFF);
        return return_short;
    }

    /**
     * Set the value of the field 'hop_count' 
     */
    public void set_hop_count(short value) {
        // Only the low 8 bits are stored, so 300 is written as 44 and reads back as 44.
        data[base_offset + offset_hop_count()] = (byte)(value & 0xFF);
    }

    /**
     * Return the size, in bytes, of the field 'hop_count'
     */
    public static int size_hop_count() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of the field 'hop_count'
     */
    public static int sizeBits_hop_count() {
        return 8;
    }

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: args.ss.args.nsamples
    //   Field type: short, unsigned
    //   Offset (bits): 40
    //   Size (bits): 16
    //
    //////////////////////////////////////////////////////

    /**
     * Return whether the field 'args.ss.args.nsamples' is signed (false).
     */
    public static boolean isSigned_args_ss_args_nsamples() {
        return false;
    }

    /**
     * Return whether the field 'args.ss.args.nsamples' is an array (false).
     */
    public static boolean isArray_args_ss_args_nsamples() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'args.ss.args.nsamples'
     */
    public static int offset_args_ss_args_nsamples() {
        return (40 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'args.ss.args.nsamples'
     */
    public static int offsetBits_args_ss_args_nsamples() {
        return 40;
    }

    /**
     * Return the value (as a short) of the field 'args.ss.args.nsamples'
     */
    public short get_args_ss_args_nsamples() {
        short return_short = 0;
        // The unsigned 16-bit value is narrowed to short, so stored bytes 0xFF 0xFF return -1. Any
        // value from 0x8000 up comes back negative.
        return_short = (short)(((data[base_offset + offset_args_ss_args_nsamples() + 0] & 0xFF) << 8) + ((data[base_offset + offset_args_ss_args_nsamples() + 1] & 0xFF) << 0));
        return return_short;
    }

    /**
     * Set the value of the field 'args.ss.args.nsamples' 
     */
    public void set_args_ss_args_nsamples(short value) {
        // The shift sign-extends a negative short, but the byte cast keeps only bits 8-15, so -1
        // stores 0xFF 0xFF.
        data[base_offset + offset_args_ss_args_nsamples() + 0] = (byte)(value >> 8);
        data[base_offset + offset_args_ss_args_nsamples() + 1] = (byte)(value >> 0);
    }

    /**
     * Return the size, in bytes, of the field 'args.ss.args.nsamples'
     */
    public static int size_args_ss_args_nsamples() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'args.ss.args.nsamples'
     */
    public static int sizeBits_args_ss_args_nsamples() {
        return 16;
    }

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: args.ss.args.interval
    //   Field type: long, unsigned
    //   Offset (bits): 56
    //   Size (bits): 32
    //
    //////////////////////////////////////////////////////

    /**
     * Return whether the field 'args.ss.args.interval' is signed (false).
     */
    public static boolean isSigned_args_ss_args_interval() {
        return false;
    }

    /**
     * Return whether the field 'args.ss.args.interval' is an array (false).
     */
    public static boolean isArray_args_ss_args_interval() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'args.ss.args.interval'
     */
    public static int offset_args_ss_args_interval() {
        return (56 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'args.ss.args.interval'
     */
    public static int offsetBits_args_ss_args_interval() {
        return 56;
    }

    /**
     * Return the value (as a long) of the field 'args.ss.args.interval'
     */
    public long get_args_ss_args_interval() {
        long return_long = 0;
        // Each byte is widened to long before shifting, so the 32-bit value stays unsigned: bytes
        // 0xFF 0xFF 0xFF 0xFF read as 4294967295 rather than -1.
        return_long = ((long)(data[base_offset + offset_args_ss_args_interval() + 0] & 0xFF) << 24) + ((long)(data[base_offset + offset_args_ss_args_interval() + 1] & 0xFF) << 16) + ((long)(data[base_offset + offset_args_ss_args_interval() + 2] & 0xFF) << 8) + ((long)(data[base_offset + offset_args_ss_args_interval() + 3] & 0xFF) << 0);
        return return_long;
    }

    /**
     * Set the value of the field 'args.ss.args.interval' 
     */
    public void set_args_ss_args_interval(long value) {
        // Only the low 32 bits of value are written, so 0x100000001L stores 0x00000001.
        data[base_offset + offset_args_ss_args_interval() + 0] = (byte)(value >> 24);
        data[base_offset + offset_args_ss_args_interval() + 1] = (byte)(value >> 16);
        data[base_offset + offset_args_ss_args_interval() + 2] = (byte)(value >> 8);
        data[base_offset + offset_args_ss_args_interval() + 3] = (byte)(value >> 0);
    }

    /**
     * Return the size, in bytes, of the field 'args.ss.args.interval'
     */
    public static int size_args_ss_args_interval() {
        return (32 / 8);
    }

    /**
     * Return the size, in bits, of the field 'args.ss.args.interval'
     */
    public static int sizeBits_args_ss_args_interval() {
        return 32;
    }

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: args.rl.args.destaddr
    //   Field type: int, unsigned
    //   Offset (bits): 40
    //   Size (bits): 16
    //
    //////////////////////////////////////////////////////

    /**
     * Return whether the field 'args.rl.args.destaddr' is signed (false).
     */
    public static boolean isSigned_args_rl_args_destaddr() {
        return false;
    }

    /**
     * Return whether the field 'args.rl.args.destaddr' is an array (false).
     */
    public static boolean isArray_args_rl_args_destaddr() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'args.rl.args.destaddr'
     */
    public static int offset_args_rl_args_destaddr() {
        return (40 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'args.rl.args.destaddr'
     */
    public static int offsetBits_args_rl_args_destaddr() {
        return 40;
    }

    /**
     * Return the value (as a int) of the field 'args.rl.args.destaddr'
     */
    public int get_args_rl_args_destaddr() {
        int return_int = 0;
        // Uses the same big-endian layout as source, at bytes 5-6, and returns 0..65535.
        return_int = (int)((data[base_offset + offset_args_rl_args_destaddr() + 0] & 0xFF) << 8) + (int)((data[base_offset + offset_args_rl_args_destaddr() + 1] & 0xFF) << 0);
        return return_int;
    }

    /**
     * Set the value of the field 'args.rl.args.destaddr' 
     */
    public void set_args_rl_args_destaddr(int value) {
        data[base_offset + offset_args_rl_args_destaddr() + 0] = (byte)(value >> 8);
        data[base_offset + offset_args_rl_args_destaddr() + 1] = (byte)(value >> 0);
    }

    /**
     * Return the size, in bytes, of the field 'args.rl.args.destaddr'
     */
    public static int size_args_rl_args_destaddr() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'args.rl.args.destaddr'
     */
    public static int sizeBits_args_rl_args_destaddr() {
        return 16;
    }

    //////////////////////////////////////////////////////
    //
    // Accessor methods for field: args.untyped.args
    //   Field type: short[], unsigned
    //   Offset (bits): 40
    //   Size of each element (bits): 8
    //
    //////////////////////////////////////////////////////

    /**
     * Return whether the field 'args.untyped.args' is signed (false).
     */
    public static boolean isSigned_args_untyped_args() {
        return false;
    }

    /**
     * Return whether the field 'args.untyped.args' is an array (true).
     */
    public static boolean isArray_args_untyped_args() {
        return true;
    }

    /**
     * Return the offset (in bytes) of the field 'args.untyped.args'
     */
    public static int offset_args_untyped_args(int index1) {
        // The element index must be 0..3. The byte offset is 5 + index, so index 2 gives (40 +
        // 16) / 8 = 7.
        int offset = 40;
        if (index1 < 0 || index1 >= 4) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 8;
        return (offset / 8);
    }

    /**
     * Return the offset (in bits) of the field 'args.untyped.args'
     */
    public static int offsetBits_args_untyped_args(int index1) {
        int offset = 40;
        if (index1 < 0 || index1 >= 4) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 8;
        return offset;
    }

    /**
     * Return the entire array 'args.untyped.args' as a short[]
     */
    public short[] get_args_untyped_args() {
        // Returns a fresh copy, so changing it does not change the message.
        short tmp[] = new short[4];
        for (int index0 = 0; index0 < numElements_args_untyped_args(0); index0++) {
            tmp[index0] = getElement_args_untyped_args(index0);
        }
        return tmp;
    }

    /**
     * Set the contents of the array 'args.untyped.args' from the given short[]
     */
    public void set_args_untyped_args(short[] value) {
        // Writes value.length elements starting at index 0. Fewer than 4 leaves the remaining
        // elements unchanged. A fifth element throws ArrayIndexOutOfBoundsException after the
        // first four have been written.
        for (int index0 = 0; index0 < value.length; index0++) {
            setElement_args_untyped_args(index0, value[index0]);
        }
    }

    /**
     * Return an element (as a short) of the array 'args.untyped.args'
     */
    public short getElement_args_untyped_args(int index1) {
        short return_short = 0;
        // Each element is an unsigned byte, returned as 0..255.
        return_short = (short)(data[base_offset + offset_args_untyped_args(index1)] & 0xFF);
        return return_short;
    }

    /**
     * Set an element of the array 'args.untyped.args'
     */
    public void setElement_args_untyped_args(int index1, short value) {
        // Only the low 8 bits are stored, so a char above 0xFF passed through setString keeps just
        // its low byte.
        data[base_offset + offset_args_untyped_args(index1)] = (byte)(value & 0xFF);
    }

    /**
     * Return the size, in bytes, of each element of the array 'args.untyped.args'
     */
    public static int elementSize_args_untyped_args() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of each element of the array 'args.untyped.args'
     */
    public static int elementSizeBits_args_untyped_args() {
        return 8;
    }

    /**
     * Return the number of dimensions in the array 'args.untyped.args'
     */
    public static int numDimensions_args_untyped_args() {
        return 1;
    }

    /**
     * Return the number of elements in the array 'args.untyped.args'
     * for the given dimension.
     */
    public static int numElements_args_untyped_args(int dimension) {
      // There is one dimension of 4 elements. Any other dimension index throws
      // ArrayIndexOutOfBoundsException.
      int array_dims[] = { 4,  };
        if (dimension < 0 || dimension >= 1) throw new ArrayIndexOutOfBoundsException();
        if (array_dims[dimension] == 0) throw new IllegalArgumentException("Array dimension "+dimension+" has unknown size");
        return array_dims[dimension];
    }

    /**
     * Fill in the array 'args.untyped.args' with a String
     */
    public void setString_args_untyped_args(String s) { 
         // Every character is written, then a zero terminator, so a string of n characters needs n
         // + 1 elements. With 4 elements, up to 3 characters fit. A longer string throws from the
         // bounds check after the earlier elements are already overwritten.
         int len = s.length();
         int i;
         for (i = 0; i < len; i++) {
             setElement_args_untyped_args(i, (short)s.charAt(i));
         } 
         setElement_args_untyped_args(i, (short)0); //null terminate
    }

    /**
     * Read the array 'args.untyped.args' as a String
     */
    public String getString_args_untyped_args() { 
         // Reads at most 4 elements and stops before the first zero. A full array with no
         // terminator yields all 4 characters, and a zero first element yields "".
         char carr[] = new char[numElements_args_untyped_args(0)];
         int i;
         for (i = 0; i < carr.length; i++) {
             carr[i] = (char)getElement_args_untyped_args(i);
             if (carr[i] == 0) break; // stop at null character
         }
         String s = new String(carr,0,i);
        return s;
    }

}
