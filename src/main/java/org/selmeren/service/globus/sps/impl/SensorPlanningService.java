/*
 * Implements a sensor planning service's operations on DOM elements. getFeasibility checks a
 * requested temperature and registers the requester with a web notification service; submitRequest
 * runs two sensing tasks built from fixed parameters; getSCSLocations gathers information from the
 * sensor collection services listed in a file. Each operation reads its request as the first child
 * of the element it is given and returns the first child of a generated response document.
 * getFeasibility and submitRequest wrap failures in ServiceException, while getSCSLocations and
 * constructStopMsg print them. submitRequest works on the SensorPlanningServiceResource bound to
 * the current ResourceContext, so it needs such a binding, as main sets up.
 */
package org.selmeren.service.globus.sps.impl;

import java.rmi.RemoteException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import localhost.globus.SCSFactoryService.CreateResource;
import localhost.globus.SCSFactoryService.CreateResourceResponse;
import localhost.globus.SCSFactoryService.SCSFactoryPortType;
import localhost.globus.SCSFactoryService.service.SCSFactoryServiceAddressingLocator;
import localhost.globus.SensorCollectionService_instance.SensorCollectionServicePortType;
import localhost.globus.SensorCollectionService_instance.ServiceInformationElement;
import localhost.globus.SensorCollectionService_instance.service.SensorCollectionServiceAddressingLocator;
import localhost.globus.WebNotificationService_instance.RegResponseElement;
import localhost.globus.WebNotificationService_instance.WebNotificationServicePortType;
import localhost.globus.WebNotificationService_instance.service.WebNotificationServiceAddressingLocator;

import net.opengis.sps.BooleanGetFeasibilityResponseDocument;
import net.opengis.sps.BooleanGetFeasibilityResponseType;
import net.opengis.sps.GetFeasibilityDocument;
import net.opengis.sps.GetFeasibilityType;
import net.opengis.sps.SubmitRequestDocument;
import net.opengis.sps.SubmitRequestResponseDocument;
import net.opengis.sps.SubmitRequestType;
import net.opengis.sps.TemperatureCollectionRequestType;
import net.opengis.wns.CommunicationProtocolType;
import net.opengis.wns.RegisterUserDocument;
import net.opengis.wns.RegisterUserType;

import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.ResourceContext;
import org.jdom.output.DOMOutputter;
import org.selmeren.core.ObjectFactory;
import org.selmeren.service.ServiceException;
import org.selmeren.service.sps.SPSScheduler;
import org.selmeren.util.SensorTypeHandler;
import org.selmeren.util.ServiceLocation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.x2o.service.XmlConversionService;
import org.x2o.service.XmlService;

public class SensorPlanningService
{
    private static long count = 1;

    /**
     * Shared by all instances; registerUser reads the notification service address from its
     * wns.url property.
     */
    private static ObjectFactory factory = ObjectFactory.newInstance();

    /**
     * Returns the resource of the current ResourceContext. Any lookup failure becomes a
     * ServiceException carrying its message and cause, and a resource of another type fails the
     * cast with ClassCastException.
     */
    public static SensorPlanningServiceResource getResource() throws RemoteException
    {

        Object resource = null;
        System.err.println("in getResource");
        try
        {
            resource = ResourceContext.getResourceContext().getResource();

        }
        catch (Exception e)
        {
            throw new ServiceException(e.getMessage(), e);
        }
        return (SensorPlanningServiceResource) resource;
    }

