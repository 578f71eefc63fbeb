/*
 * Collects classifier elements under a ClassifierList element, which Classification then nests.
 */
package org.selmeren.model.sensorml;

import org.jdom.Element;

public class ClassifierList {
	
	private Classifier classify;
	private Element classifierList;
	
	public ClassifierList(){
		super();
		this.classifierList = new Element ("ClassifierList");
	}
	
	public Element getClassifierList() {
		return this.classifierList;
	}
	
	/**
	 * Each call appends another classifier in call order, while getClassifier returns only the
	 * most recent one.
	 */
	public void setClassifier (Classifier cl){
		this.classify =cl;
		this.classifierList.addContent(classify.getClassifier());
		
	}
	
	public Classifier getClassifier(){
		return this.classify;
	}
}
