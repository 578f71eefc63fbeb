package org.selmeren.core.scs.parser;

import java.util.Collection;

import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Abstract super class for all the formatter producing
 * some output for a web service.</p>
 *<p>
 */
public abstract class AbstractDataFormatter implements DataFormatter{
	private Collection dataSet=null;

	public SWEObservation compose(Collection dataSet) {
		if(dataSet==null){
			throw new RuntimeException("Can't pass null as data set");
		}
		this.dataSet=dataSet;
		return provideObservation();
	}

	protected Collection getDataSet() {
		return dataSet;
	}

	abstract protected SWEObservation provideObservation();
}
