/*
 * Runs getObservation for the imote, techfest, tinydb and serial sensor kinds against a FakeMote
 * on a free loopback port that MOTECOM points to. Most tests start a thread that plays the motes:
 * it waits for the command packet (AM 8, or AM 101 for tinydb) and answers with readings. The test
 * then checks the command bytes, the observations in the XML built from the result, and the stop
 * packet that follows. Helpers build a greater-than request, add a 2 s period, or swap the
 * settings file for the serial kinds.
 */
package org.selmeren.core.scs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import localhost.globus.SensorRepositoryService_instance.service.SensorRepositoryServiceAddressingLocator;

import org.jdom.output.XMLOutputter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.tinyos.imote.ImoteConnector;
import org.selmeren.core.scs.tinyos.imote.ImoteProxy;
import org.selmeren.core.scs.tinyos.sensor.SerialBasedSensorConnector;
import org.selmeren.demo.techfest.TechConnector;
import org.selmeren.demo.techfest.TechSensorProxy;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeInstantProperty;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.gml.temporal.TimePosition;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.OGCFilterImpl;
import org.selmeren.model.wrs.PropertyIsEqualToOperator;
import org.selmeren.model.wrs.PropertyIsGreaterThanOperator;
import org.selmeren.model.wrs.PropertyIsNotEqualToOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;

/**
 * getObservation of each sensor kind, run as SensorCollectionServiceImpl.ExtendedQuery runs it
 * (query generator, SensorProxyLocator by network id, proxy), with the motes played by FakeMote.
 */
public class SensorKindsTest {

    /**
     * A new FakeMote for each test, so packets queued in one test never reach the next.
     */
    private FakeMote mote;

