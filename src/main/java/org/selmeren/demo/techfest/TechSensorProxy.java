package org.selmeren.demo.techfest;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.selmeren.GlobalConstant;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.AbstractSensorProxy;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.cache.CacheManager;
import org.selmeren.core.scs.cache.ResultHolder;
import org.selmeren.core.scs.cache.impl.ResultHolderImpl;
import org.selmeren.core.scs.parser.DataFormatter;
import org.selmeren.demo.report.StopWatch;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.SensorLockManager;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.selmeren.util.SensorTypeHandler;

/**
 * This class is the proxy which contains all the methods to query the TinyOS
 * sensor networks via a gateway/basestation Queries can be handled in a general
 * way through this proxy which simply finds what the query relates to, looks in
 * the cache for anything matching and if not, finds which gateway/basestation
 * the request needs to go to and waits an udpate from the SensorType as well as
 * updating the cache when the query has been serviced. It can also be modified
 * so that sensor readings and measurements are taken at regular intervals and
 * then these can be cached and used for queries from clients in the meantime.
 */
public class TechSensorProxy extends AbstractSensorProxy {

	/**
	 * These statics are shared by all proxy instances. The connector and formatter are replaced on
	 * every query that misses the cache; the formatter is there from the start, as the first query
	 * may be answered from a cache another process filled (DBCache).
	 */
	private static ObjectFactory factory = ObjectFactory.newInstance();

	private static SensorConnector connector = null;

	private static DataFormatter provider = (DataFormatter) factory
			.createObject(GlobalConstant.DATA_FORMATTER_CLASS_KEY);

	private static AtomicInteger GLOBAL_ID = new AtomicInteger(0);

	

	private Integer id = null;

	private StopWatch timer = null;
	
	/**
	 * Holds the query of the request that holds the hardware lock, for the connector it creates.
	 */
	public static SensorQuery globalQuery;	
	
	public  static SensorQuery returnQuery()
	{
		return globalQuery;
	}

	
	public TechSensorProxy() {
		// The id is passed to CacheManager with every lookup and feed-back, and to the StopWatch.
		synchronized (GLOBAL_ID) {
			id = GLOBAL_ID.getAndIncrement();
			timer = new StopWatch(id);
		}
	}

	public Object checkCache(String query, Long cacheduration)
    {
		System.err.println("Query: "+query+" cacheduration: "+cacheduration);
        Object cachedResult = null;
        // The cache is read only when no positive duration is given. A query with its own duration
        // always goes to the network.
        if (cacheduration == null || cacheduration <= 0)
        {
            cachedResult = CacheManager.getInstance().getCachedObject(id, query);            
        }
        return cachedResult;
    }

