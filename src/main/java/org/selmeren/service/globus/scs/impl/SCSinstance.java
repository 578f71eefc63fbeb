package org.selmeren.service.globus.scs.impl;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The instance number of one getObservation call, handed on to the query it runs.
 */
public class SCSinstance {

	private AtomicInteger instanceNumber = new AtomicInteger( 0 );

	public AtomicInteger getInstanceNumber() {
		return instanceNumber;
	}
}
