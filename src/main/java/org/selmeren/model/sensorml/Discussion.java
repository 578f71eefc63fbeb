/*
 * Holds free text in a swe-namespaced Discussion element that Description nests.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class Discussion {

	private Element discussion;
	private String content;

	public Discussion() {
		super();
		this.discussion = new Element("Discussion",SensorMLNamespace.swe);
	}
	
	/**
	 * setText replaces any earlier text, so only the last content remains.
	 */
	public void setContent(String ccontent) {
		this.content = ccontent;
		this.discussion.setText(content);
	}
	
	public Element getDiscussion(){
		return this.discussion;
	}

}
