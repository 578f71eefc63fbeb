/*
 * Drives the sensor collection service through its WSRF stubs the way the planning side does. Each
 * test gets a fresh instance from the factory at scs.url and then calls getObservation,
 * getServiceInformation, describeSensor or destroy on it. startMotes runs a background thread that
 * plays the mote network. It answers each command packet whose second byte is 4 with ten reading
 * packets. The instance fields coordinate that thread with the test thread: passes counts answered
 * commands, asked opens on the first one, and hold can keep a reply back so a query stays running.
 * Tests that reach the network must call startMotes first, and stopMotes tears it down after each
 * test.
 */
package org.selmeren.service.globus.scs.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import localhost.globus.SCSFactoryService.CreateResource;
import localhost.globus.SCSFactoryService.service.SCSFactoryServiceAddressingLocator;
import localhost.globus.SensorCollectionService_instance.ObservationElement;
import localhost.globus.SensorCollectionService_instance.SensorCollectionServicePortType;
import localhost.globus.SensorCollectionService_instance.ServiceInformationElement;
import localhost.globus.SensorCollectionService_instance.service.SensorCollectionServiceAddressingLocator;

import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.NotificationConsumerManager;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType;
import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.junit.After;
import org.junit.Test;
import org.oasis.wsn.Subscribe;
import org.oasis.wsn.TopicExpressionType;
import org.oasis.wsn.WSBaseNotificationServiceAddressingLocator;
import org.oasis.wsrf.lifetime.Destroy;
import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.FakeMote;
import org.selmeren.core.scs.SensorKindsTest;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeInstantProperty;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.gml.temporal.TimePosition;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.model.wrs.Query;
import org.selmeren.service.ServiceException;
import org.selmeren.service.scs.decode.GetObservationBuilder;
import org.selmeren.service.scs.encode.GetObservationXMLBuilder;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.selmeren.service.scs.impl.SensorCollectionServiceImpl;
import org.selmeren.util.ServiceLocation;
import org.w3c.dom.Element;
import org.x2o.service.XmlService;

/**
 * The SCS operations through the localhost.globus stubs, called as SPSScheduler and SPSLocatorService
 * call them; an imote network played by FakeMote (the device MOTECOM names) answers each sensing
 * command with ten readings.
 */
public class SensorCollectionServiceTest {

    /**
     * Namespace in which the returned Observation elements are counted.
     */
    private static final String OWS = "http://www.opengis.net/ows";

    /**
     * Stays null in tests that never call startMotes, which is why stopMotes checks it.
     */
    private FakeMote mote;

    /**
     * Incremented once per answered command, after hold opens. It is compared with the number of
     * notifications and with the expected pass count.
     */
    private final AtomicInteger passes = new AtomicInteger();

    /**
     * Starts at one, so it opens on the first answered command and stays open afterwards.
     */
    private final CountDownLatch asked = new CountDownLatch(1);

    /**
     * A count of zero lets replies go out at once. A test that needs a query to stay running
     * stores a count-one latch here before starting it. The field is volatile so the mote thread
     * sees the new latch.
     */
    private volatile CountDownLatch hold = new CountDownLatch(0);

