/*
 * Turns cached JDBC result rows into SensorML and SWE model objects, one method per part of a
 * sensor description. Each process method takes a CachedRowSetImpl, advances its cursor with
 * next(), reads columns by name (or, for observations, by position) and builds a new model object
 * from them. processNamespace is the exception: it changes the sensor or platform held through the
 * inherited getSensor, setSensor and getPlatform instead of returning a value. Every method
 * catches its own exceptions and prints them to standard error, so the methods that return a value
 * hand back whatever was built before the failure, which can be null. The row set is expected to
 * sit before its first row when passed in.
 */
package org.selmeren.core.scs.parser;

import com.sun.rowset.CachedRowSetImpl;

import java.sql.ResultSet;

import org.jdom.Namespace;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeStamp;
import org.selmeren.model.gml.vo.CompositeValue;
import org.selmeren.model.gml.vo.Count;
import org.selmeren.model.gml.vo.ValueArrayProperty;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.sensorml.Classification;
import org.selmeren.model.sensorml.Classifier;
import org.selmeren.model.sensorml.ClassifierList;
import org.selmeren.model.sensorml.Description;
import org.selmeren.model.sensorml.Discussion;
import org.selmeren.model.sensorml.Identification;
import org.selmeren.model.sensorml.Identifier;
import org.selmeren.model.sensorml.IdentifierList;
import org.selmeren.model.sensorml.Input;
import org.selmeren.model.sensorml.InputList;
import org.selmeren.model.sensorml.Inputs;
import org.selmeren.model.sensorml.Method;
import org.selmeren.model.sensorml.Output;
import org.selmeren.model.sensorml.OutputList;
import org.selmeren.model.sensorml.Outputs;
import org.selmeren.model.sensorml.Quantity;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.SensorMLNamespace;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.sensorml.Term;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ResultOf;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.util.IDGenerator;

/**
 * Supplies the row-to-model conversion for AbstractDescriptionFormatter, whose inherited accessors
 * hold the sensor or platform that processNamespace updates.
 */
