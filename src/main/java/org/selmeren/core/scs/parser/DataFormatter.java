package org.selmeren.core.scs.parser;

import java.util.Collection;

import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Every implementation of this interfaces is able to transform an input
 * data set to an {@link SWEObservation} object.</p>
 *<p>
 */
public interface DataFormatter {
	/**
	 * This methods converts an input data set, which implements
	 * java.util.Collection and wraps it into an {@link SWEObservation} object.
	 * @param dataSet a Collection data set from a sensor, which needs to be
	 * wrapped into an {@link SWEObservation} object.
	 * @return an {@link SWEObservation} object.
	 * @throws RuntimeException if input is null.
	 */
	public SWEObservation compose(Collection dataSet);
	
}
