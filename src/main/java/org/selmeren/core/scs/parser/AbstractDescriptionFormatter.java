package org.selmeren.core.scs.parser;

import com.sun.rowset.CachedRowSetImpl;

import org.selmeren.GlobalConstant;
import org.selmeren.core.scs.SQLDbConnector;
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
 * An abstract super class for formatters connecting to a relational data
 * base system. It queries the data base to build sensor descriptions,
 * platform descriptions and observations.</p>
 *<p>
 * 
 */
public abstract class AbstractDescriptionFormatter extends AbstractRDBSFormatter implements DescriptionFormaterInterface {
	private SQLDbConnector connector;
	private Sensor sensor=null;
	private StationaryPlatform stationaryPlatform =null;
	private SWEObservation observation=null;
	
	protected Sensor getSensor() {
		return sensor;
	}

	protected void setSensor(Sensor sensor) {
		this.sensor = sensor;
	}

	protected StationaryPlatform getPlatform() {
		return stationaryPlatform;
	}

	protected void setPlatform(StationaryPlatform stationaryPlatform) {
		this.stationaryPlatform = stationaryPlatform;
	}

	/**
	 * Doubles single quotes so the value can be placed inside a quoted
	 * SQL literal. A null value is returned unchanged.
	 */
	private static String escape(String value) {
		return value==null ? null : value.replace("'", "''");
	}

    /**
    * {@inheritDoc} 
    */
	@Override
	protected SWEObservation provideObservation() {
		connector=getConnector();
		try{
			String query=getQuery();
			CachedRowSetImpl result=connector.query(query);
			observation=processObservation(result);
                }catch(Exception e){
	    	if(connector!=null){
	    		try{connector.close();}
	    		catch(Exception ex)
	    		{
	    			System.err.println("["+this.getClass().getName()+
		    				"] Failed to"+
		    				" execute due to "+ex.getMessage());
	    		}
	    	}
	    	System.err.println("["+this.getClass().getName()+
    				"] Failed to"+
    				" execute due to "+e.getMessage());
	    	throw new RuntimeException("["+this.getClass().getName()+"] Failed to execute due to "+e.getMessage(), e);
	      }
	return observation;
	}
	
	@Override
	protected StationaryPlatform providePlatformDescription(){
		String platformId=null;
		CachedRowSetImpl crs=null;
		connector=getConnector();
		
		try{
			System.err.println("Platform Description before sync");
			synchronized(GlobalConstant.PLATFORM_DESCRIPTION_LOCK){
				platformId=getPlatformId();
				System.err.println("in providePlatformDescription() ID= "+platformId );
				// create and execute query to populate stationary platform
				crs=connector.query("SELECT * FROM StationaryPlatform WHERE PlatformId = '"+escape(platformId)+"';");
				// the derived class extracts the platform from the result
				stationaryPlatform =processStationaryPlatform(crs);
				// now create query to obtain namespace
				crs=connector.query("SELECT * FROM namespace WHERE SensorId = '"+escape(platformId)+"';");
				// here implementation is required in the derived class
				processNamespace(crs);
				// now create query to obtain description
				crs=connector.query("SELECT * FROM PlatformDescription WHERE PlatformId = '"+escape(platformId)+"';");
				// here implementation is required in the derived class
				Description description=processDescription(crs);
				stationaryPlatform.setDescription(description);

			}System.err.println("Platform description "+ " after sync");
			}catch(Exception e){
	    	if(connector!=null){
	    		try{connector.close();}
	    		catch(Exception ex)
	    		{
	    			System.err.println("["+this.getClass().getName()+
		    				"] Failed to"+
		    				" execute due to "+ex.getMessage());
	    		}
	    	}
	    	e.printStackTrace();
	    	System.err.println("["+this.getClass().getName()+
	    				"] Failed to"+
	    				" execute due to "+e.getMessage());
	    	throw new RuntimeException("["+this.getClass().getName()+"] Failed to execute due to "+e.getMessage(), e);
	      }
		return stationaryPlatform;
	}
	
	@Override
	protected synchronized Sensor provideSensorDescription(){
			String sensorId=null;
			CachedRowSetImpl crs=null;
			connector=getConnector();
		try{
			System.err.println("SensorDesc before synchronization");
			synchronized(GlobalConstant.SENSOR_DESCRIPTION_LOCK){
				sensorId=getSensorId();
				crs=connector.query("SELECT * FROM Sensor WHERE SensorId = '"+escape(sensorId)+"';");
				// the derived class extracts the sensor from the result
				sensor=processSensor(crs);
				crs=connector.query("SELECT * FROM namespace WHERE SensorId = '"+escape(sensorId)+"';");
				// here implementation is required in the derived class
				processNamespace(crs);
				// now create query to obtain description
				crs=connector.query("SELECT * FROM SensorDescription WHERE SensorId = '"+escape(sensorId)+"';");
				// here implementation is required in the derived class
				Description description=processDescription(crs);
				sensor.setDescription(description);
				crs=connector.query("SELECT * FROM identification WHERE SensorId = '"+escape(sensorId)+"';");
				//here implementation is required in the derived class
				Identification identification=processIdentification(crs);
				sensor.setIdentification(identification);
				crs=connector.query("SELECT * FROM classification WHERE SensorId = '"+escape(sensorId)+"';");
				//here implementation is required in the derived class
				Classification classification=processClassification(crs);
				sensor.setClassification(classification);
				crs=connector.query("SELECT * FROM inputList WHERE inputId = '"+escape(sensorId)+"';");
				//here implementation is required in the derived class
				Inputs inputs=processInputs(crs);
				sensor.setInputs(inputs);
				crs=connector.query("SELECT * FROM outputList WHERE outputId = '"+escape(sensorId)+"';");
				//here implementation is required in the derived class
				Outputs outputs=processOutputs(crs);
				sensor.setOutputs(outputs);
				crs=connector.query("SELECT * FROM method WHERE methodId = '"+escape(sensorId)+"';");
				//here implementation is required in the derived class
				Method method=processMethod(crs);
				sensor.setMethod(method);	
				}System.err.println("Sensor"+ " after synchronization");
		}catch(Exception e){
	    	System.err.println("["+this.getClass().getName()+
    				"] Failed to"+
    				" execute due to "+e.getMessage());
	      e.printStackTrace();
	      throw new RuntimeException("["+this.getClass().getName()+"] Failed to execute due to "+e.getMessage(), e);
	      }
		return sensor;
	}
}
