/*
 * Holds the WSRF state for one sensor collection service resource: an identifier, plus a property
 * set with a single HistoricObservation property that is also published as a notification topic.
 * initialise must run first, because it creates that property with one empty HistoricObservation
 * element. The accessor methods then read and replace that first value.
 */
package org.selmeren.service.globus.scs.impl;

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

public class SensorCollectionServiceResource implements Resource, ResourceIdentifier,
		ResourceProperties, TopicListAccessor
{

			// Resources
			private ResourcePropertySet propSet;
			private TopicList topicList;
	
			// Resource Properties
			private ResourceProperty  historicObservationRP;
			
			private Object key;
			
			private Element jdElement;
			
	    
			public Object initialise( ) throws Exception
			{
				// The key is this object's hash code boxed as an Integer; getID returns null until
				// initialise has run.
				this.key =	new Integer( this.hashCode() );

					//	 Create resource property set
					this.propSet =  new SimpleResourcePropertySet(
							SensorCollectionServiceQnames.SCS_PROPERTIES ); 

					jdElement = 
						new Element( "HistoricObservation","http://localhost:8080/globus/SensorCollectionService_instance" );
				
				// === 
				DOMOutputter outputter = new DOMOutputter();
				
				// The placeholder is converted to DOM because the property values are handled as
				// W3C elements, which the getter casts back.
				org.w3c.dom.Element blank = outputter.output(jdElement);
				
				
				try {
					
					historicObservationRP = new SimpleResourceProperty(
							SensorCollectionServiceQnames.RP_HISTORICOBSERVATION);
					
					
								
					// Adding the placeholder gives the property a value at index 0, which
					// setHistoricObservation replaces and getHistoricObservation reads.
					historicObservationRP.add(blank);
				}catch(Exception e){
					e.printStackTrace();
					throw new RuntimeException(e.getMessage());
				}
				
				// Create Topics
					topicList = new SimpleTopicList(this);
					
					// Wrap the property so changes are published as a topic
					historicObservationRP = new ResourcePropertyTopic(historicObservationRP);
					
					((ResourcePropertyTopic) historicObservationRP).setSendOldValue(true);
					// The wrapped property, not the plain one, goes into both the topic list and
					// the property set. The field now refers to the wrapper, so later sets through
					// it reach subscribers with old and new values.
					topicList.addTopic( (Topic) this.historicObservationRP );
					propSet.add(  this.historicObservationRP );

					return this.key;

			}
	 

			public void setHistoricObservation( org.w3c.dom.Element historicObservation ) {
			
				System.out.println( 
						XMLUtils.ElementToString(
								historicObservation ) );
				
				// This replaces index 0 instead of appending, so repeated updates do not grow the
				// property.
				historicObservationRP.set( 0, historicObservation );


				org.w3c.dom.Element test =
				(org.w3c.dom.Element) this.historicObservationRP.get( 0 );
			} 
			
			public org.w3c.dom.Element getHistoricObservation(){
				
				org.w3c.dom.Element historic_obj =
					(org.w3c.dom.Element) historicObservationRP.get(0);
									
				return historic_obj;
			
			}

			
			// -----------
			public TopicList getTopicList() {
				return topicList;
			}

			
			public ResourcePropertySet getResourcePropertySet() {
				return propSet;
			}

			
			public Object getID() {
				return key;
			}

	
				
}
