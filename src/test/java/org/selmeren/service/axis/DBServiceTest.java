/*
 * Starts an in-process Axis SOAP server on the port of the configured repository.endpoint URL and
 * saves a minimal observation through DBService. It then checks that the DataService recorded the
 * message as a HistoricObservation element whose text carries the observation id. The server is
 * stopped in a finally block, so a failing assertion still frees the port.
 */
package org.selmeren.service.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import localhost.axis.DataService;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.axis.utils.XMLUtils;
import org.junit.Test;
import org.selmeren.core.ObjectFactory;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeStamp;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ResultOf;
import org.w3c.dom.Element;

public class DBServiceTest {

    /** DBService sends the observation as XML over SOAP to repository.endpoint. */
    @Test
    public void saveObservationReachesTheDataService() throws Exception {
        // URL.getPort gives -1 when the configured URL names no explicit port.
        int port = new URL(ObjectFactory.newInstance().getProperty("repository.endpoint")).getPort();
        SimpleAxisServer server = DataService.start(port, true);
        try {
            TimeStamp stamp = new TimeStamp();
            stamp.setTimePrimitive(new TimeInstant());
            Observation observation = new Observation(stamp, new ResultOf());
            observation.setId("obs-7");

            assertTrue(new DBService().saveObservation(observation));
            // SAVED is read as a list, and its last entry is taken as the element this save
            // produced.
            Element saved = (Element) DataService.SAVED.get(DataService.SAVED.size() - 1);
            assertEquals("HistoricObservation", saved.getLocalName());
            assertTrue(XMLUtils.ElementToString(saved).contains("obs-7"));
        } finally {
            server.stop();
        }
    }
}
