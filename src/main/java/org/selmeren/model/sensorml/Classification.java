package org.selmeren.model.sensorml;

import org.jdom.Element;

/**
 *   The classification element is a list of classifiers. Can include Classifiers of many forms eg.
 *   Sensor type, Application.
 *
 */
public class Classification {
	
	/**
	 * Private classification element
	 */
	private Element classification;
	/**
	 * Private Classifier List
	 */
	private ClassifierList classList;
	
	
	/**
	 * Constructor for classification element
	 */
	public Classification (){
		super();
		// Every wrapper's element is created once here and returned by reference from the getter,
		// so changes made after it is added to a parent still show in the tree.
		this.classification = new Element("classification");
	}
	
	/**
	 * Method used to place a classifier list element inside the classification element
	 * 
	 * @param cclassList
	 */
	public void setClassifierList (ClassifierList cclassList){
		this.classList = cclassList;
		// Each call appends another list element, and the field keeps only the last one. JDOM
		// rejects an element that already has a parent.
		this.classification.addContent(classList.getClassifierList());
	}
	
	/**
	 * Method used to return the classification element filled with classifiers
	 * 
	 * @return classification (Element)
	 */
	public Element getClassification (){
		return this.classification;
	}

}
