package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * A property element used to declare ObservedValues. The ObservedValueProperty
 * is intended as an aggregate property container that may be safely swapped out
 * for an ObservationProperty in order to wrap any homogeneous collection of
 * fields or records. This will allow any observed value property collection to
 * be treated as a coverage without losing fidelity in the encoding.
 * 
 * 
 * 
 */
public class ObservedValueProperty extends AbstractProperty {

	/**
	 * The wrapped value; null until set, also when the property is built from an association.
	 */
	private ObservedValue observedValue;

	/**
	 * @return
	 */
	public ObservedValue getObservedValue() {
		return observedValue;
	}

	/**
	 * @param observedValue
	 */
	public void setObservedValue(final ObservedValue observedValue) {
		this.observedValue = observedValue;
	}

	public ObservedValueProperty() {
		super();
	}

	/**
	 * 
	 * @param association
	 */
	public ObservedValueProperty(final AssociationAttribute association) {
		// Association only; the observed value has to be set separately through setObservedValue.
		super(association);
	}

}
