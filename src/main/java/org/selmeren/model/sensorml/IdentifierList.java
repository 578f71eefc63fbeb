/*
 * Collects identifier elements under an identifierList element for Identification.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class IdentifierList {
	private Identifier ident;
	private Element identifierList;
	
	public IdentifierList() {
		super();
		this.identifierList = new Element ("identifierList");
	}
	
	public Element getIdentifierList(){
		return this.identifierList;
	}
	
	/**
	 * Each call appends in order; the Sensor test adds longName then modelNumber, and
	 * getIdentifier returns only the last.
	 */
	public void setIdentifier (Identifier id){
		 this.ident = id;
		 this.identifierList.addContent(ident.getIdentifier());
	}
	
	public Identifier getIdentifier(){
		return this.ident;
	}

}
