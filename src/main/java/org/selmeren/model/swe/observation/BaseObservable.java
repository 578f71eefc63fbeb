package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * The superclass that is used to declare property elements or associations of
 * the PropertyType (including ObservablePropertys) to a target
 * ObservableDefinition.
 * 
 * 
 * 
 */
public class BaseObservable extends ObservableProperty {

	public BaseObservable() {
		super();
	}

	
	/**
	 * @param association
	 */
	public BaseObservable(final AssociationAttribute association) {
		// Passes the association straight up to ObservableProperty; no definition is set here.
		super(association);
	}
}
