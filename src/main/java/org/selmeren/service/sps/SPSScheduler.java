/*
 * Runs one sensor-data collection task against a sensor collection service and routes the results
 * to the planning-service resource. schedule builds a GetObservation request from the
 * constructor's settings and creates a fresh service instance through the factory. It subscribes
 * this object as consumer of that instance's historic-observation property, calls getObservation,
 * then destroys the instance. Values pushed to deliver are parsed according to taskId, passed to a
 * threshold decision that may flip the public stop flag, wrapped in a SubmitResultState element
 * and stored on the resource. For task 1, deliver also hands results to DataCollector, and
 * schedule finally sends the user a web notification with a key for fetching them.
 */
package org.selmeren.service.sps;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import localhost.globus.SCSFactoryService.CreateResource;
import localhost.globus.SCSFactoryService.CreateResourceResponse;
import localhost.globus.SCSFactoryService.SCSFactoryPortType;
import localhost.globus.SCSFactoryService.service.SCSFactoryServiceAddressingLocator;
import localhost.globus.SensorCollectionService_instance.ObservationElement;
import localhost.globus.SensorCollectionService_instance.SensorCollectionServicePortType;
import localhost.globus.SensorCollectionService_instance.service.SensorCollectionServiceAddressingLocator;
import localhost.globus.WebNotificationService_instance.bindings.WebNotificationServicePortTypeSOAPBindingStub;

import net.opengis.sps.TemperatureCollectionRequestType;
import net.opengis.wns.DoNotificationDocument;
import net.opengis.wns.DoNotificationType;
import net.opengis.wns.NotificationMessageType;

import org.apache.axis.message.MessageElement;
import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.utils.XMLUtils;
import org.globus.wsrf.NotificationConsumerManager;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType;
import org.jdom.Namespace;
import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.jdom.output.XMLOutputter;
import org.oasis.wsn.NotificationProducer;
import org.oasis.wsn.Subscribe;
import org.oasis.wsn.TopicExpressionType;
import org.oasis.wsn.WSBaseNotificationServiceAddressingLocator;
import org.oasis.wsrf.lifetime.Destroy;
import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType;
import org.selmeren.core.ObjectFactory;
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
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceResource;
import org.selmeren.service.scs.decode.DecodeUtil;
import org.selmeren.service.scs.encode.GetObservationXMLBuilder;
import org.selmeren.util.SensorTypeHandler;
import org.w3c.dom.Element;

public final class SPSScheduler implements Scheduler, NotifyCallback {

    /**
     * Namespace used by both schedule and deliver to find the Observation and
     * ObservationCollection children of returned documents; resolved once when the class loads.
     */
    private  static  Namespace scs =DecodeUtil.getNamespace("http://www.opengis.net/ows");

    /**
     * Compared numerically against 1 and 2 to choose how results are handled, and also used as
     * correlation id and part of the data key, so it must parse as an integer or those steps
     * throw.
     */
    private String taskId;
    private String propertyName;
    private String op;
    private String value;
    private String observationDuration;
    private String networkType;
    private String userId;
    //collect data Event
    public volatile Boolean stop = false;
    private static ObjectFactory context = ObjectFactory.newInstance();
    /**
     * Static, so all instances share one stub; each constructor call replaces it, and notifyUser
     * uses whichever was created last.
     */
    private static WebNotificationServicePortTypeSOAPBindingStub wns = null;
    private SensorPlanningServiceResource spsResource;
    /**
     * Read the same way as context: this one supplies scs.url in schedule, while context supplies
     * data.url for the completion message.
     */
    private static ObjectFactory factory = ObjectFactory.newInstance();
    /**
     * Resolved once at class load from the sensor type's URL map under the key DC; used when
     * data.url is unset or empty.
     */
    private static final String DEFAULT_URL = SensorTypeHandler.getSensorType().getUrls().get("DC").toString();
    private static final String TEMP_PROPERTY = "temp";

