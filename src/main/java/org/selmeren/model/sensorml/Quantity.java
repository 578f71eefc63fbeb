/*
 * Builds a Quantity element whose definition and unit of measure are plain string attributes;
 * Input and Output nest it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Attribute;
import org.jdom.Element;

public class Quantity {
	
	private Element quantity;
	private String uom;
	private Attribute quantityDefinition;
	private Attribute quantityuom;
	private String definition;

	public Quantity(){
		super();
		// Unlike Count, this element carries the swe namespace, so it is written with the swe
		// prefix.
		this.quantity = new Element ("Quantity",SensorMLNamespace.swe);
	}
	
	public Element getQuantity(){
		return this.quantity;
	}
	
	public void setDefinition(String cdefinition){
		this.definition = cdefinition;
		this.quantityDefinition = new Attribute ("definition", this.definition);
		this.quantity= this.quantity.setAttribute(quantityDefinition);		
	}
	
	public String getDefinition(){
		return  this.definition;
	}
	
	/**
	 * Stores the unit string unchecked and replaces any earlier uom attribute.
	 */
	public void setUom (String cuom){
		this.uom = cuom;
		this.quantityuom = new Attribute ("uom", this.uom);
		this.quantity = this.quantity.setAttribute(quantityuom);
	}
	
	public String getUom() {
		return this.uom;
	}
	
}
