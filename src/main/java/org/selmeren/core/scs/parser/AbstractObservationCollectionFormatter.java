package org.selmeren.core.scs.parser;

import java.util.Collection;

import org.selmeren.core.scs.DataHolder;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeStamp;
import org.selmeren.model.gml.vo.CompositeValue;
import org.selmeren.model.gml.vo.ValueArrayProperty;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ObservationCollection;
import org.selmeren.model.swe.observation.ObservationMembers;
import org.selmeren.model.swe.observation.ResultOf;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.util.IDGenerator;

/**
 * An abstract formatter class providing a basic structure
 * for formatters to create data for a {@link ObservationCollection}.</p>
 *<p>
 */
public abstract class AbstractObservationCollectionFormatter extends AbstractDataFormatter{

	@Override
	protected SWEObservation provideObservation() {
		ObservationCollection result=new ObservationCollection();
		Object[] data=getDataSet().toArray();
		ObservationMembers members = new ObservationMembers();
		for(int i=0; i <data.length; i++){
			members.addMember(parseObservation((DataHolder)data[i]));
		}
		result.setObservationMembers(members);
		result.setId(provideId());
		result.setTimeStamp(provideTimeStamp());
		Collection relatedFeatures=provideRelatedFeature();
		if(relatedFeatures!=null && !relatedFeatures.isEmpty()){
			result.setRelatedFeatures(relatedFeatures);
		}
		return result;
	}

	protected Observation parseObservation(DataHolder dataHolder){
		ValueArrayProperty valueComponents=new ValueArrayProperty();
		Object[] values=dataHolder.getValues();
		Object[] keys=dataHolder.getKeys();
		for(int i=0; i<values.length; i++){
			valueComponents.addValueObject(parseValue(keys[i],values[i]));
		}
		CompositeValue compositeValue= new CompositeValue();
		compositeValue.setValueComponents(valueComponents);
		
		ValueObject valueObject= new ValueObject(compositeValue);
		ResultOf resultOf= new ResultOf();
		resultOf.setValueObject(valueObject);
		Observation observation=new Observation(provideTimeStamp(), resultOf);
		observation.setId(new Integer(IDGenerator.nextId()).toString());
		return observation;
	}	

	
	/**
	 *Returns a {@link TimeStamp} object to be included into
	 *this object.
	 */
	protected TimeStamp provideTimeStamp(){
		TimeStamp timeStamp= new TimeStamp();
		timeStamp.setTimePrimitive(new TimeInstant());
		return timeStamp;
	}
	
	/**
	 * Returns a string to be used as id of this object. 
	 */
	abstract protected String provideId();
	
	/**
	 * Returns a collection with related features or null
	 * if no features are related to this object.  
	 */
	abstract protected Collection provideRelatedFeature();
	
	/**
	 * Produces a data value object in respect to a key which
	 * means in respect to the previous object of Data.
	 * @param key data to relate this object with
	 * @param data the data actually represented by this object
	 * @return a ValueObject
	 */
	abstract protected ValueObject parseValue(Object key, Object data);
}
