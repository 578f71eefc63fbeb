/*
 * Queries sensor collection services over WSRF (Web Services Resource Framework) and reports the
 * results to the GUI. A thread's run() first calls locatePort() to create a fresh
 * collection-service resource, then builds a GetObservation request from the query settings held
 * by the base class, then sends it in processServiceCall(). The fields scs and instanceEPR are set
 * by locatePort() and read afterwards, so that call must come first. With a positive duration, the
 * instance subscribes to resource-property changes, and each notification reaches the GUI through
 * deliver(). startConnections() spawns one configured instance per requested connection, and
 * getSCSLocations() asks a planning service for a list of collection-service locations.
 */
package org.selmeren.demo.sps;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

import localhost.globus.SCSFactoryService.SCSFactoryPortType;
import localhost.globus.SCSFactoryService.service.SCSFactoryServiceAddressingLocator;
import localhost.globus.SPSFactoryService.CreateResource;
import localhost.globus.SPSFactoryService.CreateResourceResponse;
import localhost.globus.SPSFactoryService.SPSFactoryPortType;
import localhost.globus.SPSFactoryService.service.SPSFactoryServiceAddressingLocator;
import localhost.globus.SensorCollectionService_instance.ObservationElement;
import localhost.globus.SensorCollectionService_instance.SensorCollectionServicePortType;
import localhost.globus.SensorCollectionService_instance.service.SensorCollectionServiceAddressingLocator;
import localhost.globus.SensorPlanningService_instance.SensorPlanningServicePortType;
import localhost.globus.SensorPlanningService_instance.service.SensorPlanningServiceAddressingLocator;