    /** The motes on a free port: the comm strings of the settings are not sf@ ones, so MOTECOM names it. */
    @Before
    public void setUp() throws Exception {
        mote = new FakeMote(0);
        // The port is known only once FakeMote has bound, and it must be set before any connector
        // connects.
        System.setProperty("MOTECOM", "sf@localhost:" + mote.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared and closed after every test, so the next test binds its own port.
        System.clearProperty("MOTECOM");
        mote.close();
    }

    /** A request "property > value" for that network id, as the SCS receives it. */
    public static GetObservationType request(String networkId, String property, String value) {
        // Always a greater-than filter. Tests that need another operator replace it on the
        // returned request.
        BinaryComparisonOperator operator = new PropertyIsGreaterThanOperator();
        operator.setLeftExpr(new PropertyNameExpression(property));
        operator.setRightExpr(new LiteralExpression(value));
        Filter filter = new OGCFilterImpl();
        filter.setOperator(operator);
        QueryConstraint constraint = new QueryConstraint();
        constraint.setFilter(filter);
        Query query = new Query();
        query.setQueryConstraint(constraint);
        GetObservationType request = new GetObservationType();
        request.setBoundingBox(new Envelope());
        request.setQuery(query);
        // With a null id, the request carries no network id at all.
        if (networkId != null) {
            request.addNetworkId(networkId);
        }
        return request;
    }

    /** As ExtendedQuery: generator named in the settings, proxy of the network id; the result as XML. */
    static String observe(GetObservationType request) throws Exception {
        // One counter, handed to both the generator and the proxy.
        AtomicInteger atmInt = new AtomicInteger(0);
        QueryGenerator generator = (QueryGenerator) ObjectFactory.newInstance()
                .createObject("org.selmeren.core.generator.QueryGenerator");
        SensorQuery query = generator.generate(request, atmInt);
        // The proxy is picked from the network id on the request.
        SensorProxy proxy = (SensorProxy) new SensorProxyLocator().lookup(request);
        SWEObservation observation = proxy.getObservation(query, atmInt);
        assertNotNull(observation);
        // Turned into XML text so the tests can count elements with count.
        return new XMLOutputter().outputString(new ObservationXMLBuilder().build(observation));
    }

    static int count(String text, String part) {
        // The limit -1 keeps trailing empty pieces, so n occurrences always give n + 1 pieces,
        // even when the text ends with the part. quote makes the part match literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void imoteTemperatureFromTheMotesScaledByTheFirstMessage() throws Exception {
        final FakeMote device = mote;
        // A one-element array lets the mote thread hand the command bytes back to the test.
        final byte[][] cmd = new byte[1][];
        Thread motes = new Thread() {
            public void run() {
                try {
                    // Nothing is sent until the command of AM type 8 arrives.
                    cmd[0] = device.nextPacket(8);
                    for (int k = 0; k < 10; k++) {
                        // AM 10, group 8. The words are node 2, message number k, 0, the reading
                        // 1000 * (k + 1), the reading 500, then zeros.
                        device.send(10, 8, FakeMote.words(2, k, 0, 1000 * (k + 1), 500, 0, 0, 0, 0, 0, 0, 0, 0));
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        motes.start();
        String xml = observe(request("imote", "temp", "30"));
        // Joined after observe, so cmd[0] is set and all ten replies were sent before the checks.
        motes.join();
        // TEMPERATURE_ON, 3 samples, the default interval of 1000 ms
        assertArrayEquals(new byte[] {4, 0, 0, 0, 3, (byte) 0xe8, 3}, Arrays.copyOfRange(cmd[0], 1, 8));
        // 1000 * (k + 1) and 500 divided by the first message's maximum / 100 = 10
        assertEquals(10, count(xml, "<Observation "));
        // The tenth message's 10000 divided by 10 gives 1000.
        assertTrue(xml.contains("<category>1000</category>"));
        // Each of the ten messages carries 500, and 500 / 10 = 50.
        assertEquals(10, count(xml, "<category>50</category>"));
        // The stop packet queues behind the command, so it can still be read after observe
        // returns.
        byte[] off = mote.nextPacket(8);
        assertEquals(2, off[1]); // SENSING_OFF after the tenth message
    }

    @Test
    public void imoteMarksATimeoutWhenTheMotesStaySilent() throws Exception {
        // No mote thread runs, so nothing answers and the 2 s period runs out.
        String xml = observe(forTwoSeconds(request("imote", "light", "30")));
        assertTrue(xml.contains("<category>Sensor Network timeout</category>"));
        // The light command and the stop come off the queue in the order they were sent.
        assertEquals(3, mote.nextPacket(8)[1]); // LIGHT_ON
        assertEquals(2, mote.nextPacket(8)[1]); // SENSING_OFF at the timeout
    }

    /**
     * Wraps a millisecond time as a time instant property, for a period's begin or end.
     */
    static TimeInstantProperty instant(long time) {
        TimeInstant instant = new TimeInstant();
        instant.setTimePosition(new TimePosition(new Date(time)));
        TimeInstantProperty property = new TimeInstantProperty();
        property.setTimeInstant(instant);
        return property;
    }

    @Test
    public void techfestKeepsTheNodesWhoseAverageMeetsTheFilter() throws Exception {
        final FakeMote device = mote;
        final byte[][] cmd = new byte[1][];
        Thread motes = new Thread() {
            public void run() {
                try {
                    cmd[0] = device.nextPacket(8);
                    for (int k = 0; k < 10; k++) {
                        // Even k sends node 2 with all ten readings at 40; odd k sends node 3 with
                        // all readings at 20.
                        int v = k % 2 == 0 ? 40 : 20;
                        device.send(10, 125, FakeMote.words(2 + k % 2, k, 0, v, v, v, v, v, v, v, v, v, v));
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        motes.start();
        // techfest?micaz selects the techfest proxy with mote type micaz; the filter is temp > 30.
        String xml = observe(request("techfest?micaz", "temp", "30"));
        motes.join();
        assertEquals(4, cmd[0][1]); // TEMPERATURE_ON
        // The interval sits in bytes 7 to 10, low byte first, so 100, 0, 0, 0 is 100.
        assertArrayEquals(new byte[] {100, 0, 0, 0}, Arrays.copyOfRange(cmd[0], 7, 11)); // default interval
        // node 2 averages 40, node 3 averages 20: only node 2's five messages are left
        assertEquals(5, count(xml, "<Observation "));
        // Five messages with ten readings of 40 each give 50 categories.
        assertEquals(50, count(xml, "<category>40</category>"));
        // Action byte 2, the stop, follows once the replies are in.
        assertEquals(2, mote.nextPacket(8)[1]);
    }

    @Test
    public void techfestNotEqualAndEqualKeepTheNodesWhoseAverageDiffersOrEquals() throws Exception {
        final FakeMote device = mote;
        Thread motes = new Thread() {
            public void run() {
                try {
                    // One round per request below. Each round waits for the command, sends ten
                    // messages and consumes the stop, so the second request finds the motes free.
                    for (int round = 0; round < 2; round++) {
                        device.nextPacket(8);
                        for (int k = 0; k < 10; k++) {
                            int v = k % 2 == 0 ? 40 : 20;
                            device.send(10, 125, FakeMote.words(2 + k % 2, k, 0, v, v, v, v, v, v, v, v, v, v));
                        }
                        device.nextPacket(8); // SENSING_OFF
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        motes.start();
        // node 2 averages 40, node 3 averages 20: "<> 40" leaves node 3's five messages, "= 40" node 2's
        BinaryComparisonOperator[] operators = {new PropertyIsNotEqualToOperator(), new PropertyIsEqualToOperator()};
        String[] left = {"<category>20</category>", "<category>40</category>"};
        // Each pass builds a fresh request and swaps in the operator with the same temp and 40
        // operands, because request always builds a greater-than.
        for (int i = 0; i < 2; i++) {
            GetObservationType request = request("techfest?micaz", "temp", "40");
            operators[i].setLeftExpr(new PropertyNameExpression("temp"));
            operators[i].setRightExpr(new LiteralExpression("40"));
            request.getQuery().getQueryConstraint().getFilter().setOperator(operators[i]);
            String xml = observe(request);
            assertEquals(5, count(xml, "<Observation "));
            // Five node-2 or node-3 messages of ten readings each give 50 matching categories.
            assertEquals(50, count(xml, left[i]));
        }
        motes.join();
    }

    @Test
    public void eachNetworkIdIsReadOnItsOwn() {
        SensorQuery query = new SensorQuery();
        query.setFeaturesOfInterest(new Object[] {"techfest?micaz", "imote"});
        // The mote type is read from the first id, and the later "imote" does not override it.
        assertEquals("micaz", query.getFeaturesOfInterest().getMoteType());
    }

    /** The request with a duration of 2 s. */
    static GetObservationType forTwoSeconds(GetObservationType request) {
        // A begin of 0 ms and an end of 2000 ms give the 2 s period.
        ObservationTime time = new ObservationTime();
        TimePeriod period = new TimePeriod();
        period.setBegin(instant(0));
        period.setEnd(instant(2000));
        time.setTPeriod(period);
        request.addTime(time);
        return request;
    }

    @Test(timeout = 30000)
    public void aFailedRequestReportsItsErrorAndFreesTheMotes() throws Exception {
        // without a filter the connectors know no sensor to turn on, and the request fails
        for (String networkId : new String[] {"imote", "techfest?micaz"}) {
            GetObservationType noFilter = forTwoSeconds(request(networkId, "temp", "30"));
            // Without the constraint there is no filter, so no property names a sensor.
            noFilter.getQuery().setQueryConstraint(null);
            try {
                observe(noFilter);
                // Reached only if observe returned without throwing.
                fail(networkId + " gave no error");
            } catch (SensorException e) {
            }
        }
        // a later request gets the motes (silent here, so it times out)
        String xml = observe(forTwoSeconds(request("imote", "light", "30")));
        // A timeout here, and not a hang, shows that the failed requests released the motes.
        assertTrue(xml.contains("<category>Sensor Network timeout</category>"));
    }

    @Test
    public void requestsWaitingForTheMotesEachSendTheirOwnCommand() throws Exception {
        final FakeMote device = mote;
        // One action byte per request, in the order the mote thread received the commands.
        final byte[] actions = new byte[3];
        Thread motes = new Thread() {
            public void run() {
                try {
                    for (int r = 0; r < 3; r++) {
                        actions[r] = device.nextPacket(8)[1];
                        Thread.sleep(1500); // the other requests queue meanwhile
                        for (int k = 0; k < 10; k++) {
                            device.send(10, 8, FakeMote.words(2, k, 0, 50, 50, 0, 0, 0, 0, 0, 0, 0, 0));
                        }
                        // The stop is consumed before the next round waits for a command.
                        device.nextPacket(8); // SENSING_OFF
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        motes.start();
        Thread[] requests = new Thread[3];
        String[] types = {"temp", "light", "volt"};
        for (int r = 0; r < 3; r++) {
            final String type = types[r];
            requests[r] = new Thread() {
                public void run() {
                    try {
                        observe(request("imote", type, "30"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            requests[r].start();
            // Starting the requests 500 ms apart fixes their order: temp, then light, then volt.
            Thread.sleep(500);
        }
        for (int r = 0; r < 3; r++) {
            requests[r].join();
        }
        motes.join();
        // TEMPERATURE_ON, LIGHT_ON, ADC_ON
        assertArrayEquals(new byte[] {4, 3, 1}, actions);
    }

    /** A query as the proxies hand it on, for the micaz motes. */
    static SensorQuery query(String sensorType) {
        // Only the mote type and the sensor type are set, which is what the connectors are given
        // here.
        SensorQuery query = new SensorQuery();
        query.setFeaturesOfInterest(new Object[] {"techfest?micaz"});
        query.setOperatorSensorType(sensorType);
        return query;
    }

    @Test
    public void aConnectorCollectsEachBatchForTheQueryOfItsConnect() throws Exception {
        // globalQuery is set to light before the connectors are built and to temp afterwards.
        // Expecting temp commands checks that each connector reads the query at connect and not at
        // construction.
        ImoteProxy.globalQuery = query("light");
        TechSensorProxy.globalQuery = query("light");
        SensorConnector[] connectors = {new ImoteConnector(), new TechConnector()};
        // The imote messages are sent in group 8, the techfest ones in group 125.
        int[] groups = {8, 125};
        ImoteProxy.globalQuery = query("temp");
        TechSensorProxy.globalQuery = query("temp");
        for (int c = 0; c < 2; c++) {
            for (int batch = 0; batch < 2; batch++) {
                // Two batches per connector check that a second connect behaves like the first.
                connectors[c].connect(new AtomicInteger(0));
                byte[] start = mote.nextPacket(8);
                assertEquals(4, start[1]); // TEMPERATURE_ON
                for (int k = 0; k < 10; k++) {
                    mote.send(10, groups[c], FakeMote.words(2, k, 0, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50));
                }
                Collection data = null;
                // Polls dataGet up to 50 times, 100 ms apart; null means no batch is ready yet.
                for (int i = 0; i < 50 && data == null; i++) {
                    Thread.sleep(100);
                    data = connectors[c].dataGet(-1);
                }
                // The collected data names node 2 and the temp property.
                assertTrue(String.valueOf(data).contains("2_temp_"));
                // SENSING_OFF, numbered after the start
                assertEquals((byte) (start[0] + 1), mote.nextPacket(8)[0]);
            }
        }
    }

    @Test
    public void tinydbQueryGoesToTheMotesAndTheirResultIsSaved() throws Exception {
        // SAVED is a shared list of stored results; the test expects exactly one more entry.
        int saved = SensorRepositoryServiceAddressingLocator.SAVED.size();
        final FakeMote device = mote;
        final byte[][] query = new byte[1][];
        Thread motes = new Thread() {
            public void run() {
                try {
                    // The tinydb query arrives as AM 101.
                    query[0] = device.nextPacket(101);
                    for (int epoch = 0; epoch < 100 && !isInterrupted(); epoch++) {
                        // Every 300 ms, AM 100 in group 125 carries the query's first byte
                        // followed by the words 5, 200, 45.
                        device.send(100, 125, String.format("%02x", query[0][0]) + FakeMote.words(5, 200, 45));
                        Thread.sleep(300);
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        motes.start();
        try {
            String xml = observe(request("tinydb", "temp", "30"));
            // 5 comes back as the category and 45 as the celsius reading.
            assertTrue(xml.contains("<category>5</category>"));
            assertTrue(xml.contains("<quantity uom=\"celsius\">45.0</quantity>"));
        } finally {
            // Stops the mote thread whether or not the checks passed.
            motes.interrupt();
        }
        // fields nodeid, light, temp (catalog indexes 0 1 2); condition temp (2) > (2) 30
        assertEquals(0, query[0][1]);
        // The condition's bytes from offset 6 onward match the fields and the temp > 30 condition.
        assertArrayEquals(new byte[] {3, 1, 0, 1, 2, 2, 2, 30, 0}, Arrays.copyOfRange(query[0], 6, 15));
        assertEquals(1, mote.nextPacket(101)[1]); // the query is aborted once the result is in
        // Exactly one result was stored for the answered query.
        assertEquals(saved + 1, SensorRepositoryServiceAddressingLocator.SAVED.size());

        // a query the motes leave unanswered: the wait ends when the caller is interrupted
        final Exception[] failure = new Exception[1];
        // A separate caller thread lets the test interrupt it while it waits on the motes.
        Thread caller = new Thread() {
            public void run() {
                try {
                    observe(request("tinydb", "temp", "30"));
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        };
        caller.start();
        // Reading the query packet shows that the caller has reached its wait.
        assertNotNull(mote.nextPacket(101));
        caller.interrupt();
        // Waits at most 5 s for the interrupted caller to finish.
        caller.join(5000);
        assertTrue(String.valueOf(failure[0]), failure[0] instanceof SensorException);
        // The abort packet, action byte 1, follows the interrupted query too.
        assertEquals(1, mote.nextPacket(101)[1]);
    }

    /** The serial real-time kind runs with its own settings file in place of the shipped one. */
    static String observeSerial(String settings, final FakeMote device, final int am, final String stray, final String payload) throws Exception {
        // Reaches ObjectFactory's static props by reflection and keeps a copy to put back
        // afterwards.
        Field field = ObjectFactory.class.getDeclaredField("props");
        field.setAccessible(true);
        Properties props = (Properties) field.get(null);
        Properties shipped = (Properties) props.clone();
        Thread motes = new Thread() {
            public void run() {
                try {
                    device.awaitConnection();
                    // The pause gives the connector time to be ready before packets arrive.
                    Thread.sleep(300);
                    device.send(am, 99, stray); // another group's packet
                    device.send(am, 125, payload);
                } catch (InterruptedException e) {
                }
            }
        };
        try {
            // Cleared and reloaded in place, because ObjectFactory keeps this same object.
            props.clear();
            props.load(new FileInputStream(settings));
            motes.start();
            return observe(request("sensor", "temp", "30"));
        } finally {
            motes.interrupt();
            // Restores the shipped settings even when observe throws.
            props.clear();
            props.putAll(shipped);
        }
    }

    @Test
    public void serialRealTimeTakesOneRawPacketAndSendsCommands() throws Exception {
        // AM type 0: a stray ff from group 99 goes first, then the five-byte payload from group
        // 125.
        String xml = observeSerial("conf/serial/application.properties", mote, 0, "ff", "0102030405");
        // Exactly one observation comes back from the two packets sent.
        assertEquals(1, count(xml, "<Observation "));
        // the library call that sends a command to the motes (SensorConnector.send)
        new SerialBasedSensorConnector().send("LIGHT_ON", 125);
        // The command arrives as its ASCII text in an AM 0 payload.
        assertEquals("LIGHT_ON", new String(mote.nextPacket(0), "US-ASCII"));
    }

    @Test
    public void serialRealTimeSurgeReadsTheSurgeFields() throws Exception {
        // multihop header: source 1, origin 4, seqno 9, hop count 1; then light 300, temp 25, accel, mag
        String packet = FakeMote.words(1, 4, 9) + "01" + FakeMote.words(300, 25, 7, 8, 9, 10);
        // The stray packet differs in its origin, 99, and in its readings, and comes from group
        // 99.
        String xml = observeSerial("conf/surge/application.properties", mote, 17,
                FakeMote.words(1, 99, 9) + "01" + FakeMote.words(1, 2, 3, 4, 5, 6), packet);
        // Origin 4 becomes the category, 25 the celsius reading and 300 the light reading.
        assertTrue(xml.contains("<category>4</category>"));
        assertTrue(xml.contains("<quantity uom=\"celsius\">25.0</quantity>"));
        assertTrue(xml.contains("<quantity uom=\"light\">300.0</quantity>"));
    }
}
