package org.selmeren.util;

import java.math.BigInteger;

/**
 * Hands out ids; each call gives a new one.
 */
public class IDGenerator {

	private static int lastId = 0;

	public static synchronized int nextId() {
		return ++lastId;
	}

	public BigInteger gen() {
		return BigInteger.valueOf(nextId());
	}

}
