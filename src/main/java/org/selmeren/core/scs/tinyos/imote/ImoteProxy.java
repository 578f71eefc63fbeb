package org.selmeren.core.scs.tinyos.imote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.GlobalConstant;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.AbstractSensorProxy;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.parser.DataFormatter;
import org.selmeren.core.scs.parser.RDBSDataFormatter;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.SensorLockManager;

/**
 * The Class ImoteProxy. 
 */
public class ImoteProxy extends
AbstractSensorProxy {
	
	/**
	 * Create dynamic class
	 */
	private static ObjectFactory factory = ObjectFactory.newInstance();
	
	/** The connector. */
	private SensorConnector connector = null;
	
	/** The provider. */
	private static DataFormatter provider = null;
	
	/** The RDB sprovider. */
	private static RDBSDataFormatter RDBSprovider = null;
	
	/** The relational db connector. */
	private static SQLDbConnector relationalDBconnector = null;
	
	
	/**
	 * This is static and shared by all proxies; each one sets it while holding the hardware lock, so
	 * a connector reads the query of the request that holds the lock.
	 */
	public static SensorQuery globalQuery;
	
	public static SensorQuery returnQuery(){
		
		return globalQuery;
		
	}
	
	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.AbstractSensorProxy#processObservation
	 * (org.selmeren.SensorQuery, java.util.concurrent.atomic.AtomicInteger)
	 */
	@Override
	public synchronized SWEObservation processObservation(
			final SensorQuery query, final AtomicInteger atmInt)
	throws SensorException {
		SWEObservation result = null;
		// This is passed to dataGet; ImoteConnector ignores it.
		int groupId = -1;
		Collection dataSet = null;
		int zero=0;
		Long duration=Integer.valueOf(zero).longValue();
		Long elapsed = Integer.valueOf(zero).longValue();
		boolean locked = false;

		try {
			if(query.getDuration()>0){
				duration=(query.getDuration());
			}else{
				// The default timeout is 60000 ms.
				duration = Integer.valueOf(60000).longValue();
			}
			System.err.println(atmInt+"duration: "+duration);
			
			/*for exclusive access to HW */
			SensorLockManager.lock(); 
			locked = true;
			// Press down the lock before operating the sensor node
			
			// This must be set before connector.connect, which reads it through returnQuery.
			globalQuery=query;

			connector = 
				//this is how to dynamically create it (obtaining classname from scs-services.xml)
				(SensorConnector)factory.createObject(
		GlobalConstant.IMOTE_CONNECTOR_CLASS_KEY);

			provider = 
			(DataFormatter) factory.createObject(
					GlobalConstant.IMOTE_DATA_FORMATTER_CLASS_KEY);
			
			// This sends the sensing command. The readings arrive asynchronously.
			connector.connect(atmInt);
			

			/* Setup connection variable */
			long startTime = System.currentTimeMillis();
			// Polls every 1.5 s, checking elapsed time after each sleep. With 60000 ms, the loop
			// gives up after about 40 polls, returning one holder with "Connection timeout" mapped
			// to 0.
			while(dataSet==null){
			dataSet = connector.dataGet(groupId);
			Thread.sleep(1500);
			long currentTime = System.currentTimeMillis();
			elapsed=currentTime-startTime;
			if (elapsed.compareTo(duration)>0) {
				dataSet=new ArrayList<DataHolder>();
				DataHolder holder = new DataHolder();
				holder.set("Connection timeout", 0);
				dataSet.add(holder);
				connector.close();
				break;
			}
			}
			Object data[] = dataSet.toArray();
			for(int i =0;i<data.length;i++)
				System.out.println("IMOTE Contents:"+((DataHolder)data[i]).toString());
		
			/* Generate Observation */
			result = provider.compose(dataSet);
		} catch (Exception e) {
			// If close also fails, the thrown exception still wraps the original cause e, not se.
			if (connector != null) {
				try {
					connector.close();
				} catch (Exception se) {
					throw new SensorException("[" + getClass().getName()
							+ "] Failed to"
							+ " execute due to " + e.getMessage(), e);
				}
			}
			throw new SensorException("[" + getClass().getName()
					+ "] Failed to" + " execute due to " + e.getMessage(), e);
		} finally {
			// Released after a failed request's close too, once taken.
			if (locked) {
				SensorLockManager.unlock();
			}
		}
		return result;

	}

	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.AbstractSensorProxy#processSensorDescription(java.lang.String)
	 */
	@Override
	public Sensor processSensorDescription(final String SensorId)
	throws SensorException {
		// Always throws; descriptions are not served by this proxy.
		throw new SensorException("processDescription Empty "
				+ "implementation, this should never be executed");
	}

	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.AbstractSensorProxy#processPlatformDescription(java.lang.String)
	 */
	@Override
	public StationaryPlatform processPlatformDescription(
			final String SensorId) throws SensorException {
		// Always throws, like processSensorDescription.
		throw new SensorException("processPlatformDescription Empty "
				+ "implementation, this should never be executed");
	}

	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.AbstractSensorProxy#enablePersistence()
	 */
	@Override
	protected boolean enablePersistence() {
		/* Persistence IS NOT enabled */
		return false;
	}
}