    private void startMotes() throws Exception {
        // The port the fake actually listens on is read back with getPort and published through
        // MOTECOM in sf@localhost:port form.
        mote = new FakeMote(0);
        System.setProperty("MOTECOM", "sf@localhost:" + mote.getPort());
        Thread motes = new Thread() {
            public void run() {
                try {
                    byte[] cmd;
                    // The loop runs until nextPacket returns null. Packets with any other second
                    // byte are read and ignored.
                    while ((cmd = mote.nextPacket(8)) != null) {
                        if (cmd[1] == 4) {
                            asked.countDown();
                            // Blocking here, before passes is incremented, keeps a held query
                            // inside its pass until the test counts hold down.
                            hold.await();
                            passes.incrementAndGet();
                            // Sends ten replies in which k runs from 0 to 9 and the fourth word is
                            // 1000*(k+1): 1000 for the first reply and 10000 for the last. The
                            // tests expect exactly ten Observations per pass.
                            for (int k = 0; k < 10; k++) {
                                mote.send(10, 8, FakeMote.words(2, k, 0, 1000 * (k + 1), 500, 0, 0, 0, 0, 0, 0, 0, 0));
                            }
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        // A daemon thread left blocked in nextPacket or await does not keep the JVM alive after
        // the tests finish.
        motes.setDaemon(true);
        motes.start();
    }

    /**
     * Runs after every test. It clears MOTECOM so the fake's address does not carry over to a test
     * that starts no motes.
     */
    @After
    public void stopMotes() throws Exception {
        if (mote != null) {
            mote.close();
            System.clearProperty("MOTECOM");
        }
    }

    /** "temp > 30" on the imote network; with a duration, an observation time that long. */
    private static Element request(long duration) throws Exception {
        GetObservationType request = SensorKindsTest.request("imote?temp", "temp", "30");
        // With a duration of zero or less, no observation time is added, and the first test shows
        // such a request is answered in one pass. A positive duration gives a period from now to
        // now plus duration: 4000 gives a four-second window.
        if (duration > 0) {
            long now = System.currentTimeMillis();
            TimePeriod period = new TimePeriod();
            period.setBegin(new TimeInstantProperty());
            period.getBegin().setTimeInstant(new TimeInstant(new TimePosition(new Date(now))));
            period.setEnd(new TimeInstantProperty());
            period.getEnd().setTimeInstant(new TimeInstant(new TimePosition(new Date(now + duration))));
            ObservationTime time = new ObservationTime();
            time.setTPeriod(period);
            request.addTime(time);
        }
        // The JDOM request is turned into a W3C DOM element, the form the stub wrapper carries.
        return new DOMOutputter().output(new GetObservationXMLBuilder().buildGetObservation(request));
    }

    /** As SPSScheduler: a new resource of the factory at scs.url. */
    private static EndpointReferenceType createResource() throws Exception {
        // The factory address comes from the shared scs.url setting. Every call returns the
        // endpoint of a new instance, so tests do not share instance state.
        EndpointReferenceType factoryEPR = new EndpointReferenceType();
        factoryEPR.setAddress(new Address(ObjectFactory.newInstance().getProperty("scs.url")));
        return new SCSFactoryServiceAddressingLocator().getSCSFactoryPortTypePort(factoryEPR)
            .createResource(new CreateResource()).getEndpointReference();
    }

    /**
     * Binds a service stub to one instance endpoint.
     */
    private static SensorCollectionServicePortType port(EndpointReferenceType epr) {
        return new SensorCollectionServiceAddressingLocator().getSensorCollectionServicePortTypePort(epr);
    }

    /**
     * Wraps the request and returns the service's DOM answer.
     */
    private static Element observe(SensorCollectionServicePortType scs, Element request) throws Exception {
        ObservationElement wrapper = new ObservationElement();
        wrapper.setGetObservationMsg(request);
        return scs.getObservation(wrapper);
    }

    /** As SensorPlanningService.getSCSLocations: the sensor-status of location scs1. */
    private static String status(SensorCollectionServicePortType scs) throws Exception {
        // The id element is created in a stand-alone document just to carry the location id.
        Element id = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("id");
        id.setTextContent("scs1");
        ServiceInformationElement wrapper = new ServiceInformationElement();
        wrapper.setServiceInformation(id);
        // Takes the first sensor-status element. If the answer has none, item(0) is null and
        // getTextContent throws.
        return scs.getServiceInformation(wrapper).getElementsByTagName("sensor-status").item(0).getTextContent();
    }

    /**
     * A request without a time is answered in a single pass. That one pass yields ten Observations
     * under HistoricObservation in the service namespace.
     */
    @Test
    public void getObservationReturnsTheHistoricObservation() throws Exception {
        startMotes();
        Element result = observe(port(createResource()), request(0));
        assertEquals("HistoricObservation", result.getLocalName());
        assertEquals(SensorCollectionServiceQnames.NS, result.getNamespaceURI());
        assertEquals(10, result.getElementsByTagNameNS(OWS, "Observation").getLength());
        assertEquals(1, passes.get());
    }

    @Test
    public void timedGetObservationNotifiesTheSubscriberOncePerPass() throws Exception {
        startMotes();
        // Collects, as DOM, the new value of each HistoricObservation change the subscriber is
        // sent.
        final List delivered = new ArrayList();
        NotifyCallback subscriber = new NotifyCallback() {
            public void deliver(List topicPath, EndpointReferenceType producer, Object message) {
                try {
                    // The new value arrives as message elements, and the first one is converted to
                    // DOM.
                    delivered.add(((ResourcePropertyValueChangeNotificationElementType) message)
                        .getResourcePropertyValueChangeNotification().getNewValue().get_any()[0].getAsDOM());
                } catch (Exception e) {
                    // deliver cannot throw checked exceptions, so conversion failures are rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
        };
        EndpointReferenceType instanceEPR = createResource();
        NotificationConsumerManager consumer = NotificationConsumerManager.getInstance();
        // The consumer must be listening before its reference is handed to the producer in the
        // subscription.
        consumer.startListening();
        Subscribe subscribe = new Subscribe();
        subscribe.setUseNotify(Boolean.TRUE);
        subscribe.setConsumerReference(consumer.createNotificationConsumer(subscriber));
        TopicExpressionType topic = new TopicExpressionType();
        topic.setDialect("http://docs.oasis-open.org/wsn/2004/06/TopicExpression/Simple");
        // The topic is the HistoricObservation resource property, named in the Simple topic
        // dialect.
        topic.setValue(SensorCollectionServiceQnames.RP_HISTORICOBSERVATION);
        subscribe.setTopicExpression(topic);
        // The subscription is made on the same instance and before the query, so changes from the
        // first pass are already covered.
        new WSBaseNotificationServiceAddressingLocator().getNotificationProducerPort(instanceEPR).subscribe(subscribe);

        // The call returns only after the four-second window, by which time the mote must have
        // answered at least twice.
        Element result = observe(port(instanceEPR), request(4000));
        assertTrue(passes.get() >= 2);
        // Exactly one notification per pass: two passes must give two delivered values.
        assertEquals(passes.get(), delivered.size());
        Element last = (Element) delivered.get(delivered.size() - 1);
        assertEquals("HistoricObservation", last.getLocalName());
        assertEquals(10, last.getElementsByTagNameNS(OWS, "Observation").getLength());
        // The returned result holds ten Observations, one pass's worth, not all the readings of
        // the window added together.
        assertEquals(10, result.getElementsByTagNameNS(OWS, "Observation").getLength());
    }

    @Test
    public void serviceInformationIsOnlineAndBusyOrExecutingWhileAQueryRuns() throws Exception {
        startMotes();
        final SensorCollectionServicePortType scs = port(createResource());
        assertEquals("Online", status(scs));
        // Replaced before the query thread starts, so the mote thread waits on this latch at the
        // first command.
        hold = new CountDownLatch(1);
        Thread query = new Thread() {
            public void run() {
                try {
                    observe(scs, request(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        query.start();
        // Returns once the command has reached the mote, so the query is known to be in progress
        // while hold keeps it there.
        asked.await();
        assertEquals("Busy", status(scs));
        // another impl, with no call counted, still sees the query running
        ServiceLocation location = (ServiceLocation) XmlService.getInstance()
            .load(GlobalConstant.SensorTypeConstants.SCS_LOCATION_FILE_NAME, "scs1");
        // A new impl loads the scs1 location itself and writes the status into it.
        new SensorCollectionServiceImpl().getServiceInformation(location, 0);
        assertEquals("Executing Query", location.getStatus());
        // Releasing hold lets the ten replies go out. join waits for getObservation to finish
        // before the status is checked again.
        hold.countDown();
        query.join();
        assertEquals("Online", status(scs));
    }

    /**
     * No motes are started: the network named nowhere has no proxy, so the call fails without
     * reaching a device. The timeout stops the test if the call hangs.
     */
    @Test(timeout = 30000)
    public void aFailedGetObservationIsReportedAndLeavesTheServiceOnline() throws Exception {
        SensorCollectionServicePortType scs = port(createResource());
        GetObservationType unknown = SensorKindsTest.request("nowhere?temp", "temp", "30");
        try {
            observe(scs, new DOMOutputter().output(new GetObservationXMLBuilder().buildGetObservation(unknown)));
            // Reached only if getObservation returns normally.
            fail("no proxy for network nowhere");
        } catch (ServiceException e) {
        }
        // After the failure the instance reports Online again rather than staying Busy.
        assertEquals("Online", status(scs));
    }

    @Test(timeout = 30000)
    public void timedGetObservationOutsideAServiceCallReturnsTheLastObservation() throws Exception {
        startMotes();
        // The request goes through XML and the decoder, as the service reads it, and is then
        // passed straight to a new impl with its own counter starting at zero.
        GetObservationType request = new GetObservationBuilder().buildGetObservation(new DOMBuilder().build(request(4000)));
        SWEObservation observation = new SensorCollectionServiceImpl().getObservation(request, new AtomicInteger(0));
        // The four-second window needs at least one pass, and encoding the returned observation
        // gives ten Observations.
        assertTrue(passes.get() >= 1);
        assertEquals(10, new DOMOutputter().output(new ObservationXMLBuilder().build(observation))
            .getElementsByTagNameNS(OWS, "Observation").getLength());
    }

    @Test
    public void describeSensorReturnsTheRepositorysSensorML() throws Exception {
        ObjectFactory settings = ObjectFactory.newInstance();
        // The repository.hostname setting serves as the JDBC URL for DriverManager.
        Connection db = DriverManager.getConnection(settings.getProperty("repository.hostname"),
            settings.getProperty("repository.username"), settings.getProperty("repository.password"));
        try {
            // Each row names a table, its key column and a text column. Deleting before inserting
            // lets the test run again against the same database.
            String[][] rows = { { "Sensor", "SensorId", "description" }, { "SensorDescription", "SensorId", "descriptionContent" },
                { "method", "methodId", "methodName" } };
            for (int i = 0; i < rows.length; i++) {
                PreparedStatement delete = db.prepareStatement("DELETE FROM " + rows[i][0] + " WHERE " + rows[i][1] + " = ?");
                delete.setString(1, "scs-test-7");
                delete.executeUpdate();
                PreparedStatement insert = db.prepareStatement("INSERT INTO " + rows[i][0] + " (" + rows[i][1] + ", " + rows[i][2] + ") VALUES (?, ?)");
                insert.setString(1, "scs-test-7");
                // The stored text is the table name plus " of scs-test-7", for example
                // "SensorDescription of scs-test-7", which the final assertion looks for.
                insert.setString(2, rows[i][0] + " of scs-test-7");
                insert.executeUpdate();
            }
        } finally {
            db.close();
        }
        // A DescribeSensor request whose TypeName, in the OWS namespace, is the sensor id inserted
        // above.
        org.jdom.Element request = new org.jdom.Element("DescribeSensor", OWS);
        request.addContent(new org.jdom.Element("TypeName", OWS).setText("scs-test-7"));

        // One Sensor element is expected, with the sensor id as its id attribute and the
        // SensorDescription text in its content.
        Element[] sensors = port(createResource()).describeSensor(new DOMOutputter().output(request));
        assertEquals(1, sensors.length);
        assertEquals("Sensor", sensors[0].getTagName());
        assertEquals("scs-test-7", sensors[0].getAttribute("id"));
        assertTrue(sensors[0].getTextContent().contains("SensorDescription of scs-test-7"));
    }

    /**
     * After destroy, a getObservation call on the same endpoint must fail with ServiceException.
     * Motes are never started, since the call is not meant to reach them.
     */
    @Test(expected = ServiceException.class)
    public void destroyRemovesTheResource() throws Exception {
        SensorCollectionServicePortType scs = port(createResource());
        scs.destroy(new Destroy());
        observe(scs, request(0));
    }
}
