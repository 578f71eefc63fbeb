/*
 * Serves sensor-collection requests. Describe requests go straight to a SensorProxy found by
 * SensorProxyLocator, while getObservation hands the request to an ExtendedQuery thread and polls
 * it for the result. ExtendedQuery turns the request into a SensorQuery through a QueryGenerator
 * from the shared ObjectFactory. It then asks the proxy for observations once, or repeatedly until
 * the query's duration has passed, pushing each timed pass to a Globus resource. The static
 * runningQuery flag links a running query to the status that getServiceInformation reports, and
 * getServiceInformation also serializes ServiceLocation objects to DOM through XmlService and
 * XmlConversionService.
 */
package org.selmeren.service.scs.impl;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.DOMOutputter;
import org.jdom.output.XMLOutputter;
import org.selmeren.GlobalConstant;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.ServiceLocator;
import org.selmeren.core.scs.QueryGenerator;
import org.selmeren.core.scs.SensorProxy;
import org.selmeren.core.scs.SensorProxyLocator;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.OGCFilterImpl;
import org.selmeren.model.wrs.PropertyIsGreaterThanOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;
import org.selmeren.service.ServiceException;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceResource;
import org.selmeren.service.scs.SensorCollectionService;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.selmeren.util.ServiceLocation;
import org.x2o.service.XmlConversionService;
import org.x2o.service.XmlService;

public final class SensorCollectionServiceImpl implements SensorCollectionService {

    /**
     * Set by ExtendedQuery.run for the whole run and cleared in its finally block;
     * getServiceInformation reads it to report "Executing Query". Static, because the service
     * asks a new impl for its information, not the one running the query.
     */
    private static volatile boolean runningQuery; //for Monitoring-service
    /**
     * Shared by all instances; the ExtendedQuery constructor uses it to build the QueryGenerator
     * named by QUERYGENERATOR_CLASS_KEY.
     */
    private static ObjectFactory factory = ObjectFactory.newInstance();

    /**
     * Synchronized on this impl, so one instance runs one observation query at a time, and the
     * caller blocks for the whole query, which in timed mode lasts at least the query's duration.
     * A failure in the constructor, or one that run records in the thread, comes back as a
     * ServiceException wrapping it.
     */
    public synchronized SWEObservation getObservation(GetObservationType requestData, AtomicInteger atomInt) throws ServiceException {

        try {
            ExtendedQuery extendedQuery = new ExtendedQuery(requestData, this, atomInt);

            // The thread must be started before polling, since getObservation below returns only
            // once run has set a result or a failure.
            extendedQuery.start();

            SWEObservation returnObservation = extendedQuery.getObservation();
            return returnObservation;

        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw new ServiceException(e.getMessage(), e);
        }
    }

    /**
     * Takes this impl's monitor, which getObservation holds while it polls, so a call from run
     * waits until getObservation has returned.
     */
    private synchronized void notifyunlock() {
        this.notifyAll();
    }

    /**
     * Each call builds a fresh SensorProxyLocator, picks the proxy for this DescribeType and
     * delegates to it; any exception, including a failed cast, is wrapped in a ServiceException.
     */
    public StationaryPlatform[] describePlatform(DescribeType describeType) throws ServiceException {
        try {
            ServiceLocator locator = new SensorProxyLocator();
            SensorProxy proxy = (SensorProxy) locator.lookup(describeType);

            return proxy.describePlatform(describeType);
        } catch (Exception e) {
            throw new ServiceException(e.getMessage(), e);
        }
    }

    /**
     * Same lookup as describePlatform, but the failure is logged before it is wrapped.
     */
    public Sensor[] describeSensor(DescribeType describeType) throws ServiceException {
        try {
            ServiceLocator locator = new SensorProxyLocator();
            SensorProxy proxy = (SensorProxy) locator.lookup(describeType);
            return proxy.describeSensor(describeType);
        } catch (Exception e) {
            System.err.println("describeSensor Exception");
            e.printStackTrace();
            throw new ServiceException(e.getMessage(), e);
        }
    }

