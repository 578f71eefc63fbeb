/*
 * Builds a method element whose reference is an xlink:href attribute; Sensor appends it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class Method {
	
	private Element method;
	private String methodName;
	
	public Method() {
		super();
		this.method = new Element ("method");
	}
	
	/**
	 * Sets href in the xlink namespace and replaces any previous value.
	 */
	public void setName (String cmethodName){
		this.methodName = cmethodName;
		this.method = this.method.setAttribute("href",this.methodName,SensorMLNamespace.xLink);
	}
	
	public Element getMethod(){
		return this.method;
	}

}
