/*
 * Sends GetObservation requests through GetObservationXMLBuilder, a W3C DOM and
 * GetObservationBuilder, and compares what is read back with what was built. The request helper
 * builds a single-comparison filter, with type name, property name and an empty bounding box.
 * roundTrip and at are shared by the tests. One test checks each operator's SQL text before and
 * after the trip. Another checks the query SensorSQLGenerator returns and the SQL it prints to
 * System.err.
 */
package org.selmeren.service.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.jdom.Element;
import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.junit.Test;
import org.selmeren.SensorQuery;
import org.selmeren.core.scs.SensorSQLGenerator;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeInstantProperty;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.gml.temporal.TimePosition;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.OGCFilterImpl;
import org.selmeren.model.wrs.PropertyIsEqualToOperator;
import org.selmeren.model.wrs.PropertyIsGreaterThanOperator;
import org.selmeren.model.wrs.PropertyIsLessThanOperator;
import org.selmeren.model.wrs.PropertyIsNotEqualToOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;
import org.selmeren.service.scs.decode.GetObservationBuilder;
import org.selmeren.service.scs.encode.GetObservationXMLBuilder;

public class GetObservationXMLTest {

    /** Built as SPSScheduler.constructQuery / SPSLocatorService.createQueryWithDuration build it. */
    private static GetObservationType request(BinaryComparisonOperator operator, String field, String value) {
        // Puts field on the left and the literal on the right of the given operator. The request
        // always has an empty Envelope as its bounding box.
        GetObservationType request = new GetObservationType();
        operator.setLeftExpr(new PropertyNameExpression(field));
        operator.setRightExpr(new LiteralExpression(value));
        OGCFilterImpl filter = new OGCFilterImpl();
        filter.setOperator(operator);
        QueryConstraint constraint = new QueryConstraint();
        constraint.setFilter(filter);
        Query query = new Query();
        query.addTypeName("TinyDB Observation Example");
        query.addPropertyName("SWEObservation");
        query.setQueryConstraint(constraint);
        request.setQuery(query);
        request.setBoundingBox(new Envelope());
        return request;
    }

    /** Through DOM, as the SPS sends it and SensorCollectionService.getObservation reads it. */
    private static GetObservationType roundTrip(GetObservationType request) throws Exception {
        Element sent = new GetObservationXMLBuilder().buildGetObservation(request);
        // Going JDOM to DOM to JDOM follows the path a request takes between sender and service.
        org.w3c.dom.Element dom = new DOMOutputter().output(sent);
        return new GetObservationBuilder().buildGetObservation(new DOMBuilder().build(dom));
    }

    private static TimeInstantProperty at(long time) {
        TimeInstantProperty property = new TimeInstantProperty();
        // Wraps milliseconds since the epoch in the property form a period's begin and end take.
        property.setTimeInstant(new TimeInstant(new TimePosition(new Date(time))));
        return property;
    }

    @Test
    public void requestGoesToXmlAndBack() throws Exception {
        GetObservationType request = request(new PropertyIsGreaterThanOperator(), "temp", "500");
        request.addNetworkId("tinydb?temp");
        request.addSensorId("3");
        request.addSensorId("7");
        // The begin time carries a millisecond part, 123, so the check shows milliseconds survive
        // the trip. The end is 5*60000 = 300000 ms later.
        long begin = 1766000000123L;
        TimePeriod period = new TimePeriod();
        period.setBegin(at(begin));
        period.setEnd(at(begin + 5 * 60000));
        ObservationTime time = new ObservationTime();
        time.setTPeriod(period);
        request.addTime(time);

        GetObservationType read = roundTrip(request);

        assertEquals("temp>500", read.getQuery().getQueryConstraint().getFilter().getOperator().convert());
        assertEquals(Arrays.asList("TinyDB Observation Example"), read.getQuery().getTypeName());
        assertEquals(Arrays.asList("tinydb?temp"), read.getNetworkId());
        assertEquals(Arrays.asList("3", "7"), read.getSensorIds());
        TimePeriod readPeriod = ((ObservationTime) read.getTimes().iterator().next()).getTPeriod();
        assertEquals(begin, readPeriod.getBegin().getTimeInstant().getTimePosition().getTime());
        assertEquals(begin + 300000, readPeriod.getEnd().getTimeInstant().getTimePosition().getTime());
        // Reads back as SWEObservation, although the request never sets an output format directly.
        assertEquals("SWEObservation", read.getOutputFormat().getName());
    }

    @Test
    public void eachOperatorGivesItsSqlRuleAfterTheRoundTrip() throws Exception {
        BinaryComparisonOperator[] operators = { new PropertyIsEqualToOperator(),
                new PropertyIsNotEqualToOperator(), new PropertyIsLessThanOperator(),
                new PropertyIsGreaterThanOperator() };
        // convert writes field, SQL operator and value with no spaces. Not-equal becomes <>, so
        // the pair light and 35 gives light<>35.
        String[] expected = { "light=35", "light<>35", "light<35", "light>35" };
        for (int i = 0; i < operators.length; i++) {
            GetObservationType request = request(operators[i], "light", "35");
            // Checked both before and after the round trip, so a mismatch shows whether convert or
            // the XML path changed the operator.
            assertEquals(expected[i], operators[i].convert());
            assertEquals(expected[i], roundTrip(request).getQuery().getQueryConstraint().getFilter()
                    .getOperator().convert());
        }
    }

    /** SensorSQLGenerator keeps the filter and the nodes in the query it returns; its SQL groups the nodes. */
    @Test
    public void sensorSQLGeneratorKeepsTheFilterAndTheNodes() {
        GetObservationType request = request(new PropertyIsGreaterThanOperator(), "temp", "30");
        request.addSensorId("2");
        request.addSensorId("5");
        // generate prints its SQL to System.err. Output is captured into a buffer, and the old
        // stream is restored in finally even if generate throws.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        SensorQuery query;
        try {
            query = new SensorSQLGenerator().generate(request, new AtomicInteger(0));
        } finally {
            System.setErr(err);
        }
        // Node ids are joined with OR ahead of the filter. Frequency and duration read 0 ms
        // because the request has no time.
        assertEquals("nodeid=2 OR nodeid=5 where temp>30, frequency 0 ms, duration 0 ms", query.toString());
        // The printed SQL ANDs the filter with the bracketed node list, and the captured text is
        // the assertion message.
        assertTrue(printed.toString(), printed.toString().contains("WHERE temp>30 and (nodeid=2 OR nodeid=5)"));
    }
}
