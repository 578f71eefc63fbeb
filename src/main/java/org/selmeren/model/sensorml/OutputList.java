/*
 * Gathers output elements under an OutputList element, which Outputs nests.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class OutputList {
	
	private Output output;
	private Element outputList;
	
	public OutputList() {
		super();
		this.outputList = new Element ("OutputList");
	}
	
	public Element getOutputList(){
		return this.outputList;
	}
	
	/**
	 * Appends in call order, so the Sensor test lists measuredNodeid before measuredTemperature;
	 * the field keeps the last.
	 */
	public void setOutput(Output out){
		this.output = out;
		 this.outputList.addContent(output.getOutput());
	}
	
	public Output getOutput(){
		return this.output;
	}
	
	

}