	/*
	 * This is the core logic processing the query
	 */
	public SWEObservation processObservation(SensorQuery query,
			AtomicInteger atmInt) throws SensorException {
		SWEObservation result = null;
		
        Integer total = 0;
        Integer averageCount = 0;

		// Here checks if the data requested is available in a cache, or, if it
		// is currently a sensor reading that can be used, it returns that first
        boolean hitCache = true;
        boolean locked = false;

		// processduration stays 0 unless the query gives a positive duration, so default-timeout
		// queries can be served from the cache.
		Long duration = Integer.valueOf(0).longValue();
		Long elapsed = Integer.valueOf(0).longValue();
		Long processduration = Integer.valueOf(0).longValue();
		

		try {
			    timer.start();
				if (query.getDuration()>0)
				{
					duration = query.getDuration();
					processduration = duration;
				}
				else
				{
					// default timeout of 60000 milliseconds
					duration = java.lang.Integer.valueOf(60000).longValue();
				}
				
				// For example, select "*", type "temp", sign ">" and value "30" give "SELECT *
				// FROM SENSORS WHERE temp>30".
				String queryS = "SELECT " + query.getSelectNodes()
                + " FROM SENSORS WHERE " + query.getOperatorSensorType()
                + query.getOperatorSign() + query.getOperatorValue();
				
				Object cachedResult = checkCache(queryS, processduration);
				
				if (cachedResult == null) {
					timer.mark("wait");
					SensorLockManager.lock();
					locked = true;
					timer.mark("wait_end");
					globalQuery = query;

					// The check is repeated after taking the lock, so a result cached by another
					// caller while this one waited is reused.
					cachedResult = checkCache(queryS, processduration);
					if (cachedResult == null) {						
						hitCache = false;						
						timer.mark("process");						
						
						// connect to the SN
						Collection rawDataSet = null;
						connector = (SensorConnector) factory
								.createObject(GlobalConstant.SENSOR_CONNECTOR_CLASS_KEY);
						provider = (DataFormatter) factory
								.createObject(GlobalConstant.DATA_FORMATTER_CLASS_KEY);
						connector.connect(atmInt);

						// poll the data from the SN
						// return data type is Collection
						int groupId = -1;

						int count = 0;
						// Get start time
						long startTime = System.currentTimeMillis();
						// Each poll is followed by a 1.5 s sleep, so even an immediate result
						// costs 1500 ms. The default 60000 ms allows about 40 polls. The timeout
						// is checked before the data, so data arriving past the deadline is
						// replaced by one "Connection timeout" entry.
						while (true) {
							// While we don't have a result, keep getting
							// things from the sensor sysnchronous call
							// with the sleep thread
							rawDataSet = connector.dataGet(groupId);
							Thread.sleep(1500);

							long currentTime = System.currentTimeMillis();
							elapsed = (currentTime - startTime);

							if (elapsed.compareTo(duration) > 0) {
								rawDataSet = new ArrayList<DataHolder>();
								DataHolder holder = new DataHolder();
								holder.set("Connection timeout", 0);
								rawDataSet.add(holder);
								connector.close();

								break;
							}

							if (rawDataSet != null) {
								
								break;
							}
						}

						// compose it
						// The end product is Observation, which is returned
						// from the format layer
						// Extracts the <key, value> from SQL string, Currently
						// can not support AND/OR based select statement
						// And it also normally expects the average
						// parameter, currently only defalut average

						HashMap keyNameMap = SensorTypeHandler.getSensorType()
								.getKeyNames();
						String afterWhere = null;
						int whereIndex = -1;

						if (queryS.contains("where"))
							whereIndex = queryS.indexOf("where");
						if (queryS.contains("Where"))
							whereIndex = queryS.indexOf("Where");
						// "WHERE" is checked last, so it wins over the other spellings. The +5
						// below skips exactly that word.
						if (queryS.contains("WHERE"))
							whereIndex = queryS.indexOf("WHERE");

						Collection filteredDataSet = null;

						String tag = null;
						// Filter the data based on SQL syntax which should be
						// a list of readings for each Tag
						if (whereIndex == -1)
							filteredDataSet = rawDataSet;

						else {
							afterWhere = queryS.substring(whereIndex + 5)
									.trim();
							tag = null;
							// What is the where clause saying?

							if (afterWhere.startsWith("t")
									|| afterWhere.startsWith("T"))
								tag = (String) keyNameMap.get(GlobalConstant.SensorTypeConstants.TEMPERATURE);
							else {
								if (afterWhere.startsWith("l")
										|| afterWhere.startsWith("L"))
									tag = (String) keyNameMap.get(GlobalConstant.SensorTypeConstants.LIGHT);
								else {
									if (afterWhere.startsWith("s")
											|| afterWhere.startsWith("S"))
										tag = (String) keyNameMap.get(GlobalConstant.SensorTypeConstants.SOUND);
								}
							}

							if (tag == null)
								filteredDataSet = rawDataSet;
							// Filter the data based on Tag
							else {
								ResultHolder rh = new ResultHolderImpl(
										rawDataSet, tag);
								int vIndex = 0;
								// For "temp<>5", less is 4, equal is 4 and greater is 5. The value
								// therefore starts after '>', at index 6.
								int less = afterWhere.indexOf("<");
								int equal = afterWhere.indexOf("<>");
								int greater = afterWhere.indexOf(">");
								int equalTo = afterWhere.indexOf("=");
								if (greater != -1)
									vIndex = greater + 1;
								else
									vIndex = Math.max(less, equalTo) + 1;
								// A sum of -4 means no operator was found.
								if (less + equal + greater + equalTo == -4)
									filteredDataSet = rawDataSet;
								else {
									try {
										// Filter the data based on the value
										Integer qValue = Integer
												.parseInt(afterWhere.substring(
														vIndex).trim().split(
														" ")[0]);
										Map<String, Integer> values = rh
												.getAverageValue();
										Iterator<String> idIter = values
												.keySet().iterator();
										// Ids are collected first and removed afterwards, so the
										// map is not changed while it is being iterated.
										List<String> removeList = new ArrayList<String>();
										while (idIter.hasNext()) {
											String id = idIter.next();
											Integer v = values.get(id);
											// With "<>", only ids whose average differs from the
											// value are kept, with '=' those whose average equals it.
											// '>' and '<' keep strictly greater and strictly smaller
											// averages.
											if (equal != -1) {
												if (v.intValue() == qValue.intValue()) {
													removeList.add(id);
												}
											} else if (greater != -1) {
												if (v <= qValue) {
													removeList.add(id);
												}
											} else if (equalTo != -1) {
												if (v.intValue() != qValue.intValue()) {
													removeList.add(id);
												}
											} else// less
											{
												if (v >= qValue) {
													removeList.add(id);
												}
											}
										}
										Iterator<String> rIter = removeList
												.iterator();
										while (rIter.hasNext()) {
											rh.remove(rIter.next());
										}
										filteredDataSet = rh.getOriginValue();

										 Iterator<Integer> pv =  rh.getAverageValue().values().iterator();
										 while(pv.hasNext())
										 {
											 total += pv.next();
											 averageCount++;
										 }
									
									} catch (NumberFormatException nfe) {
										filteredDataSet = rawDataSet;
										nfe.printStackTrace();
									}

								}

							}

						}
						filteredDataSet.toArray();
						// processduration is 0 when the query gave no duration.
						if (processduration == null)
							CacheManager.getInstance().feedBack(id, queryS,
									filteredDataSet);
						else
							CacheManager.getInstance().feedBack(id, queryS,
									processduration, filteredDataSet);
											
						result = provider.compose(filteredDataSet);
						
						timer.mark("process_end");
						
						
					} else {
						timer.mark("process");						
						hitCache = true;						
						result = provider.compose((Collection) cachedResult);
						timer.mark("process_end");
						
					}
					// The cache-hit branch below never took the lock; a failure releases it below.
					SensorLockManager.unlock();
					locked = false;
				} else {
					timer.mark("process");
					
					hitCache = true;
					
					result = provider.compose((Collection) cachedResult);
					timer.mark("process_end");

					
				}
				
				timer.stop();
				String[] tags = new String[]{"start", "end", "process", "process_end", "wait", "wait_end"};
				timer.writeToFile(tags);

				ObservationXMLBuilder builder = new ObservationXMLBuilder();
				Element rootElement = builder.build(result);		
				Document doc = new Document();
				doc.setRootElement(rootElement);
				XMLOutputter output = new XMLOutputter();
				// Every result overwrites Techfestoutput.xml in the working directory.
				output.output(doc, new FileOutputStream("Techfestoutput.xml"));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (connector != null) {
					connector.close();
				}
			} catch (Exception ex) {
				System.err.println("TechSensorProxy Exception " + e.getMessage());
				ex.printStackTrace();
			}
			if (locked) {
				SensorLockManager.unlock();
			}
			throw (new SensorException("[" + getClass().getName()
					+ "] Failed to" + " execute due to " + e.getMessage(),
					e));
		}
		
		return result;
	}

	public Sensor processSensorDescription(String SensorId) throws SensorException {
		// Sensor descriptions are not supported, so this always throws.
		throw new SensorException(
				"processDescription Empty implementation, this should never be executed");
	}

	/*
	 * Inherited from the interface, but this is an unusual class and there is
	 * no current way of returning descriptions for it, could extend the class
	 * to have this added.
	 */
	public StationaryPlatform processPlatformDescription(String SensorId)
			throws SensorException {
		// Platform descriptions are not supported, so this always throws.
		throw new SensorException(
				"processPlatformDescription Empty implementation, this should never be executed");
	}

	/*
	 * This defines persistence flag
	 */
	protected boolean enablePersistence() {
		return false;
	}

	public static void main(String[] args) throws Exception {

		TechSensorProxy proxy = new TechSensorProxy();

	}

	/**
	 * Takes seconds, so 1.5 sleeps for 1500 ms.
	 */
	private static void sleep(double i) {
		try {
			Thread.sleep((int) (i * 1000));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
