/*
 * Wraps an inputs element around an InputList element; Sensor appends it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class Inputs {
	
	private Element inputs;
	private InputList inList;
	
	public Inputs (){
		super();
		this.inputs = new Element ("inputs");
		
	}
	
	/**
	 * Inputs added to the list later still appear, because its element is attached rather than
	 * copied.
	 */
	public void setInputList (InputList cinList){
		this.inList = cinList;
		this.inputs.addContent(inList.getInputList());
	}
	
	public Element getInputs() {
		return this.inputs;
	}

}
