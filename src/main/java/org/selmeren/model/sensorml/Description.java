/*
 * Wraps a description element around a swe Discussion child; Sensor and StationaryPlatform append
 * it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class Description {
	
	private Element description;
	private Discussion discussion;
	
	public Description (){
		super();
		this.description = new Element ("description");
	}

	 /**
	  * Appends each Discussion given, while the field keeps only the last.
	  */
	 public void setDiscussion(Discussion cdisc){
		 this.discussion = cdisc;
		 this.description.addContent(discussion.getDiscussion());
	 }
	 
	 public Element getDescription(){
		 return this.description;
	 }
	 
}
