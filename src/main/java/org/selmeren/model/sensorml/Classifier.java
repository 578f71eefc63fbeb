/*
 * Wraps a JDOM classifier element that holds a name attribute and Term children; ClassifierList
 * appends it.
 */
package org.selmeren.model.sensorml;

import org.jdom.Attribute;
import org.jdom.Element;

public class Classifier {
	private Term term;
	private String classifierName;
	private Element classifier;
	private Attribute name;
	
	public Classifier(){
		super();
		this.classifier =new Element("classifier");
	}
	
	public Element getClassifier(){
		return this.classifier;
	}
	
	/**
	 * Appends the Term's own element, so later qualifier or content changes on that Term still
	 * appear here; repeated calls add more children, but the field keeps only the last Term.
	 */
	public void setTerm (Term cterm){
		this.term = cterm;
		this.classifier.addContent(term.getTerm());
	}
	public Term getTerm (){
		return this.term;
	}
	
	/**
	 * JDOM keeps one attribute per name, so a second call replaces the earlier name rather than
	 * adding another.
	 */
	public void setName (String cname){
		this.classifierName = cname;
		this.name = new Attribute("name",this.classifierName);
		this.classifier= this.classifier.setAttribute(name);
	}
	
	public String getName (){
		return this.classifierName;
	}
	
	

}