    /**
     * Reads a GetFeasibility document from the request's first child and accepts it when the
     * temperature passes verify. It registers the named user and returns a
     * BooleanGetFeasibilityResponse element holding the acceptance and the new user id.
     */
    public Element getFeasibility(Element request) throws ServiceException
    {

        try
        {
            NodeList nodeL = request.getChildNodes();
            // The first child must be the GetFeasibility element itself; any other node, such as
            // whitespace text, fails the cast and ends in a ServiceException.
            Element feasibilityElement = (Element) nodeL.item(0);
            GetFeasibilityDocument doc = GetFeasibilityDocument.Factory.parse(feasibilityElement);
            // Only temperature collection requests are handled; another collection request type
            // fails the cast and is reported as a ServiceException.
            TemperatureCollectionRequestType collection = (TemperatureCollectionRequestType) doc.getGetFeasibility()
                    .getCollectionRequest();
            boolean accepted = false;
            // For example, 100.0 is accepted, while -300 and 1001 are refused; see verify.
            if (verify(collection.getTemperature()))
            {
                accepted = true;
            }
            else
            {
                accepted = false;
            }
            // Registration happens whether or not the request was accepted, so a refused request
            // still yields a user id, and a notification service failure fails the whole call.
            String userId = registerUser(collection.getName(), collection.getEmail());

            BooleanGetFeasibilityResponseDocument responseDoc = BooleanGetFeasibilityResponseDocument.Factory
                    .newInstance();
            BooleanGetFeasibilityResponseType responseType = responseDoc.addNewBooleanGetFeasibilityResponse();
            responseType.setAccepted(accepted);
            responseType.setUserId(userId);
            // The document node's first child is the response element itself, the form that
            // callers parse back.
            return (Element) responseDoc.getDomNode().getFirstChild();
        }
        catch (Exception e)
        {
            // The message and cause are kept, so callers see the original failure.
            throw new ServiceException(e.getMessage(), e);
        }

    }
    
    /**
     * Set to false at the start of each submitRequest, before the first task's thread is created.
     * Because the value is inheritable, a thread created afterwards by the request thread starts
     * with its own copy of false. As an instance field, the variable is shared by calls on the
     * same instance, but each thread holds its own value.
     */
    InheritableThreadLocal stop=new InheritableThreadLocal();

    /**
     * Task parameters come from the literals below; of the request only the UserID is read. The
     * response comes back once the first task has ended.
     */
    public Element submitRequest(Element request) throws ServiceException
    {        
        try
        {
            System.err.println("in SubmitRequest");
            String propertyName=null;
            String op =null ;
            String value=null;
            String observationDuration =null;
            String networkType=null;
            
            // Fetched first, so a missing resource context fails before any task starts; the
            // resource later receives the stop message.
            SensorPlanningServiceResource spsResource = getResource();
            // Pause between passes in milliseconds: each pass waits until more than 20000 ms have
            // gone by, so just over 20 seconds.
            long duration=20000;
            long  startTime =0;
            // Boxed so that the wait loop can compare it through compareTo against the autoboxed
            // duration.
            Long elapsed = 0L;            
            NodeList nodeL = request.getChildNodes();
            Element submitElement = (Element) nodeL.item(0);
            String userId = SubmitRequestDocument.Factory.parse(submitElement).getSubmitRequest().getUserID();
            
            // The first task is numbered 1; taskId is reused for the second task below, so the
            // response carries 2.
            String taskId = new Integer(1).toString();
            System.err.println("child thread taskID: "+ taskId);
            propertyName="light";op = ">";value = "35";networkType = "techfest";observationDuration ="60";
            System.err.println("Set stop to false");
            stop.set(false);
            
            // The first scheduler gets null where the second is given this scheduler, so only the
            // second task is tied to another task.
            SPSScheduler xbowScheduler = new SPSScheduler(taskId, propertyName, op, value, observationDuration,
                    networkType, null, userId);
            
            // Only the first task gets its own thread, and that thread's lifetime bounds the pass
            // loop below.
            Thread xbowThread = new Thread (xbowScheduler);
            xbowThread.start();

            propertyName="light";op = ">";value = "34";observationDuration ="0";networkType = "nictor";
            taskId = new Integer(2).toString();
            System.err.println("parent thread taskID: "+ taskId);
            // Created once and reused: its schedule() runs on the request thread once per pass,
            // not on a thread of its own. An exception from it ends the call with a
            // ServiceException while the first task's thread keeps running.
            SPSScheduler nictorScheduler = new SPSScheduler(taskId, propertyName, op, value, observationDuration,
                    networkType, xbowScheduler, userId);
              
            boolean stopValue=false;
            // the passes go on until the first task has ended
            while(xbowThread.isAlive())
            {
                // Read afresh on each pass from the first scheduler's public stop field, so a
                // value set while that task runs decides whether this pass stops or schedules.
                stopValue=xbowScheduler.stop;
            if(stopValue)
            {
                System.err.println("STOP IS TRUE.. DO NOT SEND A QUERY TO NICTOR");
                // Stores a SubmitResultState with StopSensing true in the resource; it is written
                // again on every later pass while stop stays true.
                constructStopMsg(spsResource);
                
            }
            else
            {
                System.err.println("STOP IS FALSE.. SEND A QUERY TO NICTOR");
                nictorScheduler.schedule();
            }
            System.err.println("wait 30 seconds .. until you send the next query ");
            // busy-wait until the duration has elapsed
            startTime= System.currentTimeMillis();             
            // Trace: with startTime 1000 and duration 20000, the loop ends once the clock passes
            // 21000, when elapsed first exceeds 20000. The inner check breaks at the same point
            // the loop test would.
            while (elapsed.compareTo(duration)<= 0)
            {
                elapsed= System.currentTimeMillis()-startTime;
                if(elapsed.compareTo(duration)> 0)
                {
                    break;
                }                
            }      
             // Reset so the next pass's wait starts over; left at its last value, which is above
             // duration, the next inner loop would not wait at all.
             elapsed= 0L;
             startTime= 0L;
             } 
             
             // Built only after the first task's thread has ended, so the call blocks for that
             // whole time.
             SubmitRequestResponseDocument responseDoc = SubmitRequestResponseDocument.Factory
                    .newInstance();
            // taskId now holds 2, the second task's number.
            responseDoc.addNewSubmitRequestResponse().setTaskID(taskId);
           
            
            
            return (Element) responseDoc.getDomNode().getFirstChild();
                  
           
        }
        catch (Exception e)
        {
            // Any failure, including a ServiceException from getResource, is wrapped again with
            // its message and cause.
            throw new ServiceException(e.getMessage(), e);
        }

    }