    /**
     * Demo run: asks for observations whose temp property is greater than 500, with an empty
     * bounding box, prints the result and writes it as XML to example.xml in the working
     * directory.
     */
    public static void main(String[] args) {
        try {
            GetObservationType requestData = new GetObservationType();

            BinaryComparisonOperator operator = new PropertyIsGreaterThanOperator();
            operator.setLeftExpr(new PropertyNameExpression("temp"));
            operator.setRightExpr(new LiteralExpression("500"));


            Filter filter = new OGCFilterImpl();
            filter.setOperator(operator);

            QueryConstraint constraint = new QueryConstraint();
            constraint.setFilter(filter);

            Query query = new Query();
            query.addTypeName("TinyDB Observation Example");
            query.addPropertyName("SWEObservation");
            query.setQueryConstraint(constraint);

            requestData.setBoundingBox(new Envelope());
            requestData.setQuery(query);

            SensorCollectionService scs = new SensorCollectionServiceImpl();
            AtomicInteger in = new AtomicInteger(0);
            SWEObservation observation = scs.getObservation(requestData, in);
            System.out.println(observation.toString());

            ObservationXMLBuilder builder = new ObservationXMLBuilder();
            Element rootElement = builder.build(observation);

            Document doc = new Document();
            doc.setRootElement(rootElement);

            XMLOutputter output = new XMLOutputter();
            output.output(doc, new FileOutputStream("example.xml"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one observation query off the caller's thread and hands back the last observation, or
     * the exception that stopped it, through getObservation.
     */
    public class ExtendedQuery extends Thread {

        private SensorCollectionServiceResource scsResource;
        private GetObservationType requestData;
        private SensorQuery sql;
        /**
         * Query length from the SensorQuery, compared against differences of
         * System.currentTimeMillis and so taken as milliseconds; null or non-positive means
         * single-pass mode, and run then resets it to 0.
         */
        private Long duration = null;
        private SWEObservation returnObservation = null;
        /** Set by run when it fails; getObservation then throws it instead of polling on. */
        private volatile Exception failure = null;
        private SensorCollectionServiceImpl scsImpl;
        private AtomicInteger atomInst;
        /**
         * Set when the loop in run begins; elapsed time is measured from it.
         */
        private long startTime = 0L;

        /**
         * Builds the SensorQuery up front, so a failing generator surfaces in the caller's
         * getObservation before any thread starts.
         */
        public ExtendedQuery(GetObservationType requestData, SensorCollectionServiceImpl scsImpl, AtomicInteger atmInt) {
            QueryGenerator queryGenerator = (QueryGenerator) factory.createObject(GlobalConstant.QUERYGENERATOR_CLASS_KEY);

            sql = queryGenerator.generate(requestData, atmInt);
            this.requestData = requestData;
            this.scsImpl = scsImpl;
            atomInst = atmInt;

            try {
                // On failure this is only logged and scsResource stays null, so timed passes are
                // not pushed to a resource.
                scsResource = org.selmeren.service.globus.scs.impl.SensorCollectionService.getResource();
            } catch (Exception e) {
                System.err.println("Exception in scsResource getResource(:) " + e.getMessage());
            }

            duration = sql.getDuration();
            System.err.println("DURATION: " + duration);
        }

        public SWEObservation getObservation() throws Exception {
            SWEObservation observation = null;

            // Polls every 500 ms until run publishes an observation or fails; a failure is thrown.
            // An interrupt is logged and polling continues.
            while (returnObservation == null && failure == null) {
                try {
                    TimeUnit.MILLISECONDS.sleep(500);
                } catch (InterruptedException e) {
                    System.err.println("returnObservation is not null!");
                }
            }
            if (failure != null) {
                throw failure;
            }
            observation = returnObservation;
            return observation;
        }

        @Override
        public void run(){
            System.err.println(atomInst + "in .start");
            //this looks not good...just for montoring service
            setRunningQuery(true);
            try{
                

                System.err.println(atomInst + "in .start after lock");
                SWEObservation lastObservation = null;
                ServiceLocator locator = new SensorProxyLocator();
                
                if (requestData != null) {
                    System.out.println("---->requestData: " + requestData.getClass().getName());
                }
                // The proxy is chosen from the GetObservationType itself, and the same proxy
                // serves every pass.
                SensorProxy proxy = (SensorProxy) locator.lookup(requestData);
                ObservationXMLBuilder xmlBuilder = new ObservationXMLBuilder();
                DOMOutputter outputter = new DOMOutputter();

                // loopOnce 1 marks single-pass mode; with 0 the while condition is always true,
                // and only the break below ends the loop.
                int loopOnce = 0;
                Long elapsed = 0L;

                startTime = System.currentTimeMillis();

                // Single-pass mode: with duration 0 the loop repeats until a pass ends at least 1
                // ms after startTime, because an elapsed of 0 still satisfies elapsed <= 0.
                if (duration == null || duration <= 0) {
                    System.err.println("DURATION IS NULL");
                    loopOnce = 1;
                    duration = 0L;
                } else {
                    System.err.println("DURATION IS NOT NULL");
                }

                // Example in timed mode: duration 5000 and passes of about 2000 ms give elapsed
                // values of 2000, 4000 and 6000; the third exceeds 5000 and breaks, so three
                // observations are pushed and the third is returned.
                while (elapsed.compareTo(duration) <= 0 || loopOnce == 0) {
                    SWEObservation observation = proxy.getObservation(sql, atomInst);
                    // The JDOM tree from ObservationXMLBuilder is converted to a DOM element, the
                    // type setHistoricObservation takes.
                    org.w3c.dom.Element element = outputter.output(xmlBuilder.build(observation));
                    long currentTime = System.currentTimeMillis();
                    elapsed = currentTime - startTime;

                    if (loopOnce != 1 && scsResource != null) {
                        // In timed mode every pass is pushed to the resource, if there is one, as
                        // DOM, while only the last pass is returned.
                        scsResource.setHistoricObservation(element); //Scs GLOBUS resource support
                    }
                    lastObservation = observation;
                    if (elapsed.compareTo(duration) > 0) {
                        break;
                    }
                }
                
                // Must be assigned before notifyunlock: the polling getObservation keeps the
                // impl's monitor until it sees this value, so reversing the two would leave both
                // threads waiting.
                this.returnObservation = lastObservation;
                scsImpl.notifyunlock();
                

            } catch (Exception e) {
                System.err.println("Exception in Thread:" + e.getMessage());
                e.printStackTrace();
                // Publishing the failure ends the caller's polling loop, which rethrows it.
                failure = e;
            } finally {
                // Cleared on failure as well, so the reported status falls back to Busy or Online.
                setRunningQuery(false);
            }
        }
    }

    /**
     * Loads the stored ServiceLocation whose key is the text of id from the SCS location file and
     * returns it as a DOM element; any failure, including an object that is not a ServiceLocation,
     * is only logged, and null is returned.
     */
    public org.w3c.dom.Element getServiceInformation(org.w3c.dom.Element id) throws ServiceException {
        System.out.println("2. getServiceInformation1(" + id.getTextContent() + ") --START");
        org.w3c.dom.Element element = null;
        try {
            Object object = XmlService.getInstance().load(org.selmeren.GlobalConstant.SensorTypeConstants.SCS_LOCATION_FILE_NAME, id.getTextContent());
            ServiceLocation loc = (ServiceLocation) object;
            Element jdomElement = XmlService.getInstance().generateXmlFromObject(object, null);
            element = XmlConversionService.getInstance().convertJDomToDom(jdomElement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("2. getServiceInformation1() --END: " + element);
        return element;
    }

    /**
     * Status priority: a positive totalInstanceNo reports Busy even while a query runs, so 2
     * instances plus a running query still give Busy; otherwise the static flag gives Executing
     * Query, else Online. The status is written into the passed ServiceLocation before it is
     * serialized.
     */
    public org.w3c.dom.Element getServiceInformation(ServiceLocation serviceLocation, int totalInstanceNo) throws ServiceException {
        System.out.println("getServiceInformationImpl() --START");
        org.w3c.dom.Element element = null;
        try {
            if (totalInstanceNo > 0 ){
                serviceLocation.setStatus("Busy");
            } else if (isRunningQuery()) {
                serviceLocation.setStatus("Executing Query");
            } else {
                serviceLocation.setStatus("Online");
            }
            Element jdomElement = XmlService.getInstance().generateXmlFromObject(serviceLocation, null);
            element = XmlConversionService.getInstance().convertJDomToDom(jdomElement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("getServiceInformationImpl() --END: " + element.getTextContent());
        return element;
    }

    public boolean isRunningQuery() {
        return runningQuery;
    }

    /**
     * Writes the static flag through this, so the value is shared by every instance and thread.
     */
    public void setRunningQuery(boolean runningQuery) {
        this.runningQuery = runningQuery;
    }
}
