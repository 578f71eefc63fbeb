/*
 * Abstract base for observable-property elements: it adds one Definition reference to
 * AbstractProperty and passes both constructors through, which Axis, Observable and BaseObservable
 * reuse unchanged.
 */
package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.dictionary.Definition;

public abstract class ObservableProperty extends AbstractProperty {
	
	/**
	 * Starts null and is set only through the setter, which stores the given instance as is.
	 */
	private Definition observableDefinition;

	/**
	 * @return
	 */
	public Definition getObservableDefinition() {
		return observableDefinition;
	}

	/**
	 * @param observableDefinition
	 */
	public void setObservableDefinition(final Definition observableDefinition) {
		this.observableDefinition = observableDefinition;
	}
	
	public ObservableProperty() {
		super();
	}

	/**
	 * 
	 * @param association
	 */
	public ObservableProperty(final AssociationAttribute association) {
		super(association);
	}
}
