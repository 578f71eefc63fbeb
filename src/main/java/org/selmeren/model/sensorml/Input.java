/*
 * Builds an input element with a name attribute and Quantity or Count children, collected by
 * InputList.
 */
package org.selmeren.model.sensorml;

import org.jdom.Attribute;
import org.jdom.Element;

public class Input {
	
	private Count count;
	private Quantity quantity;
	private String inputName;
	private Element input;
	private Attribute name;
	
	public Input(){
		super();
		this.input = new Element("input");
	}

	public Element getInput() {
		return this.input;
	}
	
	/**
	 * Appends rather than replaces: calling both setQuantity and setCount, or either one twice,
	 * leaves every added child in call order.
	 */
	public void setQuantity (Quantity cquantity){
		this.quantity = cquantity;
		this.input.addContent(quantity.getQuantity());
	}
	
	public Quantity getQuantity (){
		return this.quantity;
	}
	
	public void setCount (Count ccount){
		this.count = ccount;
		this.input.addContent(count.getCount());
	}
	
	public Count getCount(){
		return this.count;
	}
	
	/**
	 * Replaces any earlier name attribute; setAttribute returns the same element, so input is
	 * unchanged.
	 */
	public void setName (String cname){
		this.inputName = cname;
		this.name = new Attribute("name",this.inputName);
		this.input = this.input.setAttribute(name);
	}
	
	public String getName () {
		return this.inputName;
	}

}
