package org.selmeren.core.scs.parser;

import com.sun.rowset.CachedRowSetImpl;

import org.selmeren.model.sensorml.Classification;
import org.selmeren.model.sensorml.Description;
import org.selmeren.model.sensorml.Identification;
import org.selmeren.model.sensorml.Inputs;
import org.selmeren.model.sensorml.Method;
import org.selmeren.model.sensorml.Outputs;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Informs about how to process raw data originated from a Sensor
 * Description or a Platform Description. All Sensor 
 * or Stationary Platform specific data must be contained within 
 * a class that implements this interface.</p>
 *<p>
 */

public interface DescriptionFormaterInterface {
	/**
	* This method needs to be implemented by any class 
	*implementing this interface.The table Sensor is 
	*processed.
	*@param CachedRowSetImpl containing Sensor specific
	*data.
	*@returns the Sensor processed. 
	*/
	
	abstract public Sensor processSensor(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The table namespace is 
	 *processed. 
	 *@param CachedRowSetImpl containing namespace specific
	 *data.  
	 */
	
	abstract public void processNamespace(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The table Description
	 *is processed,
	 *@param CachedRowSetImpl containing description specific
	 *data
	 *@returns the Description processed. 
	 */
	
	abstract public Description processDescription(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The table Identification 
	 *is processed.
	 *@param CachedRowSetImpl containing identification  
	 * specific data
	 *@returns the Identification processed. 
	 */
	
	abstract public Identification processIdentification(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The table Classification 
	 *is processed.
	 *@param CachedRowSetImpl containing Classification 
	 *specific data
	 *@returns the classification processed.
	 */
	
	abstract public Classification processClassification(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The table inputs are 
	 *processed.
	 *@param CachedRowSetImpl containing Inputs specific 
	 *data.
	 *@returns the inputs processed.
	 */
	
	abstract public Inputs processInputs(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The table Outputs are 
	 *processed.
	 *@param CachedRowSetImpl containing outputs specific 
	 *data.
	 *@returns the Outputs processed. 
	 */
	
	abstract public Outputs processOutputs(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The table method 
	 *is processed.
	 *@param CachedRowSetImpl containing Method specific 
	 *data.
	 *@returns the Method processed.
	 */
	
	abstract public Method processMethod(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The table StationaryPlatform
	 *is processed.
	 *@param CachedRowSetImpl containing Platform specific 
	 *data.
	 *@returns the Platform processed,
	 */
	
	abstract public StationaryPlatform  processStationaryPlatform(CachedRowSetImpl crs);

	/**
	 * This method needs to be implemented by any class 
	 *implementing this interface.The result of the observation
	 *query is processed.
	 *@param CachedRowSetImpl containing observation specific 
	 *data.
	 *@returns the Observation processed.
	 */
	
	abstract public SWEObservation processObservation(CachedRowSetImpl crs);
	
}
