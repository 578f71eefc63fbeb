package SensorCode.NOSADemo_MicaZ;

import net.tinyos.message.Message;

/**
 * The layout is 11 bytes: seqno at byte 0, action at 1, source at 2-3, hop_count at 4, nsamples at
 * 5. Bytes 6-9 are shared by interval, destaddr and untyped_args. Byte 10 has no accessor here.
 */
public class CmdMsg extends Message {

    /** The default size of this message type in bytes. */
    public static final int DEFAULT_MESSAGE_SIZE = 11;

    /** The Active Message type associated with this message. */
    public static final int AM_TYPE = 8;

    /** Create a new CmdMsg of size 11. */
    public CmdMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        // Every constructor sets the AM type to 8, whatever backing store or offset was given.
        amTypeSet(AM_TYPE);
    }

    /** Create a new CmdMsg of the given data_length. */
    public CmdMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new CmdMsg with the given data_length
     * and base offset.
     */
    public CmdMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new CmdMsg using the given byte array
     * as backing store.
     */
    public CmdMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new CmdMsg using the given byte array
     * as backing store, with the given base offset.
     */
    public CmdMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new CmdMsg using the given byte array
     * as backing store, with the given base offset and data_length.
     */
    public CmdMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new CmdMsg embedded in the given message
     * at the given base offset.
     */
    public CmdMsg(Message msg, int base_offset) {
        // An embedded view always spans DEFAULT_MESSAGE_SIZE bytes from base_offset.
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }

    /**
     * Create a new CmdMsg embedded in the given message
     * at the given base offset and length.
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
      String s = "Message <CmdMsg> \n";
      // Each field has its own try block, so a short buffer still prints every field that fits.
      try {
        // A byte is sign-extended to long here, so a seqno of 200 prints as 0xffffffffffffffc8.
        s += "  [seqno=0x"+Long.toHexString(get_seqno())+"]\n";
      } catch (ArrayIndexOutOfBoundsException e) {}
      try {
        s += "  [action=0x"+Long.toHexString(get_action())+"]\n";
      } catch (ArrayIndexOutOfBoundsException e) {}
      try {
        s += "  [source=0x"+Long.toHexString(get_source())+"]\n";
      } catch (ArrayIndexOutOfBoundsException e) {}
      try {
        s += "  [hop_count=0x"+Long.toHexString(get_hop_count())+"]\n";
      } catch (ArrayIndexOutOfBoundsException e) {}
      try {
        s += "  [args.ss_args.nsamples=0x"+Long.toHexString(get_args_ss_args_nsamples())+"]\n";
      } catch (ArrayIndexOutOfBoundsException e) {}
      try {
        s += "  [args.ss_args.interval=0x"+Long.toHexString(get_args_ss_args_interval())+"]\n";
      } catch (ArrayIndexOutOfBoundsException e) {}
      try {
        s += "  [args.rl_args.destaddr=0x"+Long.toHexString(get_args_rl_args_destaddr())+"]\n";
      } catch (ArrayIndexOutOfBoundsException e) {}
      try {
        s += "  [args.untyped_args=";
        for (int i = 0; i < 4; i++) {
          // Elements are 0..255, so the mask leaves them unchanged and each prints as at most two
          // hex digits.
          s += "0x"+Long.toHexString(getElement_args_untyped_args(i) & 0xffff)+" ";
        }
        s += "]\n";
      } catch (ArrayIndexOutOfBoundsException e) {}
      return s;
    }

    // Message-type-specific access methods appear below.

    /////////////////////////////////////////////////////////
    // Accessor methods for field: seqno
    //   Field type: byte, unsigned
    //   Offset (bits): 0
    //   Size (bits): 8
    /////////////////////////////////////////////////////////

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
        return (0 / 8);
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
        // The byte cast makes values 128..255 negative; for example, 200 reads as -56. Mask with
        // 0xFF to get the unsigned value.
        return (byte)getUIntBEElement(offsetBits_seqno(), 8);
    }

    /**
     * Set the value of the field 'seqno'
     */
    public void set_seqno(byte value) {
        // Only the low 8 bits of value belong in the field.
        setUIntBEElement(offsetBits_seqno(), 8, value);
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

    /////////////////////////////////////////////////////////
    // Accessor methods for field: action
    //   Field type: byte, unsigned
    //   Offset (bits): 8
    //   Size (bits): 8
    /////////////////////////////////////////////////////////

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
        return (byte)getUIntBEElement(offsetBits_action(), 8);
    }

    /**
     * Set the value of the field 'action'
     */
    public void set_action(byte value) {
        setUIntBEElement(offsetBits_action(), 8, value);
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

    /////////////////////////////////////////////////////////
    // Accessor methods for field: source
    //   Field type: int, unsigned
    //   Offset (bits): 16
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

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
        // This reads big-endian from bytes 2 and 3, so bytes 0x01 0x02 read as 258.
        return (int)getUIntBEElement(offsetBits_source(), 16);
    }

    /**
     * Set the value of the field 'source'
     */
    public void set_source(int value) {
        setUIntBEElement(offsetBits_source(), 16, value);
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

    /////////////////////////////////////////////////////////
    // Accessor methods for field: hop_count
    //   Field type: short, unsigned
    //   Offset (bits): 32
    //   Size (bits): 8
    /////////////////////////////////////////////////////////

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
        // A short holds 0..255 without a sign change.
        return (short)getUIntBEElement(offsetBits_hop_count(), 8);
    }

    /**
     * Set the value of the field 'hop_count'
     */
    public void set_hop_count(short value) {
        setUIntBEElement(offsetBits_hop_count(), 8, value);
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

    /////////////////////////////////////////////////////////
    // Accessor methods for field: args.ss_args.nsamples
    //   Field type: short, unsigned
    //   Offset (bits): 40
    //   Size (bits): 8
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'args.ss_args.nsamples' is signed (false).
     */
    public static boolean isSigned_args_ss_args_nsamples() {
        return false;
    }

    /**
     * Return whether the field 'args.ss_args.nsamples' is an array (false).
     */
    public static boolean isArray_args_ss_args_nsamples() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'args.ss_args.nsamples'
     */
    public static int offset_args_ss_args_nsamples() {
        return (40 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'args.ss_args.nsamples'
     */
    public static int offsetBits_args_ss_args_nsamples() {
        return 40;
    }

    /**
     * Return the value (as a short) of the field 'args.ss_args.nsamples'
     */
    public short get_args_ss_args_nsamples() {
        return (short)getUIntBEElement(offsetBits_args_ss_args_nsamples(), 8);
    }

    /**
     * Set the value of the field 'args.ss_args.nsamples'
     */
    public void set_args_ss_args_nsamples(short value) {
        setUIntBEElement(offsetBits_args_ss_args_nsamples(), 8, value);
    }

    /**
     * Return the size, in bytes, of the field 'args.ss_args.nsamples'
     */
    public static int size_args_ss_args_nsamples() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of the field 'args.ss_args.nsamples'
     */
    public static int sizeBits_args_ss_args_nsamples() {
        return 8;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: args.ss_args.interval
    //   Field type: long, unsigned
    //   Offset (bits): 48
    //   Size (bits): 32
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'args.ss_args.interval' is signed (false).
     */
    public static boolean isSigned_args_ss_args_interval() {
        return false;
    }

    /**
     * Return whether the field 'args.ss_args.interval' is an array (false).
     */
    public static boolean isArray_args_ss_args_interval() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'args.ss_args.interval'
     */
    public static int offset_args_ss_args_interval() {
        return (48 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'args.ss_args.interval'
     */
    public static int offsetBits_args_ss_args_interval() {
        return 48;
    }

    /**
     * Return the value (as a long) of the field 'args.ss_args.interval'
     */
    public long get_args_ss_args_interval() {
        // This reads 32 bits big-endian from bytes 6-9. The range 0..4294967295 fits in a long.
        return (long)getUIntBEElement(offsetBits_args_ss_args_interval(), 32);
    }

    /**
     * Set the value of the field 'args.ss_args.interval'
     */
    public void set_args_ss_args_interval(long value) {
        setUIntBEElement(offsetBits_args_ss_args_interval(), 32, value);
    }

    /**
     * Return the size, in bytes, of the field 'args.ss_args.interval'
     */
    public static int size_args_ss_args_interval() {
        return (32 / 8);
    }

    /**
     * Return the size, in bits, of the field 'args.ss_args.interval'
     */
    public static int sizeBits_args_ss_args_interval() {
        return 32;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: args.rl_args.destaddr
    //   Field type: int, unsigned
    //   Offset (bits): 48
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'args.rl_args.destaddr' is signed (false).
     */
    public static boolean isSigned_args_rl_args_destaddr() {
        return false;
    }

    /**
     * Return whether the field 'args.rl_args.destaddr' is an array (false).
     */
    public static boolean isArray_args_rl_args_destaddr() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'args.rl_args.destaddr'
     */
    public static int offset_args_rl_args_destaddr() {
        return (48 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'args.rl_args.destaddr'
     */
    public static int offsetBits_args_rl_args_destaddr() {
        // destaddr shares bit offset 48 with interval and untyped_args, so writing one changes the
        // others. destaddr is the upper half of interval: interval 0x00010002 reads destaddr 1.
        return 48;
    }

    /**
     * Return the value (as a int) of the field 'args.rl_args.destaddr'
     */
    public int get_args_rl_args_destaddr() {
        return (int)getUIntBEElement(offsetBits_args_rl_args_destaddr(), 16);
    }

    /**
     * Set the value of the field 'args.rl_args.destaddr'
     */
    public void set_args_rl_args_destaddr(int value) {
        setUIntBEElement(offsetBits_args_rl_args_destaddr(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'args.rl_args.destaddr'
     */
    public static int size_args_rl_args_destaddr() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'args.rl_args.destaddr'
     */
    public static int sizeBits_args_rl_args_destaddr() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: args.untyped_args
    //   Field type: short[], unsigned
    //   Offset (bits): 48
    //   Size of each element (bits): 8
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'args.untyped_args' is signed (false).
     */
    public static boolean isSigned_args_untyped_args() {
        return false;
    }

    /**
     * Return whether the field 'args.untyped_args' is an array (true).
     */
    public static boolean isArray_args_untyped_args() {
        return true;
    }

    /**
     * Return the offset (in bytes) of the field 'args.untyped_args'
     */
    public static int offset_args_untyped_args(int index1) {
        int offset = 48;
        // Valid indices are 0..3; anything else throws before an offset is computed.
        if (index1 < 0 || index1 >= 4) throw new ArrayIndexOutOfBoundsException();
        // Element i is at bit 48 + 8i, so index 3 is bit 72, which is byte 9.
        offset += 0 + index1 * 8;
        return (offset / 8);
    }

    /**
     * Return the offset (in bits) of the field 'args.untyped_args'
     */
    public static int offsetBits_args_untyped_args(int index1) {
        int offset = 48;
        if (index1 < 0 || index1 >= 4) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 8;
        return offset;
    }

    /**
     * Return the entire array 'args.untyped_args' as a short[]
     */
    public short[] get_args_untyped_args() {
        short[] tmp = new short[4];
        // The bound comes from numElements, which is 4.
        for (int index0 = 0; index0 < numElements_args_untyped_args(0); index0++) {
            tmp[index0] = getElement_args_untyped_args(index0);
        }
        return tmp;
    }

    /**
     * Set the contents of the array 'args.untyped_args' from the given short[]
     */
    public void set_args_untyped_args(short[] value) {
        // An array longer than 4 writes the first four elements, then throws. A shorter one leaves
        // the remaining elements as they were.
        for (int index0 = 0; index0 < value.length; index0++) {
            setElement_args_untyped_args(index0, value[index0]);
        }
    }

    /**
     * Return an element (as a short) of the array 'args.untyped_args'
     */
    public short getElement_args_untyped_args(int index1) {
        return (short)getUIntBEElement(offsetBits_args_untyped_args(index1), 8);
    }

    /**
     * Set an element of the array 'args.untyped_args'
     */
    public void setElement_args_untyped_args(int index1, short value) {
        setUIntBEElement(offsetBits_args_untyped_args(index1), 8, value);
    }

    /**
     * Return the size, in bytes, of each element of the array 'args.untyped_args'
     */
    public static int elementSize_args_untyped_args() {
        return (8 / 8);
    }

    /**
     * Return the size, in bits, of each element of the array 'args.untyped_args'
     */
    public static int elementSizeBits_args_untyped_args() {
        return 8;
    }

    /**
     * Return the number of dimensions in the array 'args.untyped_args'
     */
    public static int numDimensions_args_untyped_args() {
        return 1;
    }

    /**
     * Return the number of elements in the array 'args.untyped_args'
     * for the given dimension.
     */
    public static int numElements_args_untyped_args(int dimension) {
      // The size is fixed at 4, so the zero-size check below cannot trigger.
      int array_dims[] = { 4,  };
        if (dimension < 0 || dimension >= 1) throw new ArrayIndexOutOfBoundsException();
        if (array_dims[dimension] == 0) throw new IllegalArgumentException("Array dimension "+dimension+" has unknown size");
        return array_dims[dimension];
    }

    /**
     * Fill in the array 'args.untyped_args' with a String
     */
    public void setString_args_untyped_args(String s) { 
         int len = s.length();
         int i;
         for (i = 0; i < len; i++) {
             setElement_args_untyped_args(i, (short)s.charAt(i));
         }
         // The terminator goes at index len. A string of 4 or more characters throws, so at most 3
         // characters fit.
         setElement_args_untyped_args(i, (short)0); //null terminate
    }

    /**
     * Read the array 'args.untyped_args' as a String
     */
    public String getString_args_untyped_args() { 
         char carr[] = new char[4];
         int i;
         for (i = 0; i < carr.length; i++) {
             // Reading stops at the first zero. With no zero, all 4 elements are read.
             if ((char)getElement_args_untyped_args(i) == (char)0) break;
             carr[i] = (char)getElement_args_untyped_args(i);
         }
         return new String(carr, 0, i);
    }
}