public class DescriptionFormatter extends AbstractDescriptionFormatter
	implements DescriptionFormaterInterface {

      public	DescriptionFormatter (){
	}

	/**
	 * Builds one observation whose result is a composite of Count values, one per row, in row
	 * order.
	 */
	public org.selmeren.model.swe.observation.SWEObservation
	    processObservation(CachedRowSetImpl observationResult) {
		org.selmeren.model.gml.vo.ValueArrayProperty 
		    valueComponents= new org.selmeren.model.gml.vo.ValueArrayProperty();
		System.err.println("IN Process Observation: NICTOR");
		try{
			// getOriginal returns the row set's values as first loaded, so the loop reads rows
			// without any pending changes made to the cached set.
			ResultSet result= observationResult.getOriginal();
			System.err.println("result to String"+result.toString());
			// Every row is read, so an empty result still gives an observation, just with no Count
			// values.
			while(result.next()){
			    System.err.println("xxProcessing: " + result.getFloat(6));
			    // Column 6 is read by position; JDBC getFloat returns 0 for SQL NULL, so a null
			    // cell becomes Count 0.
			    Float fl= result.getFloat(6);
				ValueObject vObject= new ValueObject();
                                // intValue truncates toward zero, so 3.7 becomes Count 3 and -2.9
                                // becomes Count -2.
                                vObject.setValue( new Count(Integer.valueOf(fl.intValue())));
                                valueComponents.addValueObject(vObject);
			}
		} catch (Exception e) {
			// A failure stops reading but does not abort the method: values already added stay in
			// valueComponents and an observation is still built and returned.
			System.err.println("[" + this.getClass().getName()
					+ "].processObsevation Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}
                // The Count list is wrapped as CompositeValue, then ValueObject, then ResultOf,
                // which the Observation carries as its result.
                org.selmeren.model.gml.vo.CompositeValue compositeValue=  new CompositeValue();
                compositeValue.setValueComponents(valueComponents);
                org.selmeren.model.gml.vo.ValueObject valueObject= new ValueObject(compositeValue);
                org.selmeren.model.swe.observation.ResultOf resultOf = 
			new org.selmeren.model.swe.observation.ResultOf();
                resultOf.setValueObject(valueObject);
                org.selmeren.model.gml.temporal.TimeStamp timeStamp= new org.selmeren.model.gml.temporal.TimeStamp();
                // The time primitive is a TimeInstant from its no-argument constructor; no row
                // value is copied into it.
                timeStamp.setTimePrimitive(new org.selmeren.model.gml.temporal.TimeInstant());
                org.selmeren.model.swe.observation.Observation observation = 
			new org.selmeren.model.swe.observation.Observation(
                		timeStamp,
                		resultOf);
		// Each call takes the next number from IDGenerator as the observation id, stored in
		// decimal string form.
		observation.setId(new Integer(org.selmeren.util.IDGenerator.nextId()).toString());
		return observation;
	}
	
	/**
	 * Reads only the first row: its PlatformId becomes the platform id, and the platform is given
	 * the sml, gml, swe and xLink namespaces in that order. Returns null if reading throws before
	 * the platform is created.
	 */
	public StationaryPlatform processStationaryPlatform(
			CachedRowSetImpl result) {
		StationaryPlatform spTemp =null;
		try{
			System.out.println("in processStationaryPlatform");
			result.next();
			String sensorIdResult= result.getString("PlatformId");
			System.out.println("sensorIdResult: " + sensorIdResult);
			spTemp= new StationaryPlatform();
			spTemp.setPlatfromId(sensorIdResult);
			spTemp.setNamespace(SensorMLNamespace.sml);
			spTemp.setNamespace(SensorMLNamespace.gml);
			spTemp.setNamespace(SensorMLNamespace.swe);
			spTemp.setNamespace(SensorMLNamespace.xLink);

		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ "].processStationaryPlatform Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}		
		return spTemp;
	}
	
	/**
	 * Same steps as processStationaryPlatform, but reads the SensorId column into a new Sensor.
	 */
	public Sensor processSensor(CachedRowSetImpl result) {
		Sensor spTemp =null;
		try{
			System.out.println("in processSensor");
			result.next();
			String sensorIdResult= result.getString("SensorId");
			System.out.println("sensorIdResult: " + sensorIdResult);
			spTemp= new Sensor();
			spTemp.setSensorId(sensorIdResult);
			spTemp.setNamespace(SensorMLNamespace.sml);
			spTemp.setNamespace(SensorMLNamespace.gml);
			spTemp.setNamespace(SensorMLNamespace.swe);
			spTemp.setNamespace(SensorMLNamespace.xLink);

		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ "].processSensor Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}		
		return spTemp;
	}
	
	/**
	 * Adds one namespace per row to the sensor held by the superclass, or to its platform when
	 * no sensor is being built, then stores that sensor back.
	 */
	public void processNamespace(CachedRowSetImpl result) {
		// The sensor is fetched once and written back after the loop, so when it is null every row
		// goes to the platform and null is stored back.
		Sensor sensor= getSensor();
		try {
			while (result.next()){
				String nsPrefix= result.getString("nsPrefix");
				String nsValue= result.getString("nsUri");
				// A JDOM Namespace is built from each row's nsPrefix and nsUri columns; a row that
				// makes this throw ends the loop, and namespaces already added stay in place.
				Namespace sensorNS= Namespace.getNamespace(nsPrefix, nsValue);
				if (sensor!=null)
					sensor.setNamespace(sensorNS);
				else
					getPlatform().setNamespace(sensorNS);
			}
		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ ".processNamespace] Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}
		setSensor(sensor);
	}
	
	/**
	 * Wraps the first row's descriptionContent in a Discussion; returns null if reading fails
	 * before the Description exists.
	 */
	public Description processDescription(CachedRowSetImpl result) {
		Description descriptionTemp= null;
		try {
			result.next();
			String dContent= result.getString("descriptionContent");
			descriptionTemp= new Description();
			Discussion discussion= new Discussion();
			discussion.setContent(dContent);
			descriptionTemp.setDiscussion(discussion);
		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ ".processDescription] Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}
		return descriptionTemp;
	}
	
	/**
	 * Makes one Identifier per row, each with a Term from idtermQualifier and idtermContent, and
	 * passes it to idList.setIdentifier in row order. With no rows the Identification still gets
	 * an empty list.
	 */
	public Identification processIdentification(CachedRowSetImpl result) {
		Identification identificationTemp= null;
		try {
			identificationTemp= new Identification();
			IdentifierList idList= new IdentifierList();
			while(result.next()){
				String idName=result.getString("identifierName");
				String idQualifier= result.getString("idtermQualifier");
				String idContent= result.getString("idtermContent");
				Identifier identifier= new Identifier();
				identifier.setName(idName);
				Term term= new Term();
				term.setQualifier(idQualifier);
				term.setContents(idContent);
				identifier.setTerm(term);
				idList.setIdentifier(identifier);
			}
			// The list is attached only after all rows are read, so an exception mid-loop returns
			// an Identification with no identifier list.
			identificationTemp.setIdentifierList(idList);
		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ ".processIdentification] Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}
		return identificationTemp;
	}
	
	/**
	 * Same row-per-entry pattern as processIdentification, using the classifierName,
	 * cltermQualifier and cltermContent columns and attaching the list only after the loop.
	 */
	public Classification processClassification(CachedRowSetImpl result) {
		Classification cTemp= null;
		try {
			cTemp= new Classification();
			ClassifierList cList= new ClassifierList();
			while(result.next()){
				String cName=result.getString("classifierName");
				String cQualifier= result.getString("cltermQualifier");
				String cContent= result.getString("cltermContent");
				Classifier classifier= new Classifier();
				classifier.setName(cName);
				Term cTerm= new Term();
				cTerm.setQualifier(cQualifier);
				cTerm.setContents(cContent);
				classifier.setTerm(cTerm);
				cList.setClassifier(classifier);
			}
			cTemp.setClassifierList(cList);
		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ ".processClassification] Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}
		return cTemp;
	}
	
	/**
	 * Builds one Input per row and adds it even when its name and type are null. The inputType
	 * match ignores case, so QUANTITY and quantity both take the Quantity branch; any other type
	 * leaves the Input with only its name.
	 */
	public Inputs processInputs(CachedRowSetImpl result) {
		Inputs inputsTemp= null;
		try {
			inputsTemp= new Inputs();
			InputList iList= new InputList();
			while(result.next()){
				Input input= new Input();
				String inputName= result.getString("inputName");
				String inputType= result.getString("inputType");
				if (inputName!=null)
					input.setName(inputName);
				if (inputType!=null){
					if(inputType.equalsIgnoreCase("Quantity")){
						String inputDefinition= result.getString("inputDefinition");
						// A Quantity is set only when both inputDefinition and inputUom are
						// non-null; otherwise the Input carries no quantity.
						if(inputDefinition !=null){
							String inputUom= result.getString("inputUom");
							if(inputUom!=null){
								Quantity q= new Quantity();
								q.setDefinition(inputDefinition);
								q.setUom(inputUom);
								input.setQuantity(q);
							}
						}
					}
					else if(inputType.equalsIgnoreCase("Count")){
						String inputDefinition= result.getString("inputDefinition");
						String min= result.getString("min");
						String max= result.getString("max");
						// A Count needs both min and max, which stay as strings; its definition is
						// copied as read, null included.
						if(min!=null && max!=null){
							org.selmeren.model.sensorml.Count c= 
								new org.selmeren.model.sensorml.Count();
							c.setDefinition(inputDefinition);
							c.setMin(min);
							c.setMax(max);
							input.setCount(c);
						}
					}
				}
				iList.setInput(input);
			}
			// The list is attached only after the loop, so a failure while reading rows returns
			// Inputs without a list.
			inputsTemp.setInputList(iList);
		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ ".processInputs] Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}
		return inputsTemp;
	}
	
	/**
	 * Mirrors processInputs for outputs, reading outputName, outputType, outputDefinition,
	 * outputUom, min and max with the same null checks and case-insensitive type match.
	 */
	public Outputs processOutputs(CachedRowSetImpl result) {
		Outputs outputsTemp= null;
		try {
			outputsTemp= new Outputs();
			OutputList oList= new OutputList();
			while(result.next()){
				String outputName= result.getString("outputName");
				String outputType= result.getString("outputType");
				Output output= new Output();
				if (outputName!=null)
					output.setName(outputName);
				if (outputType !=null){
					if (outputType.equalsIgnoreCase("quantity")){
						String outputDefinition= result.getString("outputDefinition");
						if(outputDefinition!=null){
							String outputUom= result.getString("outputUom");
							if(outputUom!=null){
								Quantity q= new Quantity();
								q.setDefinition(outputDefinition);
								q.setUom(outputUom);
								output.setQuantity(q);
							}
						}
					}
					else if(outputType.equalsIgnoreCase("count")){
						String outputDefinition= result.getString("outputDefinition");
						String min= result.getString("min");
						String max= result.getString("max");
						if(min!= null && max!= null){
							org.selmeren.model.sensorml.Count c= new org.selmeren.model.sensorml.Count();
							c.setDefinition(outputDefinition);
							c.setMin(min);
							c.setMax(max);
							output.setCount(c);
						}
					}
				}
				oList.setOutput(output);
			}
			outputsTemp.setOutputList(oList);
		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ ".processOutputs] Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}
		return outputsTemp;
	}
	
	/**
	 * Reads the methodName of the first row only, after printing the row count to standard error;
	 * returns null if reading fails before the Method is created.
	 */
	public Method processMethod(CachedRowSetImpl result) {
		Method methodTemp= null;
		try {
			System.err.println("size:"+result.size());
			result.next();
			String methodName= result.getString("methodName");
			methodTemp= new Method();
			methodTemp.setName(methodName);
		} catch (Exception e) {
			System.err.println("[" + this.getClass().getName()
					+ ".processMethod] Failed to "
					+ "execute due to " + e.getMessage());
			e.printStackTrace();
		}
		return methodTemp;
	}
}
