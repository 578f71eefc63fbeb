/*
 * Wraps an outputs element around an OutputList element; Sensor appends it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class Outputs {
	
	private Element outputs;
	private OutputList outList;
	
	public Outputs(){
		super();
		this.outputs = new Element ("outputs");
	}
	
	/**
	 * Each call appends another list element, while the field keeps only the last.
	 */
	public void setOutputList (OutputList coutList){
		this.outList = coutList;
		this.outputs.addContent(outList.getOutputList());
	}
	
	public Element getOutputs(){
		return this.outputs;
	}

}
