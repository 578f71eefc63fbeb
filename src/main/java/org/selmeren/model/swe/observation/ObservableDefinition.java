package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.dictionary.Definition;

/**
 * Definition of an observable property. The ObservableDefinition element is
 * used to provide and collect model definitions related to an ObservableProperty.
 * The elements that can be used to derive ObservableDefinitions are profile
 * specific and this schema therefore allows any gml:AbstractGMLType definition.
 * ObservableDefinitions should normally be inherit from gml:Definition and use
 * the DictionaryEntry (possibly extended) to contain semantic information.
 * 
 * 
 * A simple example is:
 * <DictionaryEntry id="obs0001">
 * <simpleProperty>Conductivity</simpleProperty>
 * </DictionaryEntry>
 * 
 * 
 * 
 */
public class ObservableDefinition extends Definition {

	/**
	 * Leaves the id to Definition's default.
	 */
	public ObservableDefinition() {
		super();
	}
	
	/**
	 * @param id
	 */
	public ObservableDefinition(final String id) {
		// The id is passed to Definition unchanged, like obs0001 in the example above.
		super(id);
	}

}
