/*
 * Builds a WS-Resource whose property set holds one SubmitResultState property, which is also
 * registered as a notification topic with setSendOldValue(true). initialise must run before any
 * other method, because it assigns the key and fills propSet and topicList. It also seeds the
 * property with an empty element, which the getter and setter then read and replace at index 0.
 */
package org.selmeren.service.globus.sps.impl;

import org.apache.axis.utils.XMLUtils;
import org.globus.wsrf.Resource;
import org.globus.wsrf.ResourceIdentifier;
import org.globus.wsrf.ResourceProperties;
import org.globus.wsrf.ResourceProperty;
import org.globus.wsrf.ResourcePropertySet;
import org.globus.wsrf.Topic;
import org.globus.wsrf.TopicList;
import org.globus.wsrf.TopicListAccessor;
import org.globus.wsrf.impl.ResourcePropertyTopic;
import org.globus.wsrf.impl.SimpleResourceProperty;
import org.globus.wsrf.impl.SimpleResourcePropertySet;
import org.globus.wsrf.impl.SimpleTopicList;
import org.jdom.Element;
import org.jdom.output.DOMOutputter;

/**
 * This class represents the WS-Resource and holds the Resource Property
 * Set.
 */
public class SensorPlanningServiceResource
    implements Resource,
               ResourceIdentifier,
               ResourceProperties,
               TopicListAccessor {

    private ResourcePropertySet propSet;

    private ResourceProperty submitResultStateRP;


    private Element jdElement;
    private TopicList topicList;


    /**
     * This is the resource ID returned by getID, and it stays null until initialise runs.
     */
    private Object key;


    public Object initialise() throws Exception  {
	System.err.println("begin initialise");
      	// The key comes from this object's hashCode and is also the return value, so callers can
      	// use it as the resource ID.
      	this.key = new Integer(this.hashCode());


        //create the resource property set

      	propSet = new SimpleResourcePropertySet(SensorPlanningServiceQnames.SPS_PROPERTIES);

      	System.err.println("propSet.getName():"+propSet.getName());

        // An empty SubmitResultState element in the service namespace is converted from JDOM to
        // DOM. It gives the property one value at index 0, and the getter and setter rely on that
        // slot existing.
        jdElement = new Element("SubmitResultState",SensorPlanningServiceQnames.NS);
        DOMOutputter outputter = new DOMOutputter();
        org.w3c.dom.Element blank = outputter.output ( jdElement );

       //initially set with this empty Element
       try {
        submitResultStateRP = new SimpleResourceProperty(SensorPlanningServiceQnames.RP_SUBMITRESULTSTATE);

            submitResultStateRP.add(blank);
       } catch (Exception e) {
          e.printStackTrace();
          throw new RuntimeException (e.getMessage());
      }

      //create a new topiclist and add the submitResultStateRP to it
      topicList = new SimpleTopicList(this);
      // The plain property is replaced by its topic wrapper. The wrapper is what goes into propSet
      // and what the getter and setter use, so updates pass through the topic.
      submitResultStateRP = new ResourcePropertyTopic (submitResultStateRP);
      ((ResourcePropertyTopic)submitResultStateRP).setSendOldValue(true);
      topicList.addTopic((Topic)submitResultStateRP);


      propSet.add(submitResultStateRP);

	System.err.println("End of initialise");
    	return this.key;
    }

    /**
     * Sets the submitResultState resource property.
     *@param submitResultState  the element to set state to
     */
    public void setSubmitResultState (org.w3c.dom.Element submitResultState) {
	System.out.println("in SetSubmitResultState");
	System.out.println(XMLUtils.ElementToString(submitResultState));
	// This replaces value 0 rather than adding one, so the property keeps a single element. The
	// read-back below only logs what was stored.
	submitResultStateRP.set(0, submitResultState );
	org.w3c.dom.Element stored = (org.w3c.dom.Element) submitResultStateRP.get(0);
	System.out.println("TEST get in setSubmitResultState "+XMLUtils.ElementToString(stored));
    }

    /**
     * Returns the submitResultState resource property.
     *@return the DOM element for submitResultState.
     */
    public org.w3c.dom.Element getSubmitResultState () {
      // Returns the single value at index 0. Calling this before initialise fails because the
      // property field is still null.
      return (org.w3c.dom.Element) submitResultStateRP.get(0);

    }

    public ResourcePropertySet getResourcePropertySet () {
        return this.propSet;
    }

    public TopicList getTopicList () {
      return this.topicList;
    }


    public Object getID () {
        return this.key;
    }
}
