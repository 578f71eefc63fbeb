/*
 * Builds a Count element, in no namespace, whose definition, min and max are string attributes;
 * Input and Output nest it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Attribute;
import org.jdom.Element;

public class Count {
	
	private Element count;
	private String min;
	private String max;
	private Attribute countDefinition;
	private Attribute countmin;
	private Attribute countmax;
	private String definition;

	
	public Count(){
		super();
		this.count = new Element ("Count");
	}
	
	public Element getCount(){
		return this.count;
	}
	
	public void setDefinition (String cdefinition){
		this.definition = cdefinition;
		this.countDefinition = new Attribute("definition",this.definition);
		// setAttribute replaces any attribute of the same name and returns this element, so count
		// stays the same object and a repeat call overwrites the value.
		this.count = this.count.setAttribute(countDefinition);
	}
	
	public String getDefinition(){
		return this.definition;
	}
	
	/**
	 * Bounds are stored as given, unparsed and never compared; setMin("1") and setMax("1000") give
	 * min="1" max="1000".
	 */
	public void setMin(String cmin){
		this.min = cmin;
		this.countmin = new Attribute ("min", this.min);
		this.count = this.count.setAttribute(countmin);
	}
	
	public void setMax(String cmax){
		this.max = cmax;
		this.countmax = new Attribute ("max", this.max);
		this.count = this.count.setAttribute(countmax);
	}
	
	public String getMin(){
		return this.min;
	}
	
	public String getMax(){
		return this.max;
	}
	
}
