/*
 * Builds an observation collection and a single observation with ObservationXMLBuilder. It then
 * reads the output in three ways: by namespaced child lookup, by DOM child position and node name,
 * and by JDOM child lists. The checks cover the element names, the id attribute, the uom attribute
 * and the value texts those readings depend on. The observation helper nests each Value as
 * ValueObject in a CompositeValue under ResultOf. The values helper walks back down that nesting.
 */
package org.selmeren.service.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.jdom.Element;
import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.junit.Test;
import org.selmeren.model.gml.feature.FeatureCollection;
import org.selmeren.model.gml.feature.FeatureMembers;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeStamp;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.CompositeValue;
import org.selmeren.model.gml.vo.Count;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.Value;
import org.selmeren.model.gml.vo.ValueArrayProperty;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ObservationCollection;
import org.selmeren.model.swe.observation.ObservationMembers;
import org.selmeren.model.swe.observation.RelatedFeature;
import org.selmeren.model.swe.observation.ResultOf;
import org.selmeren.model.swe.observation.Station;
import org.selmeren.service.scs.decode.DecodeUtil;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.w3c.dom.Node;

public class ObservationXMLBuilderTest {

    /** As AbstractObservationCollectionFormatter.parseObservation builds a member. */
    private static Observation observation(String id, Value[] values) {
        // Each value is wrapped in its own ValueObject. Their order in the components is the order
        // of the array, which the position-based checks rely on.
        ValueArrayProperty components = new ValueArrayProperty();
        for (int i = 0; i < values.length; i++) {
            ValueObject vo = new ValueObject();
            vo.setValue(values[i]);
            components.addValueObject(vo);
        }
        CompositeValue composite = new CompositeValue();
        composite.setValueComponents(components);
        ResultOf resultOf = new ResultOf();
        resultOf.setValueObject(new ValueObject(composite));
        TimeStamp stamp = new TimeStamp();
        stamp.setTimePrimitive(new TimeInstant());
        Observation observation = new Observation(stamp, resultOf);
        observation.setId(id);
        return observation;
    }

    /**
     * Takes ResultOf in the ows namespace, then its first child and that child's first child. That
     * element's children are the value elements, in the order they were added.
     */
    private static List values(Element observation) {
        Element resultOf = observation.getChild("ResultOf", DecodeUtil.getNamespace("http://www.opengis.net/ows"));
        return ((Element) ((Element) resultOf.getChildren().get(0)).getChildren().get(0)).getChildren();
    }

    @Test
    public void collectionAndObservationCarryTheNamesTheirReadersLookFor() throws Exception {
        ObservationMembers members = new ObservationMembers();
        members.addMember(observation("5", new Value[] { new Category("node_12"), new Quantity(21.5, "celsius") }));
        ObservationCollection collection = new ObservationCollection();
        collection.setObservationMembers(members);
        collection.setId("tinydb-micasb-observation");
        RelatedFeature related = new RelatedFeature();
        FeatureCollection station = new FeatureCollection();
        station.setFeatureMembers(new FeatureMembers());
        // The related feature is a FeatureCollection holding one Station, so the collection has
        // content besides its members.
        station.getFeatureMembers().addFeature(new Station("521-tinydb"));
        related.setFeature(station);
        collection.addRelatedFeature(related);

        Element root = new ObservationXMLBuilder().build(collection);
        // SPSScheduler.deliver: the collection under HistoricObservation, in the ows namespace
        Element ows = root.getChild("ObservationCollection", DecodeUtil.getNamespace("http://www.opengis.net/ows"));
        assertNotNull(ows);
        // SCSLocatorForm.parseData walks the DOM by position and node name
        Node dom = new DOMOutputter().output(root);
        // The first child of the root is the collection. ObservationMembers is that collection's
        // second child, so anything placed ahead of it would break the item(1) lookup.
        Node members0 = dom.getChildNodes().item(0).getChildNodes().item(1);
        assertEquals("ObservationMembers", members0.getNodeName());
        // First child twice: from the members element down to the Observation with id 5.
        Node obs = members0.getChildNodes().item(0).getChildNodes().item(0);
        assertEquals("5", obs.getAttributes().getNamedItem("id").getTextContent());
        // The observation's second child, then first child twice, reaches valueComponents.
        Node components = obs.getChildNodes().item(1).getChildNodes().item(0).getChildNodes().item(0);
        assertEquals("valueComponents", components.getNodeName());
        // The first component's text is the Category value node_12.
        assertEquals("node_12", components.getChildNodes().item(0).getTextContent());
        // SPSScheduler.parseXbowData and DataCollectorServlet: Category text, uom on the others
        Element observation = (Element) ((Element) new DOMBuilder().build((org.w3c.dom.Element) dom)
                .getChild("ObservationCollection", ows.getNamespace()).getChild("ObservationMembers", ows.getNamespace())
                .getChildren().get(0)).getChildren().get(0);
        // Walks the same output again as JDOM, with the namespace taken from the collection found
        // above.
        List values = values(observation);
        assertEquals("category", ((Element) values.get(0)).getName());
        assertEquals("celsius", ((Element) values.get(1)).getAttributeValue("uom"));
        // The Quantity 21.5 is written as the text 21.5, with its unit in the uom attribute.
        assertEquals("21.5", ((Element) values.get(1)).getText());

        // SPSScheduler.parseNICTORData: a single Observation with Count values
        Element single = new ObservationXMLBuilder().build(observation("6", new Value[] { new Count(Integer.valueOf(42)) }));
        Element count = (Element) values(single.getChild("Observation", ows.getNamespace())).get(0);
        assertEquals("count", count.getName());
        // The count text is trimmed before parsing, so surrounding whitespace would not fail the
        // check.
        assertEquals(42, Integer.parseInt(count.getText().trim()));
    }
}
