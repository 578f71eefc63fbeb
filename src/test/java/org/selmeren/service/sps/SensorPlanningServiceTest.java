/*
 * Calls SensorPlanningService operations directly, each with an XMLBeans request wrapped in a DOM
 * element by wrap. The getFeasibility test shows 1000 degrees accepted and 1000.5 refused, with
 * the email registered and retrievable by the returned user id in both cases. The submitRequest
 * test points the shared scs.url setting at an address with no service, by reflection on
 * ObjectFactory's static props. It then binds a resource context around the call, and a finally
 * block restores both the context and the setting.
 */
package org.selmeren.service.sps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import net.opengis.sps.BooleanGetFeasibilityResponseDocument;
import net.opengis.sps.BooleanGetFeasibilityResponseType;
import net.opengis.sps.GetFeasibilityDocument;
import net.opengis.sps.SubmitRequestDocument;
import net.opengis.sps.SubmitRequestResponseDocument;
import net.opengis.sps.TemperatureCollectionRequestType;

import org.apache.xmlbeans.XmlObject;
import org.globus.wsrf.ResourceContext;
import org.junit.Test;
import org.selmeren.core.ObjectFactory;
import org.selmeren.service.globus.sps.impl.SensorPlanningService;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceQnames;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceResource;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceResourceHome;
import org.selmeren.service.wns.JDBCUserAccountManagerImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SensorPlanningServiceTest {

    /** The operations read the request as the first child of a wrapper. */
    private static Element wrap(XmlObject request) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element wrapper = doc.createElement("request");
        // getDomNode gives the document node, and its first child is the request root. That root
        // is deep-copied into the new document under the wrapper.
        wrapper.appendChild(doc.importNode(request.getDomNode().getFirstChild(), true));
        return wrapper;
    }

    /**
     * Builds a collection request for a temperature larger than the given value, then parses the
     * response into its typed form.
     */
    private static BooleanGetFeasibilityResponseType feasibility(float temperature, String email) throws Exception {
        GetFeasibilityDocument doc = GetFeasibilityDocument.Factory.newInstance();
        TemperatureCollectionRequestType collection = doc.addNewGetFeasibility().addNewCollectionRequest();
        collection.setName("Cy Park");
        collection.setEmail(email);
        collection.setOperator(TemperatureCollectionRequestType.Operator.LARGERTHAN);
        collection.setTemperature(temperature);
        Element response = new SensorPlanningService().getFeasibility(wrap(doc));
        return BooleanGetFeasibilityResponseDocument.Factory.parse(response).getBooleanGetFeasibilityResponse();
    }

    @Test
    public void getFeasibilityAcceptsUpTo1000DegreesAndRegistersTheUserWithTheWns() throws Exception {
        BooleanGetFeasibilityResponseType accepted = feasibility(1000f, "cy.park@mail.example");
        assertTrue(accepted.getAccepted());
        // The user id in the response leads back to the email given in the request.
        assertEquals("cy.park@mail.example", new JDBCUserAccountManagerImpl().getContact(accepted.getUserId()));

        // 1000.5 is the smallest value tried above the limit and is exact as a float.
        BooleanGetFeasibilityResponseType refused = feasibility(1000.5f, "di.park@mail.example");
        assertFalse(refused.getAccepted());
        assertEquals("di.park@mail.example", new JDBCUserAccountManagerImpl().getContact(refused.getUserId()));
    }

    @Test(timeout = 120000)
    public void submitRequestAnswersTheTaskIdOnceItsTasksHaveEnded() throws Exception {
        // task 1 queries the SCS for 60 minutes; here the SCS address names no service, so both tasks end at once
        Field field = ObjectFactory.class.getDeclaredField("props");
        // props is a static field, so the change reaches every ObjectFactory until the finally
        // block restores it.
        field.setAccessible(true);
        Properties props = (Properties) field.get(null);
        String scsUrl = props.getProperty("scs.url");
        props.setProperty("scs.url", "http://localhost:8080/wsrf/services/globus/NoService");
        SensorPlanningServiceResourceHome home = new SensorPlanningServiceResourceHome();
        home.setResourceClass(SensorPlanningServiceResource.class);
        home.setKeyTypeName(new QName(SensorPlanningServiceQnames.NS, "SPSResourceReference"));
        // bind returns the context it replaces, which the finally block binds again.
        ResourceContext previous = ResourceContext.bind(new ResourceContext(home, home.create()));
        try {
            SubmitRequestDocument doc = SubmitRequestDocument.Factory.newInstance();
            doc.addNewSubmitRequest().setUserID("7");
            Element response = new SensorPlanningService().submitRequest(wrap(doc));
            // The task id is read from the parsed response and compared with "2".
            assertEquals("2", SubmitRequestResponseDocument.Factory.parse(response).getSubmitRequestResponse().getTaskID());
        } finally {
            ResourceContext.bind(previous);
            // The original scs.url is restored even when the call or the assertion fails.
            props.setProperty("scs.url", scsUrl);
        }
    }
}
