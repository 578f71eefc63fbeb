package org.selmeren.service;

import java.util.concurrent.Semaphore;

/**
 * One process-wide lock for exclusive access to the sensor hardware.
 */
public final class SensorLockManager {

	private static final Semaphore HARDWARE = new Semaphore(1, true);

	private SensorLockManager() {
	}

	/**
	 * Waits until no other request holds the hardware, then takes it.
	 */
	public static void lock() {
		HARDWARE.acquireUninterruptibly();
	}

	/**
	 * Gives the hardware back to the next waiting request.
	 */
	public static void unlock() {
		HARDWARE.release();
	}
}
