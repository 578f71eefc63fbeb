/*
 * Builds an output element with a name attribute and Count or Quantity children, collected by
 * OutputList.
 */
package org.selmeren.model.sensorml;

import org.jdom.Attribute;
import org.jdom.Element;

public class Output {
	
	private Count count;
	private Quantity quantity;
	private String outputName;
	private Element output;
	private Attribute name;
	
	public Output(){
		super();
		this.output = new Element ("output");
	}
	
	public Element getOutput(){
		return this.output;
	}
	
	/**
	 * Appends, so calling setCount and then setQuantity leaves both children, in that order.
	 */
	public void setCount(Count ccount){
		this.count = ccount;
		this.output.addContent(count.getCount());
	}
	
	public Count getCount(){
		return this.count;
	}
	
	public void setQuantity (Quantity cquantity){
		this.quantity = cquantity;
		this.output.addContent(quantity.getQuantity());
	}
	
	public Quantity getQuantity(){
		return this.quantity;
	}
	
	/**
	 * Replaces any earlier name attribute on the same element.
	 */
	public void setName (String cname){
		this.outputName = cname;
		this.name = new Attribute("name",this.outputName);
		this.output = this.output.setAttribute(name);
	}
	
	public String getName(){
		return this.outputName;
	}
		

}
