package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.selmeren.model.gml.dictionary.Definition;

/**
 * Description of a complex observable property. This is a temporary definition
 * until a standard method of defining various combinations of ObservableDefinitions is established.
 * 
 * Definition of the CompositeObservable is optional and the whole approach is
 * highly experimental..
 * 
 * 
 */
public class CompositeObservable extends Definition  {

	/**
	 * Raw collection of Observable entries; addObservable keeps equal entries out.
	 */
	private java.util.Collection observables = new ArrayList();

	/**
	 * @return
	 */
	public java.util.Collection getObservables() {
		// Read-only view, so later adds and removes show through, but callers cannot change it.
		return Collections.unmodifiableCollection(observables);
	}

	/**
	 * @param observables
	 */
	public void setObservables(final java.util.Collection observables) {
		// Stored as given, not copied, and duplicates in it are kept; it must not be null if add
		// or remove is called later.
		this.observables = observables;
	}

	/**
	 * @param newObservable
	 */
	public void addObservable(final Observable newObservable) {
		if (!observables.contains(newObservable)) {
			observables.add(newObservable);
		}
	}

	/**
	 * @param removeableObs
	 */
	public void removeObservable(final Observable removeableObs) {
		observables.remove(removeableObs);
	}

	public CompositeObservable() {
		super();
	}

	/**
	 * @param id
	 */
	public CompositeObservable(final String id) {
		super(id);
	}
}
