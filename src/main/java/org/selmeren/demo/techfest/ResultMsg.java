package org.selmeren.demo.techfest;

import net.tinyos.message.Message;

/**
 * Class ResultMsg extends the Message class provided in the TinyOS java support
 * library.
 * 
 * 
 */
public class ResultMsg extends Message {
	/** The default size of this message type in bytes. */
	public static final int DEFAULT_MESSAGE_SIZE = 26;

	/** The Active Message type associated with this message. */
	public static final int AM_TYPE = 10;

	/**
	 * Instantiates a new result msg.
	 */
	public ResultMsg() {
		// 26 bytes = three 16-bit header fields (6 bytes) + ten 16-bit data elements (20 bytes).
		super(DEFAULT_MESSAGE_SIZE);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new result msg.
	 * 
	 * @param data_length
	 *            the data_length
	 */
	public ResultMsg(int data_length) {
		super(data_length);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new result msg.
	 * 
	 * @param data_length
	 *            the data_length
	 * @param base_offset
	 *            the base_offset
	 */
	public ResultMsg(int data_length, int base_offset) {
		super(data_length, base_offset);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new result msg.
	 * 
	 * @param data
	 *            the data
	 */
	public ResultMsg(byte[] data) {
		super(data);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new result msg.
	 * 
	 * @param data
	 *            the data
	 * @param base_offset
	 *            the base_offset
	 */
	public ResultMsg(byte[] data, int base_offset) {
		super(data, base_offset);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new result msg.
	 * 
	 * @param data
	 *            the data
	 * @param base_offset
	 *            the base_offset
	 * @param data_length
	 *            the data_length
	 */
	public ResultMsg(byte[] data, int base_offset, int data_length) {
		super(data, base_offset, data_length);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new result msg.
	 * 
	 * @param msg
	 *            the msg
	 * @param base_offset
	 *            the base_offset
	 */
	public ResultMsg(Message msg, int base_offset) {
		// Without an explicit length, the view over msg is always DEFAULT_MESSAGE_SIZE bytes long.
		super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
		amTypeSet(AM_TYPE);
	}

	/**
	 * Instantiates a new result msg.
	 * 
	 * @param msg
	 *            the msg
	 * @param base_offset
	 *            the base_offset
	 * @param data_length
	 *            the data_length
	 */
	public ResultMsg(Message msg, int base_offset, int data_length) {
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
		// Each field is read in its own try block, so a short buffer drops only the fields that
		// fall outside it.
		String s = "Message <ResultMsg> \n";
		try {
			s += "  [sourceMoteID=0x"
					+ Long.toHexString(get_sourceMoteID()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		try {
			s += "  [lastSampleNumber=0x"
					+ Long.toHexString(get_lastSampleNumber()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		try {
			s += "  [channel=0x" + Long.toHexString(get_channel()) + "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		// If an element is out of range, the partial "[data=" text stays in s without its closing
		// bracket.
		try {
			s += "  [data=";
			for (int i = 0; i < 10; i++) {
				// The & 0xff mask keeps only the low byte of each 16-bit element, so 0x1234 prints
				// as 0x34.
				s += "0x" + Long.toHexString(getElement_data(i) & 0xff) + " ";
			}
			s += "]\n";
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			/* Skip field */
		}
		return s;
	}

	// Message-type-specific access methods appear below.

	/*
	 * Accessor methods for field: sourceMoteID
	 * 
	 * Field type: int, unsigned: true, size: 16, offset: 0
	 * 
	 * Field size bytes: 2, signed? false
	 */

	/**
	 * Checks if is signed_sourceMoteID.
	 * 
	 * @return true, if is signed_sourceMoteID
	 */
	public static boolean isSigned_sourceMoteID() {
		return false;
	}

	/**
	 * Checks if is array_sourceMoteID.
	 * 
	 * @return true, if is array_sourceMoteID
	 */
	public static boolean isArray_sourceMoteID() {
		return false;
	}

	/**
	 * Offset offset_sourceMoteID.
	 * 
	 * @return the int
	 */
	public static int offset_sourceMoteID() {
		return (0 / 8);
	}

	/**
	 * Bit offset offsetBits_sourceMoteID.
	 * 
	 * @return the int
	 */
	public static int offsetBits_sourceMoteID() {
		return 0;
	}

	/**
	 * Gets the sourceMoteID.
	 * 
	 * @return the sourceMoteID
	 */
	public int get_sourceMoteID() {
		// Unsigned 16 bits at bytes 0–1.
		return (int) getUIntElement(offsetBits_sourceMoteID(), 16);
	}

	/**
	 * Sets the sourceMoteID.
	 * 
	 * @param value
	 *            the value to set as sourceMoteID
	 */
	public void set_sourceMoteID(int value) {
		setUIntElement(offsetBits_sourceMoteID(), 16, value);
	}

	/**
	 * Byte size size_sourceMoteID.
	 * 
	 * @return the result as int
	 */
	public static int size_sourceMoteID() {
		return (16 / 8);
	}

	/**
	 * Bit size sizeBits_sourceMoteID.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_sourceMoteID() {
		return 16;
	}

	/*
	 * Accessor methods for field: lastSampleNumber Field type: int,
	 * unsigned: true, size: 16, offset: 16 Field size bytes: 2, signed? false
	 */

	/**
	 * Checks if is signed_lastSampleNumber.
	 * 
	 * @return true, if is signed_lastSampleNumber
	 */
	public static boolean isSigned_lastSampleNumber() {
		return false;
	}

	/**
	 * Checks if is array_lastSampleNumber.
	 * 
	 * @return true, if is array_lastSampleNumber
	 */
	public static boolean isArray_lastSampleNumber() {
		return false;
	}

	/**
	 * Offset offset_lastSampleNumber.
	 * 
	 * @return the int
	 */
	public static int offset_lastSampleNumber() {
		return (16 / 8);
	}

	/**
	 * Bit offset offsetBits_lastSampleNumber.
	 * 
	 * @return the int
	 */
	public static int offsetBits_lastSampleNumber() {
		return 16;
	}

	/**
	 * Gets the lastSampleNumber.
	 * 
	 * @return the lastSampleNumber
	 */
	public int get_lastSampleNumber() {
		return (int) getUIntElement(offsetBits_lastSampleNumber(), 16);
	}

	/**
	 * Sets the lastSampleNumber.
	 * 
	 * @param value
	 *            the value to set as lastSampleNumber
	 */
	public void set_lastSampleNumber(int value) {
		setUIntElement(offsetBits_lastSampleNumber(), 16, value);
	}

	/**
	 * Byte size size_lastSampleNumber.
	 * 
	 * @return the result as int
	 */
	public static int size_lastSampleNumber() {
		return (16 / 8);
	}

	/**
	 * Bit size sizeBits_lastSampleNumber.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_lastSampleNumber() {
		return 16;
	}

	/*
	 * Accessor methods for field: channel Field type: int, unsigned: true,
	 * size: 16, offset: 32 Field size bytes: 2, signed? false
	 */

	/**
	 * Checks if is signed_channel.
	 * 
	 * @return true, if is signed_channel
	 */
	public static boolean isSigned_channel() {
		return false;
	}

	/**
	 * Checks if is array_channel.
	 * 
	 * @return true, if is array_channel
	 */
	public static boolean isArray_channel() {
		return false;
	}

	/**
	 * Offset offset_channel.
	 * 
	 * @return the int
	 */
	public static int offset_channel() {
		return (32 / 8);
	}

	/**
	 * Bit offset offsetBits_channel.
	 * 
	 * @return the int
	 */
	public static int offsetBits_channel() {
		return 32;
	}

	/**
	 * Gets the channel.
	 * 
	 * @return the channel
	 */
	public int get_channel() {
		return (int) getUIntElement(offsetBits_channel(), 16);
	}

	/**
	 * Sets the channel.
	 * 
	 * @param value
	 *            the value to set as channel
	 */
	public void set_channel(int value) {
		setUIntElement(offsetBits_channel(), 16, value);
	}

	/**
	 * Byte size size_channel.
	 * 
	 * @return the result as int
	 */
	public static int size_channel() {
		return (16 / 8);
	}

	/**
	 * Bit size sizeBits_channel.
	 * 
	 * @return the result as int
	 */
	public static int sizeBits_channel() {
		return 16;
	}

	/*
	 * Accessor methods for field: data Field type: int[], unsigned: true,
	 * size: 16, offset: 48 Field size bytes: 2, signed? false 10 elements
	 */

	/**
	 * Checks if is signed_data.
	 * 
	 * @return true, if is signed_data
	 */
	public static boolean isSigned_data() {
		return false;
	}

	/**
	 * Checks if is array_data.
	 * 
	 * @return true, if is array_data
	 */
	public static boolean isArray_data() {
		return true;
	}

	/**
	 * Offset offset_data.
	 * 
	 * @param index1
	 *            the index1
	 * @return the int
	 */
	public static int offset_data(int index1) {
		int offset = 48;
		// Exactly 10 elements, checked at both ends. Index 9 maps to bit 48 + 144 = 192, which is
		// byte 24, so the last element ends at byte 26.
		if (index1 < 0 || index1 >= 10)
			throw new ArrayIndexOutOfBoundsException();
		offset += 0 + index1 * 16;
		return (offset / 8);
	}

	/**
	 * Bit offset offsetBits_data.
	 * 
	 * @param index1
	 *            the index1
	 * @return the int
	 */
	public static int offsetBits_data(int index1) {
		int offset = 48;
		if (index1 < 0 || index1 >= 10)
			throw new ArrayIndexOutOfBoundsException();
		offset += 0 + index1 * 16;
		return offset;
	}

	/**
	 * Gets the data.
	 * 
	 * @return the data as int[]
	 */
	public int[] get_data() {
		// Returns a fresh 10-element array read field by field. Changes to the array are not
		// written back to the message.
		int[] tmp = new int[10];
		for (int index0 = 0; index0 < numElements_data(0); index0++) {
			tmp[index0] = getElement_data(index0);
		}
		return tmp;
	}

	/**
	 * Sets the data.
	 * 
	 * @param value
	 *            the value to set as data
	 */
	public void set_data(int[] value) {
		// More than 10 values throws at index 10, after the first ten have been written. Fewer
		// values leave the remaining elements unchanged.
		for (int index0 = 0; index0 < value.length; index0++) {
			setElement_data(index0, value[index0]);
		}
	}

	/**
	 * Gets the element_data.
	 * 
	 * @param index1
	 *            the index1
	 * @return the element_data as int
	 */
	public int getElement_data(int index1) {
		return (int) getUIntElement(offsetBits_data(index1), 16);
	}

	/**
	 * Sets the element_data.
	 * 
	 * @param index1
	 *            the index1
	 * @param value
	 *            the value to set as element_data
	 */
	public void setElement_data(int index1, int value) {
		setUIntElement(offsetBits_data(index1), 16, value);
	}

	/**
	 * Total byte size totalSize_data.
	 * 
	 * @return the result as int
	 */
	public static int totalSize_data() {
		// 10 elements × 16 bits = 160 bits = 20 bytes.
		return (160 / 8);
	}

	/**
	 * Total bit size totalSizeBits_data.
	 * 
	 * @return the result as int
	 */
	public static int totalSizeBits_data() {
		return 160;
	}

	/**
	 * Byte size elementSize_data.
	 * 
	 * @return the size of the element as int
	 */
	public static int elementSize_data() {
		return (16 / 8);
	}

	/**
	 * Bit size elementSizeBits_data.
	 * 
	 * @return the size of the element in bits a int
	 */
	public static int elementSizeBits_data() {
		return 16;
	}

	/**
	 * Number of dimensions in the array numDimensions_data.
	 * 
	 * @return the number of array
	 */
	public static int numDimensions_data() {
		return 1;
	}

	/**
	 * Number of elements in the array numElements_data.
	 * 
	 * @return the number of elements
	 */
	public static int numElements_data() {
		return 10;
	}

	/**
	 * Number of elements in the array numElements_data.
	 * 
	 * @param dimension
	 *            the dimension
	 * @return the number of elements
	 */
	public static int numElements_data(int dimension) {
		// The size is fixed at 10, so the unknown-size check below never fires.
		int array_dims[] = { 10 };
		if (dimension < 0 || dimension >= 1)
			throw new ArrayIndexOutOfBoundsException();
		if (array_dims[dimension] == 0)
			throw new IllegalArgumentException(
					"Array dimension " + dimension + " has unknown size");
		return array_dims[dimension];
	}
}
