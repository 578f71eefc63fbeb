/*
 * Stores a connector plus a sensor id, platform id or query in fields, then calls the matching
 * abstract provide hook, which reads those values back through the protected getters during the
 * same call. Each compose method replaces the connector but sets only its own id or query, so
 * values from earlier calls stay in the other fields. The sensor and platform paths lock the
 * instance for the whole hook call.
 */
package org.selmeren.core.scs.parser;

import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * An abstract super class for formatters connecting to a relational data
 * base system. It holds the connection, the ids and the query used by
 * the derived formatters.</p>
 *<p>
 * 
 */
public abstract class AbstractRDBSFormatter implements RDBSDataFormatter {
	/**
	 * Shared by all three compose paths and replaced on each call.
	 */
	private SQLDbConnector connector=null;
	private String SensorID=null;
	private String PlatformID=null;
	private String query=null;

	public synchronized Sensor composeSensor(SQLDbConnector connector, String sensor_Id) {
		if(connector==null){
			throw new RuntimeException("Can't pass null as data set");
		}
		this.connector=connector;
		// A null id is not rejected here and reaches the hook as is.
		this.SensorID=sensor_Id;
		return provideSensorDescription();
	}

    /**
    * {@inheritDoc} 
    */
	public synchronized StationaryPlatform  composePlatform(SQLDbConnector connector, String platform_Id) {
		if(connector==null){
			throw new RuntimeException("Can't pass null as data set");
		}
		this.connector=connector;
		this.PlatformID=platform_Id;
		return providePlatformDescription();
	}

    /**
    * {@inheritDoc} 
    */
	public SWEObservation composeObservation(SQLDbConnector connector, String query) {
		if(connector==null){
		throw new RuntimeException("Can't pass null as data set");
		}
		 this.connector=connector;
		 // The query text is stored unchecked and run later by the hook.
		 this.query=query;
		return provideObservation();
	}

	protected   String getSensorId() {
		return SensorID;
	}
	
	protected   String getPlatformId(){
		return PlatformID;
	}

	protected  String getQuery() {
		return query;
	}

	protected  SQLDbConnector getConnector() {
		return connector;
	}

	abstract protected Sensor provideSensorDescription();
	abstract protected StationaryPlatform providePlatformDescription();
	abstract protected SWEObservation provideObservation();

}