    /**
     * Loads service locations from a fixed file path and asks each one for its information. A
     * location that fails is marked Offline and appended itself. An empty list yields an empty
     * root, an unreadable file null, and errors are printed, not thrown.
     */
    public Element getSCSLocations() throws ServiceException
    {
        System.out.println("getSCSLocations() --START");
        Element element= null;
        Element rootElement= null;
        try
        {
            // Each list entry is expected to be a ServiceLocation; an entry of another type fails
            // the cast below and leaves the loop through the outer catch.
            List locations = XmlService.getInstance().load(org.selmeren.GlobalConstant.SensorTypeConstants.SCS_LOCATION_FILE_NAME);
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.newDocument();
            rootElement = doc.createElement("service-locations");
            // A null or empty list skips the loop, and the bare root is returned.
            if ((locations != null) && (locations.size() > 0))
            {
                for (int i = 0; i < locations.size(); i++)
                {     
                    ServiceLocation loc = (ServiceLocation) locations.get(i);
                    
                    System.out.println("loc: " + loc.getServiceUrl());
                    try
                    {
                        // Creates a new collection service resource through the factory at this
                        // URL, for each location on each call.
                        SensorCollectionServicePortType scs = getSensorCollectionServiceObject(loc.getServiceUrl());
                        ServiceInformationElement sie= new ServiceInformationElement();
                        // The request carries the location id in an id element, which sie holds
                        // for the remote call.
                        element=doc.createElement("id");
                        element.setTextContent(loc.getId());
                        sie.setServiceInformation(element);
                        Element information=scs.getServiceInformation(sie);
                        
                        // The reply belongs to another document, so its top element is rebuilt in
                        // doc under the same tag. Each child is recreated from its name and text
                        // only; attributes and deeper structure are not carried over.
                        element=doc.createElement(information.getTagName());
                        for (int j=0;j < information.getChildNodes().getLength();j++){                                                      
                            Node node = information.getChildNodes().item(j);
                            Node copy= doc.createElement(node.getNodeName());
                            copy.setTextContent(node.getTextContent());
                            element.appendChild(copy);                            
                        }                        
                        System.out.println("element.text: "+element.getTextContent());
                        rootElement.appendChild(element);
                    }
                    catch (Exception e)
                    {
                        // Failures anywhere in the try above take this path, including failures
                        // while copying the reply; an element already built for the failed reply
                        // is dropped rather than appended.
                        System.err.println("Status is offline!!!");
                        loc.setStatus("Offline");
                        // The location is serialized to JDOM, converted to DOM and copied into doc
                        // the same way as a reply, with names and text only.
                        org.jdom.Element jdomElement=XmlService.getInstance().generateXmlFromObject(loc,null);
                        Element locationElement = XmlConversionService.getInstance().convertJDomToDom(jdomElement);
                        element=doc.createElement(locationElement.getTagName());
                        for (int j=0;j < locationElement.getChildNodes().getLength();j++){                                                      
                            Node node = locationElement.getChildNodes().item(j);
                            Node copy= doc.createElement(node.getNodeName());
                            copy.setTextContent(node.getTextContent());
                            element.appendChild(copy);                            
                        }                            
                        // An exception in this branch escapes to the outer catch, so the returned
                        // root then holds only the entries appended before it.
                        rootElement.appendChild(element);                        
                    }
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // element here is the last one built in the loop, or null when no location was handled.
        System.out.println("getSCSLocations() --END: "+element);
        return rootElement;

    }

    /**
     * Treats url as the address of a collection service factory and asks the factory to create a
     * new resource. It returns a port bound to that resource's endpoint reference, and any failure
     * is rethrown unchanged.
     */
    private SensorCollectionServicePortType getSensorCollectionServiceObject(String url) throws Exception
    {
        SensorCollectionServiceAddressingLocator instanceLocator = new SensorCollectionServiceAddressingLocator();
        SCSFactoryServiceAddressingLocator factoryLocator = new SCSFactoryServiceAddressingLocator();
        try
        {
            String serviceURI = url;
            System.err.println(serviceURI);
            EndpointReferenceType factoryEPR = new EndpointReferenceType();
            factoryEPR.setAddress(new Address(serviceURI));
            // get the factory port type
            SCSFactoryPortType scsFactory = factoryLocator.getSCSFactoryPortTypePort(factoryEPR);

            // create resource and get its reference
            CreateResourceResponse createResponse = scsFactory.createResource(new CreateResource());
            EndpointReferenceType instanceEPR = createResponse.getEndpointReference();

            SensorCollectionServicePortType scs = instanceLocator.getSensorCollectionServicePortTypePort(instanceEPR);
            return scs;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Builds a SubmitResultState element in the namespace that the sensor type maps to SPS_NS,
     * holding a StopSensing child with the text true. It converts the element to DOM and stores it
     * as the resource's submit result state. Any failure before that final set is printed, and the
     * resource is left unchanged.
     */
    private void constructStopMsg(SensorPlanningServiceResource spsResource)
    {
        DOMOutputter domOutputter = new DOMOutputter();
        try{
        org.jdom.Element resultState=new org.jdom.Element("SubmitResultState",
                SensorTypeHandler.getSensorType().getUrls().get("SPS_NS").toString());
        // Made with no namespace, so it does not take on the parent's SPS namespace.
        org.jdom.Element stopSense=new org.jdom.Element ("StopSensing");
        stopSense.addContent("true");
        resultState.addContent(stopSense);
        Element domResultState = domOutputter.output(resultState);
        spsResource.setSubmitResultState(domResultState);
        
        }
        catch (Exception e)
        {
            System.err.println("ConstructStopMsg error "+e.getMessage());
            e.printStackTrace();
        }
        
    
        
    }
    /**
     * Accepts temperatures from -273 to 1000 inclusive: -273 and 1000 pass, while -273.5 and
     * 1000.1 fail. NaN fails neither comparison and so passes.
     */
    private boolean verify(float temp)
    {
        if (temp < -273 || temp > 1000)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Sends a RegisterUser request, with the given name and an email communication protocol, to
     * the web notification service at the wns.url property. It returns the user id from the reply,
     * and every failure is thrown to the caller.
     */
    public String registerUser(String name, String email) throws Exception
    {

        // construct the request for registerUser operation
        RegisterUserDocument doc = RegisterUserDocument.Factory.newInstance();
        RegisterUserType user = doc.addNewRegisterUser();
        user.setName(name);
        CommunicationProtocolType protocol = CommunicationProtocolType.Factory.newInstance();
        protocol.setEmail(email);
        user.setCommunicationProtocol(protocol);
        Node node = doc.getDomNode();
        Element registerUserElement = null;

        // The document node's first child is the RegisterUser element that the service receives.
        registerUserElement = (Element) node.getFirstChild();

        // interact with the webNotification service
        WebNotificationServiceAddressingLocator locator = new WebNotificationServiceAddressingLocator();
        // get the WebNotificationService Endpoint
        EndpointReferenceType endpoint = new EndpointReferenceType();
        endpoint.setAddress(new Address(factory.getProperty("wns.url")));
        // get the port type
        WebNotificationServicePortType wns = locator.getWebNotificationServicePortTypePort(endpoint);

        RegResponseElement response = wns.registerUser(registerUserElement);

        Element responseMsg = response.getRegResponseMsg();
        // userIdNode is the reply message's first child, and it must have a child of its own, else
        // the next line throws NullPointerException.
        Node userIdNode = responseMsg.getFirstChild();
        // the value of its text node (the reply's DOM need not know getTextContent)
        return userIdNode.getFirstChild().getNodeValue();
    }

    /**
     * Runs feasibility and then submitRequest locally, in the context of a new SPS resource.
     * submitRequest is called even when the request is not accepted, with an empty SubmitRequest.
     */
    public static void main(String[] args)
    {

        SensorPlanningService impl = new SensorPlanningService();

        // construct the request for getFeasibility operation
        GetFeasibilityDocument doc = GetFeasibilityDocument.Factory.newInstance();
        GetFeasibilityType type = doc.addNewGetFeasibility();
        TemperatureCollectionRequestType collection = TemperatureCollectionRequestType.Factory.newInstance();
        collection.setEmail("jane.doe@mail.example");
        collection.setName("Jane Doe");
        collection.setOperator(TemperatureCollectionRequestType.Operator.LARGERTHAN);
        // 100.0 lies within verify's range, so this request is accepted.
        collection.setTemperature(100.0f);
        type.setCollectionRequest(collection);

        // construct the data for submitRequest operation
        SubmitRequestDocument sDoc = SubmitRequestDocument.Factory.newInstance();
        SubmitRequestType sType = sDoc.addNewSubmitRequest();

        try
        {
            // a resource made through the factory; the calls below run in its context, as the
            // container runs a call on the instance
            EndpointReferenceType factoryEPR = new EndpointReferenceType();
            // The factory address is the local container's base URL followed by the factory's
            // service path.
            factoryEPR.setAddress(new Address(org.globus.wsrf.container.ServiceHost.getBaseURL() + "globus/SPSFactoryService"));
            EndpointReferenceType instanceEPR = new localhost.globus.SPSFactoryService.service.SPSFactoryServiceAddressingLocator()
                    .getSPSFactoryPortTypePort(factoryEPR).createResource(new localhost.globus.SPSFactoryService.CreateResource())
                    .getEndpointReference();
            // This binding is what getResource reads inside submitRequest.
            ResourceContext.bind(ResourceContext.forEndpoint(instanceEPR));
            // wrap places the document's root element under a wrapper, matching the first-child
            // read in getFeasibility.
            Element response = impl.getFeasibility(wrap(doc.getDomNode().getFirstChild()));
            BooleanGetFeasibilityResponseDocument responseDoc = BooleanGetFeasibilityResponseDocument.Factory
                    .parse(response);
            boolean accepted = responseDoc.getBooleanGetFeasibilityResponse().getAccepted();
            String userId = responseDoc.getBooleanGetFeasibilityResponse().getUserId();
            if (accepted)
            {
                sType.setUserID(userId);
                sType.setCollectionRequest(collection);
            }

            Element sRes = impl.submitRequest(wrap(sDoc.getDomNode().getFirstChild()));
            SubmitRequestResponseDocument resDoc = SubmitRequestResponseDocument.Factory.parse(sRes);
            // dump prints the response XML to standard output.
            resDoc.dump();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The operations read the request as the first child of a wrapper element.
     */
    private static Element wrap(Node request) throws Exception
    {
        // A fresh document is made on each call. importNode with deep true copies the request and
        // all its descendants into it, since a node from another document cannot be appended
        // directly.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element wrapper = doc.createElement("request");
        wrapper.appendChild(doc.importNode(request, true));
        return wrapper;
    }
}
