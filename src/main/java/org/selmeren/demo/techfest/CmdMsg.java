package org.selmeren.demo.techfest;

import net.tinyos.message.Message;

/**
 * Class CmdMsg extends the Message class provided in the TinyOS java support
 * library.
 * 
 */
public class CmdMsg extends Message {
	/** The default size of this message type in bytes. */
	public static final int DEFAULT_MESSAGE_SIZE = 11;

	/** The Active Message type associated with this message. */
	public static final int AM_TYPE = 8;

	/**
	 * Instantiates a new command msg.
	 */
	public CmdMsg() {
		// The 11 bytes fit the ss_args layout: interval starts at bit 56 and ends at bit 88, and
		// 88 / 8 = 11.
		super(DEFAULT_MESSAGE_SIZE);
		// Every constructor sets the AM type after super, so a message built from raw bytes or
		// from another message still reports type 8.
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new command msg.
	 * 
	 * @param data_length
	 *            the data_length
	 */
	public CmdMsg(int data_length) {
		super(data_length);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new command msg.
	 * 
	 * @param data_length
	 *            the data_length
	 * @param base_offset
	 *            the base_offset
	 */
	public CmdMsg(int data_length, int base_offset) {
		super(data_length, base_offset);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new command msg.
	 * 
	 * @param data
	 *            the data
	 */
	public CmdMsg(byte[] data) {
		super(data);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new command msg.
	 * 
	 * @param data
	 *            the data
	 * @param base_offset
	 *            the base_offset
	 */
	public CmdMsg(byte[] data, int base_offset) {
		super(data, base_offset);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new command msg.
	 * 
	 * @param data
	 *            the data
	 * @param base_offset
	 *            the base_offset
	 * @param data_length
	 *            the data_length
	 */
	public CmdMsg(byte[] data, int base_offset, int data_length) {
		super(data, base_offset, data_length);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new command msg.
	 * 
	 * @param msg
	 *            the msg
	 * @param base_offset
	 *            the base_offset
	 */
	public CmdMsg(Message msg, int base_offset) {
		// Without an explicit length, the view over msg is always DEFAULT_MESSAGE_SIZE bytes long.
		super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new command msg.
	 * 
	 * @param msg
	 *            the msg
	 * @param base_offset
	 *            the base_offset
	 * @param data_length
	 *            the data_length
	 */
	public CmdMsg(Message msg, int base_offset, int data_length) {
		super(msg, base_offset, data_length);
		amTypeSet(AM_TYPE);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.tinyos.message.Message#toString()
	 */
	@Override
	public String toString() {
		// Each field is read in its own try block, so a short buffer drops only the fields past
		// its end. nsamples and destaddr both read bits 40–55, so both lines show the same bytes.
		String s = "Message <CmdMsg> \n";
		
		try {
			// The byte is widened to long with its sign, so a seqno of -1 prints as
			// 0xffffffffffffffff.
			s += "  [seqno=0x" + Long.toHexString(get_seqno()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		try {
			s += "  [action=0x" + Long.toHexString(get_action()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		try {
			s += "  [source=0x" + Long.toHexString(get_source()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		try {
			s += "  [hop_count=0x" + Long.toHexString(get_hop_count()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		try {
			s += "  [args.ss_args.nsamples=0x"
					+ Long.toHexString(get_args_ss_args_nsamples()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		try {
			s += "  [args.ss_args.interval=0x"
					+ Long.toHexString(get_args_ss_args_interval()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		try {
			s += "  [args.rl_args.destaddr=0x"
					+ Long.toHexString(get_args_rl_args_destaddr()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		return s;
	}

	// Message-type-specific access methods appear below.

	/*
	 * Accessor methods for field: seqno
	 * 
	 * Field type: byte, unsigned: false, size: 8, offset: 0
	 * 
	 * Field size bytes: 1, signed? false
	 */

	/**
	 * Checks if is signed_seqno.
	 * 
	 * @return true, if is signed_seqno
	 */
	public static boolean isSigned_seqno() {
		return false;
	}

	/**
	 * Checks if is array_seqno.
	 * 
	 * @return true, if is array_seqno
	 */
	public static boolean isArray_seqno() {
		return false;
	}

	/**
	 * Offset offset_seqno.
	 * 
	 * @return the int
	 */
	public static int offset_seqno() {
		// The byte offset is the bit offset divided by 8. Every field here starts on a byte
		// boundary.
		return (0 / 8);
	}

	/**
	 * Bit offset offsetBits_seqno.
	 * 
	 * @return the int
	 */
	public static int offsetBits_seqno() {
		return 0;
	}

	/**
	 * Gets the seqno.
	 * 
	 * @return the seqno
	 */
	public byte get_seqno() {
		// The signed accessor is used even though isSigned_seqno returns false, so a stored 0xFF
		// comes back as -1.
		return (byte) getSIntElement(offsetBits_seqno(), 8);
	}

	/**
	 * Sets the seqno.
	 * 
	 * @param value
	 *            the value to set as seqno
	 */
	public void set_seqno(byte value) {
		setSIntElement(offsetBits_seqno(), 8, value);
	}

	/**
	 * Byte size size_seqno.
	 * 
	 * @return the result as int
	 */
	public static int size_seqno() {
		return (8 / 8);
	}

	/**
	 * Bit size sizeBits_seqno.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_seqno() {
		return 8;
	}

	/*
	 * Accessor methods for field: action Field type: byte, unsigned: false,
	 * size: 8, offset: 8 Field size bytes: 1, signed? false
	 */

	/**
	 * Checks if is signed_action.
	 * 
	 * @return true, if is signed_action
	 */
	public static boolean isSigned_action() {
		return false;
	}

	/**
	 * Checks if is array_action.
	 * 
	 * @return true, if is array_action
	 */
	public static boolean isArray_action() {
		return false;
	}

	/**
	 * Offset offset_action.
	 * 
	 * @return the int
	 */
	public static int offset_action() {
		return (8 / 8);
	}

	/**
	 * Bit offset offsetBits_action.
	 * 
	 * @return the int
	 */
	public static int offsetBits_action() {
		return 8;
	}

	/**
	 * Gets the action.
	 * 
	 * @return the action
	 */
	public byte get_action() {
		// action is read the same signed way as seqno and sits in byte 1.
		return (byte) getSIntElement(offsetBits_action(), 8);
	}

	/**
	 * Sets the action.
	 * 
	 * @param value
	 *            the value to set as action
	 */
	public void set_action(byte value) {
		setSIntElement(offsetBits_action(), 8, value);
	}

	/**
	 * Byte size size_action.
	 * 
	 * @return the result as int
	 */
	public static int size_action() {
		return (8 / 8);
	}

	/**
	 * Bit size sizeBits_action.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_action() {
		return 8;
	}

	/*
	 * Accessor methods for field: source Field type: int, unsigned: true,
	 * size: 16, offset: 16 Field size bytes: 2, signed? false
	 */

	/**
	 * Checks if is signed_source.
	 * 
	 * @return true, if is signed_source
	 */
	public static boolean isSigned_source() {
		return false;
	}

	/**
	 * Checks if is array_source.
	 * 
	 * @return true, if is array_source
	 */
	public static boolean isArray_source() {
		return false;
	}

	/**
	 * Offset offset_source.
	 * 
	 * @return the int
	 */
	public static int offset_source() {
		return (16 / 8);
	}

	/**
	 * Bit offset offsetBits_source.
	 * 
	 * @return the int
	 */
	public static int offsetBits_source() {
		return 16;
	}

	/**
	 * Gets the source.
	 * 
	 * @return the source
	 */
	public int get_source() {
		// Unsigned 16 bits at bytes 2–3, so the range 0..65535 fits in an int without going
		// negative.
		return (int) getUIntElement(offsetBits_source(), 16);
	}

	/**
	 * Sets the source.
	 * 
	 * @param value
	 *            the value to set as source
	 */
	public void set_source(int value) {
		setUIntElement(offsetBits_source(), 16, value);
	}

	/**
	 * Byte size size_source.
	 * 
	 * @return the result as int
	 */
	public static int size_source() {
		return (16 / 8);
	}

	/**
	 * Bit size sizeBits_source.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_source() {
		return 16;
	}

	/*
	 * Accessor methods for field: hop_count Field type: short, unsigned: true,
	 * size: 8, offset: 32 Field size bytes: 1, signed? false
	 */

	/**
	 * Checks if is signed_hop_count.
	 * 
	 * @return true, if is signed_hop_count
	 */
	public static boolean isSigned_hop_count() {
		return false;
	}

	/**
	 * Checks if is array_hop_count.
	 * 
	 * @return true, if is array_hop_count
	 */
	public static boolean isArray_hop_count() {
		return false;
	}

	/**
	 * Offset offset_hop_count.
	 * 
	 * @return the int
	 */
	public static int offset_hop_count() {
		return (32 / 8);
	}

	/**
	 * Bit offset offsetBits_hop_count.
	 * 
	 * @return the int
	 */
	public static int offsetBits_hop_count() {
		return 32;
	}

	/**
	 * Gets the hop_count.
	 * 
	 * @return the hop_count
	 */
	public short get_hop_count() {
		// Unsigned 8 bits at byte 4, returned as a short in the range 0..255.
		return (short) getUIntElement(offsetBits_hop_count(), 8);
	}

	/**
	 * Sets the hop_count.
	 * 
	 * @param value
	 *            the value to set as hop_count
	 */
	public void set_hop_count(short value) {
		setUIntElement(offsetBits_hop_count(), 8, value);
	}

	/**
	 * Byte size size_hop_count.
	 * 
	 * @return the result as int
	 */
	public static int size_hop_count() {
		return (8 / 8);
	}

	/**
	 * Bit size sizeBits_hop_count.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_hop_count() {
		return 8;
	}

	/*
	 * Accessor methods for field: args.ss_args.nsamples Field type: short,
	 * unsigned: false, size: 16, offset: 40 Field size bytes: 2, signed? false
	 */

	/**
	 * Checks if is signed_args_ss_args_nsamples.
	 * 
	 * @return true, if is signed_args_ss_args_nsamples
	 */
	public static boolean isSigned_args_ss_args_nsamples() {
		return false;
	}

	/**
	 * Checks if is array_args_ss_args_nsamples.
	 * 
	 * @return true, if is array_args_ss_args_nsamples
	 */
	public static boolean isArray_args_ss_args_nsamples() {
		return false;
	}

	/**
	 * Offset offset_args_ss_args_nsamples.
	 * 
	 * @return the int
	 */
	public static int offset_args_ss_args_nsamples() {
		return (40 / 8);
	}

	/**
	 * Bit offset offsetBits_args_ss_args_nsamples.
	 * 
	 * @return the int
	 */
	public static int offsetBits_args_ss_args_nsamples() {
		return 40;
	}

	/**
	 * Gets the args_ss_args_nsamples.
	 * 
	 * @return the args_ss_args_nsamples
	 */
	public short get_args_ss_args_nsamples() {
		// Signed 16 bits at bytes 5–6. These bits are shared with args.rl_args.destaddr and with
		// the first two untyped_args elements, so writing any of them changes the others.
		return (short) getSIntElement(offsetBits_args_ss_args_nsamples(), 16);
	}

	/**
	 * Sets the args_ss_args_nsamples.
	 * 
	 * @param value
	 *            the value to set as args_ss_args_nsamples
	 */
	public void set_args_ss_args_nsamples(short value) {
		setSIntElement(offsetBits_args_ss_args_nsamples(), 16, value);
	}

	/**
	 * Byte size size_args_ss_args_nsamples.
	 * 
	 * @return the result as int
	 */
	public static int size_args_ss_args_nsamples() {
		return (16 / 8);
	}

	/**
	 * Bit size sizeBits_args_ss_args_nsamples.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_args_ss_args_nsamples() {
		return 16;
	}

	/*
	 * Accessor methods for field: args.ss_args.interval Field type: long,
	 * unsigned: true, size: 32, offset: 56 Field size bytes: 4, signed? false
	 */

	/**
	 * Checks if is signed_args_ss_args_interval.
	 * 
	 * @return true, if is signed_args_ss_args_interval
	 */
	public static boolean isSigned_args_ss_args_interval() {
		return false;
	}

	/**
	 * Checks if is array_args_ss_args_interval.
	 * 
	 * @return true, if is array_args_ss_args_interval
	 */
	public static boolean isArray_args_ss_args_interval() {
		return false;
	}

	/**
	 * Offset offset_args_ss_args_interval.
	 * 
	 * @return the int
	 */
	public static int offset_args_ss_args_interval() {
		return (56 / 8);
	}

	/**
	 * Bit offset offsetBits_args_ss_args_interval.
	 * 
	 * @return the int
	 */
	public static int offsetBits_args_ss_args_interval() {
		return 56;
	}

	/**
	 * Gets the args_ss_args_interval.
	 * 
	 * @return the args_ss_args_interval
	 */
	public long get_args_ss_args_interval() {
		// Unsigned 32 bits at bytes 7–10. Returning a long keeps values up to 4294967295 positive.
		return (long) getUIntElement(offsetBits_args_ss_args_interval(), 32);
	}

	/**
	 * Sets the args_ss_args_interval.
	 * 
	 * @param value
	 *            the value to set as args_ss_args_interval
	 */
	public void set_args_ss_args_interval(long value) {
		setUIntElement(offsetBits_args_ss_args_interval(), 32, value);
	}

	/**
	 * Byte size size_args_ss_args_interval.
	 * 
	 * @return the result as int
	 */
	public static int size_args_ss_args_interval() {
		return (32 / 8);
	}

	/**
	 * Bit size sizeBits_args_ss_args_interval.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_args_ss_args_interval() {
		return 32;
	}

	/*
	 * Accessor methods for field: args.rl_args.destaddr Field type: int,
	 * unsigned: true, size: 16, offset: 40 Field size bytes: 2, signed? false
	 */

	/**
	 * Checks if is signed_args_rl_args_destaddr.
	 * 
	 * @return true, if is signed_args_rl_args_destaddr
	 */
	public static boolean isSigned_args_rl_args_destaddr() {
		return false;
	}

	/**
	 * Checks if is array_args_rl_args_destaddr.
	 * 
	 * @return true, if is array_args_rl_args_destaddr
	 */
	public static boolean isArray_args_rl_args_destaddr() {
		return false;
	}

	/**
	 * Offset offset_args_rl_args_destaddr.
	 * 
	 * @return the int
	 */
	public static int offset_args_rl_args_destaddr() {
		return (40 / 8);
	}

	/**
	 * Bit offset offsetBits_args_rl_args_destaddr.
	 * 
	 * @return the int
	 */
	public static int offsetBits_args_rl_args_destaddr() {
		return 40;
	}

	/**
	 * Gets the args_rl_args_destaddr.
	 * 
	 * @return the args_rl_args_destaddr
	 */
	public int get_args_rl_args_destaddr() {
		// Same bit position as nsamples. The args fields overlay one another, and the last one
		// written wins.
		return (int) getUIntElement(offsetBits_args_rl_args_destaddr(), 16);
	}

	/**
	 * Sets the args_rl_args_destaddr.
	 * 
	 * @param value
	 *            the value to set as args_rl_args_destaddr
	 */
	public void set_args_rl_args_destaddr(int value) {
		setUIntElement(offsetBits_args_rl_args_destaddr(), 16, value);
	}

	/**
	 * Byte size size_args_rl_args_destaddr.
	 * 
	 * @return the result as int
	 */
	public static int size_args_rl_args_destaddr() {
		return (16 / 8);
	}

	/**
	 * Bit size sizeBits_args_rl_args_destaddr.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_args_rl_args_destaddr() {
		return 16;
	}

	/*
	 * Accessor methods for field: args.untyped_args Field type: short[], unsigned:
	 * true, size: 8, offset: 40 Field size bytes: 1, signed? false, unknown
	 * number of elements
	 */

	/**
	 * Checks if is signed_args_untyped_args.
	 * 
	 * @return true, if is signed_args_untyped_args
	 */
	public static boolean isSigned_args_untyped_args() {
		return false;
	}

	/**
	 * Checks if is array_args_untyped_args.
	 * 
	 * @return true, if is array_args_untyped_args
	 */
	public static boolean isArray_args_untyped_args() {
		return true;
	}

	/**
	 * Offset offset_args_untyped_args.
	 * 
	 * @param index1
	 *            the index1
	 * @return the int
	 */
	public static int offset_args_untyped_args(int index1) {
		// Only negative indexes are rejected; there is no upper bound. Index 3 maps to bit 40 + 24
		// = 64, which is byte 8. An index past the buffer is left to the Message accessors.
		int offset = 40;
		if (index1 < 0)
			throw new ArrayIndexOutOfBoundsException();
		offset += 0 + index1 * 8;
		return (offset / 8);
	}

	/**
	 * Bit offset offsetBits_args_untyped_args.
	 * 
	 * @param index1
	 *            the index1
	 * @return the int
	 */
	public static int offsetBits_args_untyped_args(int index1) {
		int offset = 40;
		if (index1 < 0)
			throw new ArrayIndexOutOfBoundsException();
		offset += 0 + index1 * 8;
		return offset;
	}

	/**
	 * Gets the args_untyped_args. Always fails, since the array size is
	 * unknown.
	 * 
	 * @return the args_untyped_args as short[]
	 */
	public short[] get_args_untyped_args() {
		// Always throws, because the element count of this field is unknown.
		throw new IllegalArgumentException("Cannot get field as array - unknown size");
	}

	/**
	 * Sets the args_untyped_args.
	 * 
	 * @param value
	 *            the value to set as args_untyped_args
	 */
	public void set_args_untyped_args(short[] value) {
		// Writes value.length elements from byte 5 onward with no upper bound. A null array
		// throws.
		for (int index0 = 0; index0 < value.length; index0++)
			setElement_args_untyped_args(index0, value[index0]);
	}

	/**
	 * Gets the element_args_untyped_args.
	 * 
	 * @param index1
	 *            the index1
	 * @return the element_args_untyped_args as short
	 */
	public short getElement_args_untyped_args(int index1) {
		return (short) getUIntElement(offsetBits_args_untyped_args(index1), 8);
	}

	/**
	 * Sets the element_args_untyped_args.
	 * 
	 * @param index1
	 *            the index1
	 * @param value
	 *            the value to set as element_args_untyped_args
	 */
	public void setElement_args_untyped_args(int index1, short value) {
		setUIntElement(offsetBits_args_untyped_args(index1), 8, value);
	}

	/**
	 * Byte size elementSize_args_untyped_args.
	 * 
	 * @return the size of the element as int
	 */
	public static int elementSize_args_untyped_args() {
		return (8 / 8);
	}

	/**
	 * Bit size elementSizeBits_args_untyped_args.
	 * 
	 * @return the size of the element in bits a int
	 */
	public static int elementSizeBits_args_untyped_args() {
		return 8;
	}

	/**
	 * Number of dimensions in the array numDimensions_args_untyped_args.
	 * 
	 * @return the number of array
	 */
	public static int numDimensions_args_untyped_args() {
		return 1;
	}

	/**
	 * Number of elements in the array numElements_args_untyped_args.
	 * 
	 * @param dimension
	 *            the dimension
	 * @return the number of elements
	 */
	public static int numElements_args_untyped_args(int dimension) {
		// A size of 0 marks the dimension as unknown. Dimension 0 therefore always ends in
		// IllegalArgumentException, and any other dimension ends in
		// ArrayIndexOutOfBoundsException.
		int array_dims[] = { 0 };
		if (dimension < 0 || dimension >= 1)
			throw new ArrayIndexOutOfBoundsException();
		if (array_dims[dimension] == 0)
			throw new IllegalArgumentException(
					"Array dimension " + dimension + " has unknown size");
		return array_dims[dimension];
	}

	/**
	 * Fill in the array from a String setString_args_untyped_args.
	 * 
	 * @param s
	 *            the s
	 */
	public void setString_args_untyped_args(String s) {
	    // Writes len + 1 elements: the characters, then a 0. In the default 11-byte message, bytes
	    // 5–10 hold six elements, so at most five characters fit with the terminator.
	    int len=s.length();
	    int i;
	    for (i = 0; i < len; i++) {
		setElement_args_untyped_args(i, (short)s.charAt(i));
	    }
	    setElement_args_untyped_args(i, (short)0); //null terminate
	}

	/**
	 * Dump the array into a string getString_args_untyped_args.
	 * 
	 * @return the string
	 */
	public String getString_args_untyped_args() {
	    // Reads until a 0 element or 512 characters, whichever comes first. A read past the
	    // message data is left to the element accessor.
	    char s[]= new char[512];
	    int i;

	    for (i = 0; i < s.length; i++) {
		if ((s[i] = (char)getElement_args_untyped_args(i)) == 0) {
		    break;
		}
	    }
	    return new String(s, 0, i);
	}
}
