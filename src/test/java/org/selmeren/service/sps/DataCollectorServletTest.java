/*
 * Pushes one ObservationCollection element into DataCollector under the parts 41 and 1. It then
 * starts the collector's HTTP server and requests the page for key 41-1. That page must show a
 * table row with the category text and the first quantity, and must leave out the later quantity.
 * A key with nothing pushed, 41-9, must answer HTTP 500.
 */
package org.selmeren.service.sps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.jdom.output.DOMOutputter;
import org.junit.Test;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeStamp;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.CompositeValue;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.ValueArrayProperty;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ObservationCollection;
import org.selmeren.model.swe.observation.ObservationMembers;
import org.selmeren.model.swe.observation.ResultOf;
import org.selmeren.service.scs.decode.DecodeUtil;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.selmeren.service.sps.support.DataCollectorServer;
import org.w3c.dom.Element;

public class DataCollectorServletTest {

    @Test
    public void servletShowsTheCollectedValuesOfTheKeyAsATable() throws Exception {
        ValueArrayProperty components = new ValueArrayProperty();
        components.addValueObject(new ValueObject(new Category("node_12")));
        // This second Quantity, 77.0, is checked to be absent from the page: the row shows only
        // the category and the first quantity.
        components.addValueObject(new ValueObject((org.selmeren.model.gml.vo.Value) new Quantity(21.5, "celsius")));
        components.addValueObject(new ValueObject((org.selmeren.model.gml.vo.Value) new Quantity(77.0, "light")));
        CompositeValue composite = new CompositeValue();
        composite.setValueComponents(components);
        ResultOf resultOf = new ResultOf();
        resultOf.setValueObject(new ValueObject(composite));
        TimeStamp stamp = new TimeStamp();
        stamp.setTimePrimitive(new TimeInstant());
        ObservationMembers members = new ObservationMembers();
        members.addMember(new Observation(stamp, resultOf));
        ObservationCollection collection = new ObservationCollection();
        collection.setObservationMembers(members);
        // what SPSScheduler.deliver collects: the ObservationCollection of the SCS's HistoricObservation
        org.jdom.Element jdom = new ObservationXMLBuilder().build(collection)
                .getChild("ObservationCollection", DecodeUtil.getNamespace("http://www.opengis.net/ows"));
        // Detached from its HistoricObservation parent, so only the collection is converted and
        // pushed.
        DataCollector.push("41", "1", new DOMOutputter().output((org.jdom.Element) jdom.detach()));

        // Port 0 is passed, and the port actually in use is the one returned.
        int port = DataCollectorServer.start(0);
        // The key joins the two push arguments with a hyphen: 41 and 1 give 41-1.
        HttpURLConnection get = (HttpURLConnection) new URL("http://localhost:" + port + "/DataCollector?key=41-1").openConnection();
        assertEquals(200, get.getResponseCode());
        // All whitespace is stripped so the row check does not depend on how the markup is laid
        // out.
        String page = read(get.getInputStream()).replaceAll("\\s", "");
        assertTrue(page, page.contains("<tr><td>node_12</td><td>21.5</td></tr>"));
        assertFalse(page, page.contains("77.0"));

        HttpURLConnection none = (HttpURLConnection) new URL("http://localhost:" + port + "/DataCollector?key=41-9").openConnection();
        assertEquals(500, none.getResponseCode());
    }

    private static String read(InputStream in) {
        // With \A as the delimiter, the whole stream is one token, and an empty stream gives "".
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
}
