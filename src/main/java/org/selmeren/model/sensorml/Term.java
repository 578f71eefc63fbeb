/*
 * Builds a Term element in no namespace, carrying a qualifier attribute and text; Identifier and
 * Classifier append it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Attribute;
import org.jdom.Element;

public class Term {
	private Element term;
	private String qualifier;
	private Attribute termQualifier;
	private String content;

	public Term() {
		super();
		this.term = new Element("Term");
	}

	public Element getTerm() {
		return this.term;
	}

	/**
	 * setText replaces earlier text; the element is shared by reference, so changes made after
	 * attaching still appear in the parent.
	 */
	public void setContents(String ccontent) {
		this.content = ccontent;
		this.term.setText(content);
	}

	public String getContents() {
		return this.content;
	}

	/**
	 * Replaces any earlier qualifier attribute.
	 */
	public void setQualifier(String cqualifier) {
		this.qualifier = cqualifier;
		this.termQualifier = new Attribute("qualifier", this.qualifier);
		this.term = this.term.setAttribute(termQualifier);
	}

	public String getQualifier() {
		return this.qualifier;
	}
}
