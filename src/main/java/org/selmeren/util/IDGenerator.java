package org.selmeren.util;

import java.math.BigInteger;

/**
 * Hands out ids; each call gives a new one. The count starts at the start time in seconds, so a
 * later run does not hand out the ids of an earlier one (the WNS keeps its user ids).
 */
public class IDGenerator {

	private static int lastId = (int) (System.currentTimeMillis() / 1000);

	public static synchronized int nextId() {
		return ++lastId;
	}

	public BigInteger gen() {
		return BigInteger.valueOf(nextId());
	}

}
