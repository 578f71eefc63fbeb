package org.selmeren.core.scs.parser;

import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Interface to define method for composing different components from a
 * RDBS system.
 */
public interface RDBSDataFormatter {

	/**
	 * Each method builds one model object for the given identifier, read through dbConn.
	 */
	Sensor composeSensor(SQLDbConnector dbConn, String sensorID);

	StationaryPlatform composePlatform(SQLDbConnector dbConn,
			String sensorID);

	SWEObservation composeObservation(SQLDbConnector dbConn, String observationID);

}
