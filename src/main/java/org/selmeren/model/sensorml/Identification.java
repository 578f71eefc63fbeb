/*
 * Wraps an identification element around the identifierList built by IdentifierList; Sensor
 * appends it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class Identification {
	
	private Element identification;
	private IdentifierList idList;
	
	
	public Identification (){
		super();
		this.identification = new Element ("identification");
	}
	
	/**
	 * Appends the list's own element, so identifiers added to the list afterwards still appear
	 * here.
	 */
	public void setIdentifierList (IdentifierList cidList){
		this.idList = cidList;
		this.identification.addContent(idList.getIdentifierList());
	}
	

	public Element getIdentification() {
		return this.identification;
	}
	
}