import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.utils.XMLUtils;
import org.globus.wsrf.NotificationConsumerManager;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType;
import org.oasis.wsn.NotificationProducer;
import org.oasis.wsn.Subscribe;
import org.oasis.wsn.TopicExpressionType;
import org.oasis.wsn.WSBaseNotificationServiceAddressingLocator;
import org.oasis.wsrf.lifetime.Destroy;
import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType;
import org.selmeren.GlobalConstant;
import org.selmeren.demo.summer.QueryParser;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeInstantProperty;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.gml.temporal.TimePosition;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.OGCFilterImpl;
import org.selmeren.model.wrs.PropertyIsEqualToOperator;
import org.selmeren.model.wrs.PropertyIsGreaterThanOperator;
import org.selmeren.model.wrs.PropertyIsLessThanOperator;
import org.selmeren.model.wrs.PropertyIsNotEqualToOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceQnames;
import org.selmeren.service.scs.encode.GetObservationXMLBuilder;
import org.selmeren.util.ServiceLocation;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SPSLocatorService extends AbstractSPSLocatorService
					implements  NotifyCallback{
	
	private final static long MAX_DELAY_TIME = 10000;
	private final static long MIN_DELAY_TIME =  5000;

	/**
	 * Both proxies are filled by locatePort(). scs is the per-instance collection resource used by
	 * processServiceCall().
	 */
	private SCSFactoryPortType scsFactory;
	private SensorCollectionServicePortType scs;	
	SCSFactoryServiceAddressingLocator factoryLocator;
	SensorCollectionServiceAddressingLocator instanceLocator;
	/**
	 * instanceEPR addresses the created collection resource. It is also used as the notification
	 * producer's address when subscribing.
	 */
	EndpointReferenceType factoryEPR;
	EndpointReferenceType instanceEPR;

	/**
	 * Returned by getUrl(), which locatePort() uses as the factory address.
	 */
	private String url; // SCS factory URL
	/**
	 * Shared by every instance and incremented once for each connection thread that
	 * startConnections() launches.
	 */
	private static int count = 0;
	
	public SPSLocatorService(){
	}
	
	/**
	 * Stores the query settings through the base-class setters. A null duration is not passed on,
	 * so the base class keeps whatever duration it already had.
	 */
	public SPSLocatorService(String url, int numOfConnections,String operation,String operator,String value, String duration, String frequency, String sensorType,String networkType,SCSLocatorForm gui) {
		setConnectionNumber(numOfConnections);
		setGui(gui);
		setQueryProperty(operation);
		setQueryOperator(operator);
		setQueryValue(value);
		setSensorType(sensorType);
		setNetworkType(networkType);
		
		if (duration != null )
		setQueryDuration(duration);
		this.url = url;
	}

 	/**
 	 * Creates a new planning-service resource through the factory at spsUrl and asks it for
 	 * collection-service locations with a null argument. Each child node of the reply becomes one
 	 * ServiceLocation, filled from the grandchildren named service-url, method-name, sensor-type
 	 * and sensor-status. Any other names are ignored and their fields stay unset.
 	 */
 	public Vector getSCSLocations(String spsUrl) throws Exception{
 		Vector locations= null;
		SensorPlanningServiceAddressingLocator instanceLocator =
									 new SensorPlanningServiceAddressingLocator();
		SPSFactoryServiceAddressingLocator factoryLocator = 
										new SPSFactoryServiceAddressingLocator();
 		try {
			EndpointReferenceType factoryEPR = new EndpointReferenceType();
			factoryEPR.setAddress(new Address(spsUrl));
			SPSFactoryPortType spsFactory = factoryLocator.getSPSFactoryPortTypePort(factoryEPR);
			CreateResourceResponse createResponse = spsFactory.createResource(new CreateResource());
			EndpointReferenceType instanceEPR = createResponse.getEndpointReference();
			SensorPlanningServicePortType sps = instanceLocator.getSensorPlanningServicePortTypePort(instanceEPR);
			Element element = sps.getSCSLocations(null);
			ServiceLocation serviceLocation = null;
			NodeList nodeList = element.getChildNodes();
			Node node = null;
			Node node1 = null;
			
			locations = new Vector();
			// Under DOM rules, every child node adds an entry, including any text node between
			// elements. Such an entry has no fields set.
			for (int i=0; i < nodeList.getLength(); i++){
				node = nodeList.item(i);
				
			    System.out.println("Node.status: " + node.getTextContent());
				serviceLocation = new ServiceLocation();
				for (int j=0; j < node.getChildNodes().getLength(); j++){
					node1 = node.getChildNodes().item(j);
						if (node1.getNodeName().equals("service-url"))
						serviceLocation.setServiceUrl(node1.getTextContent());
						else if (node1.getNodeName().equals("method-name"))
						serviceLocation.setMethodName(node1.getTextContent());
						else if (node1.getNodeName().equals("sensor-type"))
						serviceLocation.setSensorType(node1.getTextContent());
						else if (node1.getNodeName().equals("sensor-status"))
						serviceLocation.setStatus(node1.getTextContent());
				}
				locations.add(serviceLocation);
			}
			return locations;
			
		} catch (Exception e) {
			throw e;
		}
		
	}
	
 	/**
 	 * Same lookup as getSCSLocations(), against the fixed URL constant.
 	 */
 	public Vector loadDummySCSLocations() throws Exception{
		String spsUrl = GlobalConstant.SensorTypeConstants.DUMMY_SPS_URL;
		return getSCSLocations(spsUrl);
	}
	 	
	/**
	 * Reconfigures an existing instance with the same settings the full constructor applies,
	 * including the rule that a null duration is ignored.
	 */
	public void createQuery(String url, int numOfConnections,String operation,String operator,String value, String duration, String frequency, String sensorType, String networkType, SCSLocatorForm gui) {
		setConnectionNumber(numOfConnections);
		setGui(gui);
		setQueryProperty(operation);
		setQueryOperator(operator);
		setQueryValue(value);
		setSensorType(sensorType);
		setNetworkType(networkType);
		if (duration != null)
		setQueryDuration(duration);
		this.url = url;
	}
		
	@Override
	protected org.jdom.Element constructServiceInput(){
		String networkType = getNetworkType();
		// The sensor type is appended after a "?" to form the network id. For example, network
		// "net1" and sensor "temp" give "net1?temp".
		networkType = networkType + "?" + getSensorType();

		
		GetObservationType requestData = null;
		
		// A non-empty duration selects the time-bounded request. A null or empty duration gives
		// the plain filter request.
		if (getQueryDuration() != null && getQueryDuration().length() >= 1)
		{
			System.out.println("QueryDuration: " + getQueryDuration());
			requestData = createQueryWithDuration(getQueryProperty(),getQueryOperator(),getQueryValue(), getQueryDuration(), networkType);
		}
		else 
			requestData = createQuery(getQueryProperty(),getQueryOperator(),getQueryValue(), networkType);
		
		GetObservationXMLBuilder builder = new GetObservationXMLBuilder();
		// The result is a JDOM element. run() converts it to DOM before processServiceCall() uses
		// it.
		org.jdom.Element requestDataElement = builder.buildGetObservation(requestData);
		return requestDataElement;
	}

	@Override
	public String getUrl() {
		return url;
	}
	
	@Override
	protected void locatePort() {
		SCSFactoryServiceAddressingLocator factoryLocator = new SCSFactoryServiceAddressingLocator();
		SensorCollectionServiceAddressingLocator instanceLocator = new SensorCollectionServiceAddressingLocator();
		try {
			String serviceURI = getUrl();
		 	factoryEPR = new EndpointReferenceType();
			factoryEPR.setAddress(new Address(serviceURI));
	
			scsFactory = factoryLocator.getSCSFactoryPortTypePort(factoryEPR);
		
			localhost.globus.SCSFactoryService.CreateResourceResponse createResponse = scsFactory.createResource(new localhost.globus.SCSFactoryService.CreateResource());
			
			instanceEPR = createResponse.getEndpointReference();
			
			scs = instanceLocator.getSensorCollectionServicePortTypePort(instanceEPR);
			
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Problem locating port\nCheck the exception raised", "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
	}

	@Override
	protected Element processServiceCall(Element inputElement) {
		Element resultElement=null;
		try {
			
			System.err.println("getQueryDuration(): "+getQueryDuration() + "getQueryDuration().length(): "+(getQueryDuration() == null ? 0 : getQueryDuration().length()));
			// A non-numeric duration makes parseInt throw, and the outer catch turns that into a
			// null result. A duration of "0" or a negative number runs neither branch, so null is
			// also returned.
			if (getQueryDuration() != null && getQueryDuration().length() != 0){			
				if (Integer.parseInt(getQueryDuration()) > 0){
					//Starting the NotificationConsumerManager.
					 System.err.println(" getDuration length():"+getQueryDuration().length() );
					 System.err.println("Duration: " + Integer.parseInt(getQueryDuration()));
					 // The consumer created below wraps this instance, so notifications for this
					 // subscription arrive in this object's deliver().
					 NotificationConsumerManager consumer = 
					     NotificationConsumerManager.getInstance();
					     consumer.startListening();
	
					 String[] urls = System.getProperty("java.class.path").split(java.io.File.pathSeparator);
	
					 for (int i = 0; i < urls.length; i++) {
					    System.out.println ("path: " + urls[i]);
					   }	
					//Create the consumer that receives the notifications
					EndpointReferenceType consumerEPR = consumer.createNotificationConsumer(this); 
					 //Creating Subscribe operation
	
					Subscribe request = new Subscribe();
					request.setUseNotify(Boolean.TRUE);
					request.setConsumerReference(consumerEPR);
					// A simple-dialect topic naming the historic-observation resource property.
					// Its changes are what deliver() later receives.
					TopicExpressionType topicExpression = new TopicExpressionType();
					topicExpression.setDialect("http://docs.oasis-open.org/wsn/2004/06/TopicExpression/Simple"); 
					 topicExpression.setValue(SensorCollectionServiceQnames.RP_HISTORICOBSERVATION);
					request.setTopicExpression(topicExpression);
					//Producer of NotificationPort EndPointReferenceType that represents the producer of the Notifications.
					WSBaseNotificationServiceAddressingLocator notifLocator = new WSBaseNotificationServiceAddressingLocator();
					// The producer is the same collection resource created in locatePort(). The
					// subscription is registered before getObservation is sent.
					NotificationProducer producerPort = notifLocator.getNotificationProducerPort(instanceEPR);
	
					producerPort.subscribe(request);
					//Make a getObservation with duration call
					ObservationElement instanceElement = new ObservationElement();
					instanceElement.setGetObservationMsg(inputElement);
					resultElement = scs.getObservation(instanceElement);
					
					System.out.println(XMLUtils.ElementToString(resultElement));
	
					System.out.println("Waiting for notification. Ctrl-C to end.");

						// This loop never ends on its own, so the method returns only after the
						// sleep is interrupted. Until then, results arrive only through deliver(),
						// and run() does not reach its GUI update.
						try{
					 		// wait indefinitely for notifications
					 		while(true){
					 			Thread.sleep(30000);
					 		}
					 	} 
					 	catch(Exception e){
					 		System.out.println("Interrupted while sleeping.");
					 	}
				}				
			}
			else{	
				// The timer brackets only the remote call. Afterwards the resource is destroyed,
				// so each one-shot instance releases the resource it created.
				ObservationElement instanceElement = new ObservationElement();
				instanceElement.setGetObservationMsg(inputElement);
				startTimer();
				resultElement = scs.getObservation(instanceElement);
				stopTimer();
				scs.destroy(new Destroy());
			}
		} catch (Exception e) {
			e.printStackTrace();
		
		}
		return resultElement;
	}

	@Override
	public void startConnections(Vector<String> query, int numberOfConnections, SCSLocatorForm gui, String url, String duration, String sensorType, String networkType) {
		// Layout of query: element 0 is the number of query types, followed by one pair per type
		// of query text and repeat count. For example, ["2","q1","3","q2","1"] starts three
		// connections for q1 and one for q2.
		int typeNumber = Integer.parseInt(query.get(0));
		// id is never changed, so every connection started here gets the same connection number
		// for its GUI data.
		int id = numberOfConnections;
		
		QueryParser queryParser = new QueryParser();

		int delayCount = numberOfConnections/3;
		boolean maxDelay = false;
		
	    for (int j=0; j< typeNumber ; j++){
	    	System.err.println("ID: "+ id );
	    	// The parser keeps the last parsed values, so the three getters below read the values
	    	// for query j.
	    	queryParser.parseQuery(query.get(j*2 + 1), networkType);
	    	String queryProperty = queryParser.getQueryProperty();
			String queryOperator = queryParser.getQueryOperator();
			String queryValue = queryParser.getQueryValue();
	    	for (int k=0; k< Integer.parseInt(query.get(j*2 + 2));k++){
	    		
	    		Random r = new Random(System.currentTimeMillis());
	    		// A fixed 12-second wait precedes each start. Starting the four connections in the
	    		// example above therefore takes at least 48 seconds.
	    		long delayTime = 12000;
	    		if(delayTime < 0)
	    			delayTime = -delayTime;
	    		
	    		try{
	    			Thread.sleep(delayTime);
	    		}
	    		catch(Exception e){
	    			e.printStackTrace();
	    			System.out.println("###########should not be interrupted####### error: " + e.getMessage());
	    			// An interrupt abandons every connection not yet started.
	    			return;
	    		}
	    		
	    		System.out.println("-----start new query " + id + " ---------");
		    	// Each connection is a separate instance with its own resource and the shared
		    	// duration. It runs on a thread named after id.
		    	new Thread(new SPSLocatorService(url, id,queryProperty,queryOperator,queryValue,duration,null, sensorType, networkType,gui),"Connection "+Integer.toString(id)).start();
		    	count ++;
		    	System.out.println("Count Incremented");
	    	}
	    }
		
	}

	@Override
	public void startConnectionsWithDuration(Vector<String> query,
			int numberOfConnections, String selectedRoutine, SCSLocatorForm gui) {
	}
	
	/**
	 * "=", "<" and ">" map to their comparison operators, and any other string, such as "!=",
	 * falls through to not-equal.
	 */
	private GetObservationType createQuery(String propertyName, String op, String value, String networkType){
		GetObservationType requestData = new GetObservationType();
	
	  	BinaryComparisonOperator operator = null;
		if(op.equals("=")){
			operator = new PropertyIsEqualToOperator();
		}
		else if(op.equals("<")){
			operator = new PropertyIsLessThanOperator();
			
		} else if(op.equals(">")) {
			operator = new PropertyIsGreaterThanOperator();
		} else  operator = new PropertyIsNotEqualToOperator();


			requestData.addNetworkId(networkType);
			
					
			// For now hack the sensor id mapping
			
			if (propertyName.equals("nodeid") && op.equals("=")){
					requestData.addSensorId(value);
			}  
			else {
			operator.setLeftExpr(new PropertyNameExpression(propertyName));
			operator.setRightExpr(new LiteralExpression(value));
			Filter filter = new OGCFilterImpl();
			filter.setOperator(operator);
			
			QueryConstraint constraint = new QueryConstraint();
			constraint.setFilter(filter);
			Query query = new Query();
			query.addTypeName("TinyDB Observation Example");
			query.addPropertyName("SWEObservation");
							
			query.setQueryConstraint(constraint);
			
			requestData.setQuery(query);		
			}
			
			// Every request carries an empty envelope as its bounding box.
			requestData.setBoundingBox(new Envelope());
			return requestData;
		
	}
	/**
	 * Builds the same request as createQuery() plus an observation period that starts now and ends
	 * duration minutes later. For example, "5" sets the end 300,000 ms after the begin.
	 */
	private GetObservationType createQueryWithDuration(String propertyName, String op, String value, String observationDuration, String networkType){
		System.err.println("With duration: "+ observationDuration);
		GetObservationType requestData = new GetObservationType();
		// A non-numeric string throws NumberFormatException, which is caught in
		// processServiceCall() and yields a null result.
		Integer duration = Integer.parseInt(observationDuration);
		Date date;
		ObservationTime time = new ObservationTime();
		TimePeriod period = new TimePeriod();
		TimeInstantProperty p1 = new TimeInstantProperty();
		TimeInstant begin = new TimeInstant();
		date = new Date();
		Date beginDate = new Date(date.getTime());
		begin.setTimePosition(new TimePosition(beginDate));
		p1.setTimeInstant(begin);
		TimeInstantProperty p2 = new TimeInstantProperty();
		TimeInstant end = new TimeInstant();
		// duration is given in minutes
		Date endDate = new Date(beginDate.getTime() + (60 * 1000) * duration);		
		System.out.println("end: "+ endDate.toString());
		end.setTimePosition(new TimePosition(endDate));
		p2.setTimeInstant(end);
		period.setBegin(p1);
		period.setEnd(p2);
		time.setTPeriod(period);
		requestData.addTime(time);
		
	  	BinaryComparisonOperator operator = null;
		if(op.equals("=")){
			operator = new PropertyIsEqualToOperator();
		}
		else if(op.equals("<")){
			operator = new PropertyIsLessThanOperator();
			
		} else if(op.equals(">")) {
			operator = new PropertyIsGreaterThanOperator();
		} else  operator = new PropertyIsNotEqualToOperator();


			requestData.addNetworkId(networkType);
			
					
			// For now hack the sensor id mapping
			
			if (propertyName.equals("nodeid") && op.equals("=")){
					requestData.addSensorId(value);
					
					System.out.println("requestData.toString: " + requestData.toString());
			}  
			else {
			operator.setLeftExpr(new PropertyNameExpression(propertyName));
			operator.setRightExpr(new LiteralExpression(value));
			Filter filter = new OGCFilterImpl();
			filter.setOperator(operator);
			
			QueryConstraint constraint = new QueryConstraint();
			constraint.setFilter(filter);
			Query query = new Query();
			query.addTypeName("TinyDB Observation Example");
			query.addPropertyName("SWEObservation");
							
			query.setQueryConstraint(constraint);
			
			requestData.setQuery(query);		
			}
			
			requestData.setBoundingBox(new Envelope());
			return requestData;
		
	}

	@Override
	public void run() {
		// The order matters: the port must exist before the request is sent, and the request must
		// be built before processServiceCall() reads it.
		locatePort();
		setInputElement(convertJdomToDom(constructServiceInput()));
		setOutputElement(processServiceCall(getInputElement()));
		HashMap val;
			try {
				getGui();
				// Any exception from parsing the output or updating the GUI is printed and not
				// rethrown, so the thread still ends normally.
				val = SCSLocatorForm.parseData(getOutputElement());
				getGui().setRawData(getConnectionNumber(), val);
				getGui().addDataToChart(getConnectionNumber(), val);
			} catch (Exception e){
				e.printStackTrace();
			}
	}

	/**
	 * The message is cast to a value-change notification element, and only the first element of
	 * the new value is used. Each delivered value is kept as this tab's raw data and charted under
	 * this instance's connection number.
	 */
	public void deliver(List topicPath, EndpointReferenceType producer,
			Object message) {
		 // A message of any other type makes the cast throw, and that exception is outside the try
		 // blocks below.
		 System.out.println("delivery!");
		 //Parsing the deliver result 
		 ResourcePropertyValueChangeNotificationElementType notif_elem = 
		   (ResourcePropertyValueChangeNotificationElementType) message;
		 ResourcePropertyValueChangeNotificationType notif = 
		   notif_elem.getResourcePropertyValueChangeNotification();
		 
		 // A notification without a value-change payload is skipped silently.
		 if (notif != null) {
							  System.out.println("A notification has been delivered");
							  try {
								 // An empty value array or a failed DOM conversion is caught by
								 // the outer handler, which prints an error line and drops the
								 // notification.
								 Element result= notif.getNewValue().get_any()[0].getAsDOM();
								 try {
									 		HashMap val;
										 	System.err.println("before hashmap");
										 	getGui();
											val = SCSLocatorForm.parseData(result);
											getGui().setRawData(getConnectionNumber(), val);
											getGui().addDataToChart(getConnectionNumber(), val);
										} catch (Exception e){
										e.printStackTrace();
										}
							  	 } catch (Exception e) {
							  		 System.err.println("Message to DOM ERROR" + e.getMessage());
								}	 
		}

	
	}
	

}
