/*
 * Gathers input elements under an InputList element, which Inputs nests.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class InputList {
	
	private Input input;
	private Element inputList;
	
	public InputList(){
		super();
		this.inputList= new Element ("InputList");
	}
	
	public Element getInputList (){
		return this.inputList;
	}
	
	/**
	 * Each call appends another input, while the field keeps only the latest.
	 */
	public void setInput (Input in){
		this.input= in;
		this.inputList.addContent(input.getInput());
	}
	
	public Input getInput(){
		return this.input;
	}
}
