package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * An identifying reference to information on the source of a measure.
 * ObservableProperty is really a URI, but with an optional base definition.
 * 
 *  The type of value expected for an ObservedValue that is based on
 * an ObservableProperty is defined by the ObservableProperty. A simple rule is
 * to allow a single value (denoted PrimitiveValueType in the schema definition)
 * of numeric, text, coded or time type. Element, data types and storage allowed
 * in SWE Common could also be used, but to simplify decoding, such usage is
 * NOT RECOMMENTED. For multi-dimensional data, it is recommended that the
 * correct SWE Common compound structure SWEArray be used. The ObservableDefinition
 * definition data may not provide complete RDF-safe semantics for URI elements
 * in this context. 
 * 
 */
public class Observable extends ObservableProperty {

	
	/**
	 * Unlinked observable, with no association and no definition yet.
	 */
	public Observable() {
		super();
	}

	/**
	 * @param association - AssociationAttribute only encoding supported at this level
	 */
	public Observable(final AssociationAttribute association) {
		// The association is the only encoding taken here; the definition has to be set separately
		// with setObservableDefinition.
		super(association);
	}
}