    /**
     * Only stores settings and fetches collaborators; nothing is sent until schedule runs. If
     * creating the stub or fetching the resource throws, the error is printed and construction
     * still completes, so spsResource may stay null.
     */
    public SPSScheduler(String taskId, String propertyName, String op, String value,
                        String observationDuration, String networkType,SPSScheduler schedulerInstance, String userId) {
        this.taskId = taskId;
        this.userId = userId;
        this.propertyName = propertyName;
        this.op = op;
        this.value = value;
        this.observationDuration = observationDuration;
        this.networkType = networkType;

        try {
            wns = new WebNotificationServicePortTypeSOAPBindingStub();
            spsResource = org.selmeren.service.globus.sps.impl.SensorPlanningService.getResource();
        } catch (Exception e) {
            System.err.println("SPSScheduler creation error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs the whole task on the calling thread. The consumer is started and subscribed before
     * getObservation, so changes made during that call can reach deliver, and the instance is
     * destroyed only after the reply is handled. Any failure, including a non-numeric taskId, is
     * printed and swallowed, so callers never see it and task 1's user is not notified.
     */
    public void schedule()
    {
        try{
           System.err.println("In schedule thread");
           System.err.println("taskID: "+this.taskId);

            Element resultElement = null;
            SensorCollectionServiceAddressingLocator instanceLocator = new SensorCollectionServiceAddressingLocator();
            SCSFactoryServiceAddressingLocator factoryLocator = new SCSFactoryServiceAddressingLocator();
            // create a request data
            GetObservationType request = constructQuery(this.propertyName, this.op, this.value,
                                                        this.observationDuration, this.networkType);
               try {
                    // create service
                    String serviceURI = factory.getProperty("scs.url");
                    EndpointReferenceType factoryEPR = new EndpointReferenceType();
                    factoryEPR.setAddress(new Address(serviceURI));
                    SCSFactoryPortType scsFactory = factoryLocator.getSCSFactoryPortTypePort(factoryEPR);

                    // create instance
                    CreateResourceResponse createResponse = scsFactory.createResource(new CreateResource());
                    EndpointReferenceType instanceEPR = createResponse.getEndpointReference();
                    SensorCollectionServicePortType scsPortType = instanceLocator.getSensorCollectionServicePortTypePort(instanceEPR);
                    // store request
                    GetObservationXMLBuilder builder = new GetObservationXMLBuilder();
                    // The request model is serialized to JDOM and then converted to a W3C DOM
                    // element, the form the service stub accepts.
                    org.jdom.Element jdomGetObservationElement = builder.buildGetObservation(request);
                   // Converting from jdom to dom
                   DOMOutputter outputter = new DOMOutputter();
                   Element requestDataElement = outputter.output(jdomGetObservationElement);
                   // invoke instance
                    System.out.println(XMLUtils.ElementToString(requestDataElement));
                    //start_notification
                    NotificationConsumerManager consumer = NotificationConsumerManager.getInstance();
                    // Listening must start before the consumer endpoint is created and handed to
                    // the producer; deliver receives every notification sent to it.
                    consumer.startListening();
                    EndpointReferenceType consumerEPR = consumer.createNotificationConsumer(this);
                    Subscribe requestSubscribe = new Subscribe();
                    requestSubscribe.setUseNotify(Boolean.TRUE);
                    requestSubscribe.setConsumerReference(consumerEPR);
                    // subscribe on the ResourceProperty
                    TopicExpressionType topicExpression = new TopicExpressionType();
                    topicExpression.setDialect("http://docs.oasis-open.org/wsn/2004/06/TopicExpression/Simple");
                    topicExpression.setValue(SensorCollectionServiceQnames.RP_HISTORICOBSERVATION);
                    requestSubscribe.setTopicExpression(topicExpression);
                    WSBaseNotificationServiceAddressingLocator notifLocator = new WSBaseNotificationServiceAddressingLocator();
                    // Uses the same instance endpoint as the getObservation call, so only changes
                    // on this task's own instance are delivered here.
                    NotificationProducer producerPort = notifLocator.getNotificationProducerPort(instanceEPR);
                    producerPort.subscribe(requestSubscribe);   
                    //end_notification
                    // store request
                    ObservationElement instanceElement = new ObservationElement();
                    instanceElement.setGetObservationMsg(requestDataElement);

                    // Blocks until the service answers; notifications may reach deliver while this
                    // call is still pending.
                    resultElement = scsPortType.getObservation(instanceElement);
                    System.out.println("ID: " + taskId + XMLUtils.ElementToString(resultElement));
                    //collect data

                    if(Integer.parseInt(this.taskId) == 2)
                    {
                       System.err.println("taskId == 2main");
                       DOMBuilder dombuilder = new DOMBuilder();
                       org.jdom.Element element = dombuilder.build(resultElement);
                       DOMOutputter domOutputter = new DOMOutputter();
                       // If the reply has no Observation child, cElement is null, the detach below
                       // throws inside the inner try, and nothing is stored.
                       org.jdom.Element cElement = element.getChild("Observation",this.scs);
                       try
                        {
                           org.jdom.Element resultState = new org.jdom.Element("SubmitResultState","http://localhost:8080/globus/SensorPlanningService_instance");
                           // A JDOM element can have only one parent, so it must leave the reply
                           // document before addContent, which would otherwise throw.
                           cElement.detach();
                           resultState.addContent(cElement);
                           Element domResultState = domOutputter.output(resultState);
                           // Replaces whatever submit result state the shared resource held,
                           // including one stored earlier by deliver.
                           spsResource.setSubmitResultState(domResultState);
                        }
                        catch(Exception pce)
                        {
                            pce.printStackTrace();
                        }
                    }

                    //end collect data
                    // destroy instance
                    scsPortType.destroy(new Destroy());
                    // task 1 has ended: tell the user where its data is
                    if(Integer.parseInt(this.taskId) == 1)
                        notifyUser(userId);
                } catch (Exception e) {
                    System.err.println("SPSScheduler Exception");
                    e.getMessage();
                    e.printStackTrace();
                }
        }catch(Exception e)
         {
                e.printStackTrace();
         }
    }

    /**
     * Notification callback registered in schedule; it assumes a resource-property value-change
     * message and reads only the first element of the new value. Task 2 expects an Observation
     * child and task 1 an ObservationCollection child; any other task id is only printed. The
     * matching child is parsed, fed to its decision method, moved into a SubmitResultState wrapper
     * and stored on the resource, replacing the previous state.
     */
    public void deliver(java.util.List topicPath, EndpointReferenceType producer, Object message)
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        ResourcePropertyValueChangeNotificationElementType notif_elem = (ResourcePropertyValueChangeNotificationElementType)message;
        ResourcePropertyValueChangeNotificationType notif = notif_elem.getResourcePropertyValueChangeNotification();
        DOMOutputter domOutputter = new DOMOutputter();
        if(notif!=null)
        {
            try{
                MessageElement msg = notif.getNewValue().get_any()[0];
                Element newValue = msg.getAsDOM();
                System.out.println("ID: "+this.taskId+" Delivery: "+XMLUtils.ElementToString(newValue));
                DOMBuilder dombuilder = new DOMBuilder();
                org.jdom.Element element = dombuilder.build(newValue);
                if(Integer.parseInt(this.taskId) == 2)
                {
                   System.err.println("task ID == 2");
                   org.jdom.Element cElement = element.getChild("Observation",scs);

                   if(cElement!= null)
                   {
                      int [] data = this.parseNICTORData(cElement);
                      this.decisionNICTORLogic(data);
                      System.err.println("SETSUBMITRESULTSTATE NICTORA");
                      try
                       {
                           // Unlike schedule, this wrapper's namespace is read from the sensor
                           // type's URL map under the key SPS_NS.
                           org.jdom.Element resultState = new org.jdom.Element("SubmitResultState",SensorTypeHandler.getSensorType().getUrls().get("SPS_NS").toString());
                           cElement.detach();
                           resultState.addContent(cElement);
                           Element domResultState = domOutputter.output(resultState);
                           spsResource.setSubmitResultState(domResultState);
                       }
                       catch(Exception pce)
                       {
                           pce.printStackTrace();
                       }
                   }
                else
                    System.err.println("CElement is NULL");
                }
                else if(Integer.parseInt(taskId) == 1)
                {
                    System.err.println("task ID == 1");
                    org.jdom.Element cElement = element.getChild("ObservationCollection",scs);
                    XMLOutputter outputter = new XMLOutputter();
                    System.err.println("Xbow Element:");
                    outputter.output(cElement,System.out);
                    // A non-numeric Category value throws here and escapes to the outer catch, so
                    // nothing is stored for that notification.
                    java.util.List data = this.parseXbowData(cElement);
                    this.decisionXbowLogic(data);
                    System.err.println("SETSUBMITRESULTSTATE XBOW");
                    try
                    {
                       org.jdom.Element resultState = new org.jdom.Element("SubmitResultState","http://localhost:8080/globus/SensorPlanningService_instance");
                       cElement.detach();
                       resultState.addContent(cElement);
                       Element domResultState = domOutputter.output(resultState);
                       System.out.println( "OUT"+XMLUtils.ElementToString(domResultState));
                       // The resource is updated before the push, so a push failure caught below
                       // leaves the stored state in place.
                       spsResource.setSubmitResultState(domResultState);
                       // the collection, for DataCollectorServlet under the key user-task
                       DataCollector.push(userId, taskId, (Element) domResultState.getFirstChild());
                    }
                    catch(Exception pce)
                    {
                       pce.printStackTrace();
                    }
                }

            }catch(Exception e)
            {
                System.err.println("Message to DOM ERROR"+e.getMessage());
                e.printStackTrace();
            }
        }
    }
    /**
     * Walks observationMembers, each member, each of its children and their children, looking for
     * resultOf; under each it descends through the first child twice and reads every Category
     * element's text after the first underscore as an integer. Example: 'a_42' gives 42; text
     * without an underscore is read whole, since indexOf gives -1 and the substring starts at 0.
     * Returns an empty list when nothing matches.
     */
    private java.util.List<Integer> parseXbowData(org.jdom.Element element) throws Exception
    {
        System.err.println("parseXbowData");
        java.lang.Object[] children = element.getChildren().toArray();

        java.util.List<Integer> dataList = new ArrayList<Integer>();
        System.err.println("children.length"+children.length);
        for(int i = 0; i < children.length; i++)
        {
            org.jdom.Element each = (org.jdom.Element)children[i];

            if(each.getName().equalsIgnoreCase("observationMembers"))
            {
              Object[] members = each.getChildren().toArray();
              for(int j = 0; j < members.length;j++)
              {
                org.jdom.Element eachMem = (org.jdom.Element)members[j];
                Object[] obs = eachMem.getChildren().toArray();
                for(int k = 0; k < obs.length; k++)
                {
                    org.jdom.Element sub = (org.jdom.Element)obs[k];
                    Object[] subobs = sub.getChildren().toArray();
                    for(int m = 0; m < subobs.length; m++)
                    {
                         org.jdom.Element obsrvArray = (org.jdom.Element)subobs[m];
                         if (obsrvArray.getName().equalsIgnoreCase("resultOf")){
                            Object[] values = ((org.jdom.Element)((org.jdom.Element)obsrvArray.getChildren().get(0)).getChildren().get(0)).getChildren().toArray();
                            for(int l = 0; l < values.length; l++)
                            {
                                org.jdom.Element eachValue = (org.jdom.Element)values[l];
                                if(eachValue.getName().equalsIgnoreCase("Category"))
                                {
                                    // the value follows the first underscore
                                    String temp = eachValue.getText().substring(eachValue.getText().indexOf("_")+1);
                                    dataList.add(new Integer(temp.trim()));
                                }
                      
                            }
                        }
                    }
                }

              }
            }

        }

        return dataList;
    }

 /**
  * For each direct resultOf child, sizes a fresh array to the elements two first-child levels
  * down, filling the positions of Count elements and leaving others at 0. Example: Count 5, Time,
  * Count 8 gives [5, 0, 8]. A later resultOf replaces the earlier array; with no resultOf the
  * result is null.
  */
 private int [] parseNICTORData(org.jdom.Element element) throws Exception
    {
        java.lang.Object[] children = element.getChildren().toArray();

        int[] data = null;

        for(int i = 0; i < children.length; i++)
        {
            org.jdom.Element each = (org.jdom.Element)children[i];

            if(each.getName().equalsIgnoreCase("resultOf"))
            {

              Object[] values = ((org.jdom.Element)((org.jdom.Element)each.getChildren().get(0)).getChildren().get(0)).getChildren().toArray();
                      data = new int[values.length];
                      for(int l = 0; l < values.length; l++)
                      {
                         org.jdom.Element eachValue = (org.jdom.Element)values[l];
                          if(eachValue.getName().equalsIgnoreCase("Count"))
                          {
                             data[l] = (new Integer(eachValue.getText().trim())).intValue();
                             System.err.println("NICTORdata[ "+l+"]: "+data[l]);
                          }

                      }
            }

        }

        return data;
    }

    /**
     * Hysteresis on stop around 50: scanning in order, the first value at or below 50 sets stop
     * when it is false, and the first value above 50 clears it when it is true; either change ends
     * the scan. Example: stop false with [70, 40, 90] sets stop at 40 and never reads 90; a later
     * [60] clears it.
     */
    private void decisionXbowLogic(java.util.List<Integer> listData)
    {

        Iterator i = listData.iterator();


       while(i.hasNext())
       {
          int value = ((java.lang.Integer)i.next()).intValue();
          System.out.println("decisionXbow: "+value);
          if(((value <= 50)&&!stop))
          {
              System.err.println("STOP set to TRUE");
              stop = true;
              break;
          }
          if((value > 50)&&stop)
          {
              System.err.println("value > 50 && stop != false");
              stop = false;
              break;
          }
       }
    }

    private void decisionNICTORLogic(int[]data)
    {
      System.err.println("In decisionNICTORLogic");
        for(int i = 0; i < data.length; i++)
        {
          if(data[i] < 0)
              ;
        }
    }

    /**
     * Maps a temperature collection request to a GetObservation request: an optional time instant,
     * and a filter comparing the temp property with the temperature truncated to an integer, e.g.
     * 21.7 becomes '21'. LARGERTHAN and LESSTHAN match case-insensitively; any other operator
     * becomes equality.
     */
    private GetObservationType parse(TemperatureCollectionRequestType collection) {
        GetObservationType request = new GetObservationType();

        String op = collection.getOperator().toString();
        String temp = String.valueOf((int) collection.getTemperature());
        Calendar time = collection.getTime();

        if (time != null) {
            // set query time
            ObservationTime obTime = new ObservationTime();
            obTime.setTInstant(new TimeInstant(new TimePosition(time.getTime())));
            request.addTime(obTime);
        }

        BinaryComparisonOperator operator = null;
        if (TemperatureCollectionRequestType.Operator.LARGERTHAN.toString().equalsIgnoreCase(op)) {
            operator = new PropertyIsGreaterThanOperator();
        } else if (TemperatureCollectionRequestType.Operator.LESSTHAN.toString().equalsIgnoreCase(op)) {
            operator = new PropertyIsLessThanOperator();
        } else {
            operator = new PropertyIsEqualToOperator();
        }
        operator.setLeftExpr(new PropertyNameExpression(TEMP_PROPERTY));
        operator.setRightExpr(new LiteralExpression(temp));

        Filter filter = new OGCFilterImpl();

        filter.setOperator(operator);

        QueryConstraint constraint = new QueryConstraint();
        constraint.setFilter(filter);

        Query query = new Query();
        query.addTypeName("Melbourne University ICT 521 Temperature Observation");
        query.addPropertyName("SWEObservation");
        query.setQueryConstraint(constraint);

        request.setBoundingBox(new Envelope());

        request.setQuery(query);
        return request;
    }

    /**
     * A nonzero duration adds a period from now to now plus that many minutes and 0 adds none; a
     * non-numeric duration throws, caught by schedule's outer handler before any service is
     * contacted. The network id and an empty envelope are always added.
     */
    private GetObservationType constructQuery(String propertyName, String op, String value, String observationDuration, String networkType) {
        GetObservationType requestData = new GetObservationType();
        Integer duration = Integer.parseInt(observationDuration);
        if(duration.intValue() != 0)
        {
                System.err.println("TIME EXISTS");
                ObservationTime time = new ObservationTime();
                TimePeriod period = new TimePeriod();
                TimeInstantProperty beginProperty = new TimeInstantProperty();
                TimeInstant begin = new TimeInstant();
                Date date = new Date();
                Date beginDate = new Date(date.getTime());
                begin.setTimePosition(new TimePosition(beginDate));
                beginProperty.setTimeInstant(begin);

                TimeInstantProperty endProperty = new TimeInstantProperty();
                TimeInstant end = new TimeInstant();
                // duration is given in minutes
                Date endDate = new Date(beginDate.getTime()+(duration.intValue()*60000));
                System.out.println("end: "+endDate.toString());
                end.setTimePosition(new TimePosition(endDate));

                endProperty.setTimeInstant(end);
                period.setBegin(beginProperty);
                period.setEnd(endProperty);
                time.setTPeriod(period);
                requestData.addTime(time);
        }
        else
            System.err.println("No duration time in constructQuery");
        BinaryComparisonOperator operator = null;
        // Only the exact strings '=', '<' and '>' are recognized; anything else, such as '!=' or
        // '>=', becomes a not-equal comparison.
        if (op.equals("=")) {
            operator = new PropertyIsEqualToOperator();
        } else if (op.equals("<")) {
            operator = new PropertyIsLessThanOperator();
        } else if (op.equals(">")) {
            operator = new PropertyIsGreaterThanOperator();
        } else {
            operator = new PropertyIsNotEqualToOperator();
        }
        requestData.addNetworkId(networkType);
        // Equality on nodeid becomes a sensor id on the request instead of a filter, so no query
        // is set and the operator chosen above goes unused.
        if(propertyName.equals("nodeid") && op.equals("="))
        {
            requestData.addSensorId(value);
            System.out.println("requestData.toString: "+requestData.toString());
        } else{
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


    /**
     * userId must be a decimal integer, or BigInteger throws before anything is sent. The first
     * child of the XMLBeans document node is the DoNotification element itself, which the stub
     * takes.
     */
    private void notifyUser(String userId) throws Exception {
        System.err.println("notifyuser");
        DoNotificationDocument doc = DoNotificationDocument.Factory.newInstance();
        DoNotificationType notification = doc.addNewDoNotification();
        notification.setUserID(new BigInteger(userId));
        notification.setMessage(createOperationCompleteMessage(userId));
        wns.doNotification((Element) doc.getDomNode().getFirstChild());
    }

    private void notifyException(String userId) throws Exception {
        System.err.println("notifyException");
    }


    /**
     * The link uses data.url, or DEFAULT_URL when that is unset or empty, with key userId-taskId,
     * the same pair deliver pushes to DataCollector. Example: user 7, task 1 gives '?key=7-1'.
     */
    private NotificationMessageType createOperationCompleteMessage(String userId) {
        NotificationMessageType msg = NotificationMessageType.Factory.newInstance();
        msg.setType(NotificationMessageType.Type.OPERATION_COMPLETED);
        NotificationMessageType.MessageParameter params = msg.addNewMessageParameter();
        params.setCorrID(Long.parseLong(taskId));
        params.setKey("Data is Ready");
        String url = context.getProperty("data.url");
        if (url == null || "".equals(url)) {
            url = DEFAULT_URL;
        }
        String key = userId + "-" + taskId;
        params.setString("You can collect the data at " + url + "?key=" + key);

        return msg;
    }

    /**
     * Failure counterpart: OPERATION_FAILED, the same correlation id, and the task id embedded in
     * the key text.
     */
    private NotificationMessageType createOperationFailMessage(String userId) {
        NotificationMessageType msg = NotificationMessageType.Factory.newInstance();
        msg.setType(NotificationMessageType.Type.OPERATION_FAILED);
        NotificationMessageType.MessageParameter params = msg.addNewMessageParameter();
        params.setCorrID(Long.parseLong(taskId));
        params.setKey("Task [" + taskId + "] has been failed to finish");
        params.setString("We apologize for the failure and you may need to query in the future");
        return msg;
    }

    /**
     * Runnable entry point, so the task can run on its own thread; it only calls schedule.
     */
    public void run() {
        schedule();
    }
}
