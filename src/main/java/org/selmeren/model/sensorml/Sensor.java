package org.selmeren.model.sensorml;

import java.io.FileOutputStream;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

/**
 * Root Sensor element. Each setter appends its part as a child, so the written order is the order
 * of the calls, not a fixed order. A part set twice appears twice.
 */
public class Sensor {

	private Element sensor;
	private String idName;
	private Attribute SensorId;
	private Description description;
	private Identification identification;
	private Classification classification;
	private Inputs inputs;
	private Outputs outputs;
	private Namespace namespace;
	private Method method;

	/**
	 * Constructor for sensor node
	 * 
	 * Creates new JDOM element 'Sensor'
	 *  
	 */
	public Sensor() {
		super();
		this.sensor = new Element("Sensor");
		
	}
	/**
	 * Method used to set an id name to this sensor element
	 * 
	 * @param cidName
	 *            - the string identifier
	 */
	public void setSensorId(String cidName) {
		this.idName = cidName;
		this.SensorId = new Attribute("id", this.idName);
		// A repeated call replaces the id attribute.
		this.sensor = this.sensor.setAttribute(SensorId);
	}

	/**
	 * Method used to add namespace declaration to the sensor element
	 * @param cns (Namespace)
	 */
	public void setNamespace(Namespace cns) {
		this.namespace = cns;
		// Declaring the prefix on the root lets descendants in that namespace use it without a
		// declaration of their own.
		this.sensor.addNamespaceDeclaration(namespace);
	}

	/**
	 * Method used to add description element to sensor element
	 * 
	 * @param cdesc
	 */
	public void setDescription(Description cdesc) {
		this.description = cdesc;
		this.sensor.addContent(description.getDescription());
	}

	/**
	 * Method used to add inputs element to sensor element
	 * @param cinputs
	 */
	public void setInputs(Inputs cinputs) {
		this.inputs = cinputs;
		this.sensor.addContent(inputs.getInputs());
	}

	/**
	 * Method used to add outputs element to sensor element
	 * 
	 * @param coutputs
	 */
	public void setOutputs(Outputs coutputs) {
		this.outputs = coutputs;
		this.sensor.addContent(outputs.getOutputs());
	}

	/**
	 * Method used to add identification element to sensor element
	 * 
	 * @param cidentification
	 */
	public void setIdentification(Identification cidentification) {
		this.identification = cidentification;
		this.sensor.addContent(identification.getIdentification());
	}

	/**
	 * Method used to add classification element to sensor element
	 * 
	 * @param cclassification
	 */
	public void setClassification(Classification cclassification) {
		this.classification = cclassification;
		this.sensor.addContent(classification.getClassification());
	}

	/**
	 * Method used to add method element to sensor element
	 * 
	 * @param cmethod
	 */
	public void setMethod(Method cmethod) {
		this.method =cmethod;
		this.sensor.addContent(method.getMethod());
	}

	/**
	 * Method used to return Sensor element (filled with code)
	 * 
	 * @return sensor (Element)
	 */
	public Element getSensor() {
		return this.sensor;
	}

	/**
	 * Builds a sample weather-station sensor and writes it to a fixed file path to check the
	 * element tree by hand.
	 */
	public static void main(String[] args) {
		Sensor testSensor = new Sensor();
		
		
		// test id
		testSensor.setSensorId("0");

		// test namespace
		testSensor.setNamespace(SensorMLNamespace.sml);
		// All four prefixes are declared on the root, including xlink, which the method's href
		// attribute uses.
		testSensor.setNamespace(SensorMLNamespace.gml);
		testSensor.setNamespace(SensorMLNamespace.swe);
		testSensor.setNamespace(SensorMLNamespace.xLink);

		// test description
		Description testDescription = new Description();

		Discussion testDiscussion = new Discussion();
		testDiscussion
				.setContent("Simple Weather Station measuring temperature, pressure,wind and rainfall");

		testDescription.setDiscussion(testDiscussion);

		testSensor.setDescription(testDescription);

		// test identification

		Identification testIdentification = new Identification();

		IdentifierList testIdentifierList = new IdentifierList();

		Identifier oneIdentifier = new Identifier();
		Identifier twoIdentifier = new Identifier();

		oneIdentifier.setName("longName");
		twoIdentifier.setName("modelNumber");

		// Each Term gets its own instance, because JDOM refuses an element that already has a
		// parent.
		Term oneTerm = new Term();
		Term twoTerm = new Term();

		oneTerm.setQualifier("urn:ogc:def:identifier:longName");
		oneTerm.setContents("Davis Temperature Detector");

		twoTerm.setQualifier("urn:ogc:def:identifier:modelNumber");
		twoTerm.setContents("7817");

		oneIdentifier.setTerm(oneTerm);
		twoIdentifier.setTerm(twoTerm);

		testIdentifierList.setIdentifier(oneIdentifier);
		testIdentifierList.setIdentifier(twoIdentifier);

		testIdentification.setIdentifierList(testIdentifierList);

		// test classification

		Classification testClassification = new Classification();

		ClassifierList testClassifierList = new ClassifierList();

		Classifier oneClassifier = new Classifier();
		Classifier twoClassifier = new Classifier();
		Classifier threeClassifier = new Classifier();

		oneClassifier.setName("intededApplication");
		twoClassifier.setName("sensorType");
		// Two classifiers may share a name; each is still appended separately.
		threeClassifier.setName("sensorType");

		// One Term per classifier, since a Term element can belong to only one parent.
		Term oneCTerm = new Term();
		Term twoCTerm = new Term();
		Term threeCTerm = new Term();

		oneCTerm.setQualifier("urn:ogc:def:classifier:application");
		twoCTerm.setQualifier("urn:ogc:def:classifier:sensorType");
		threeCTerm.setQualifier("urn:ogc:def:classifier:sensorType");

		oneCTerm.setContents("weather");
		twoCTerm.setContents("thermometer");
		threeCTerm.setContents("barometer");

		oneClassifier.setTerm(oneCTerm);
		twoClassifier.setTerm(twoCTerm);
		threeClassifier.setTerm(threeCTerm);

		testClassifierList.setClassifier(oneClassifier);
		testClassifierList.setClassifier(twoClassifier);
		testClassifierList.setClassifier(threeClassifier);

		testClassification.setClassifierList(testClassifierList);

		// Classification is added before identification here, so it comes first in the written
		// file.
		testSensor.setClassification(testClassification);
		testSensor.setIdentification(testIdentification);

		// test Inputs

		Inputs testInputs = new Inputs();

		InputList testInputList = new InputList();

		Input newInput = new Input();

		newInput.setName("temperature");

		Quantity testQuantity = new Quantity();

		testQuantity.setDefinition("urn:ogc:def:phenomenon:temperature");
		testQuantity.setUom("urn:ogc:def:unit:celsius");

		newInput.setQuantity(testQuantity);

		testInputList.setInput(newInput);

		testInputs.setInputList(testInputList);

		testSensor.setInputs(testInputs);

		// test Outputs

		Outputs testOutputs = new Outputs();

		OutputList testOutputList = new OutputList();

		Output newOutput = new Output();

		newOutput.setName("measuredTemperature");

		// A separate Quantity is built because the input's Quantity element already has a parent.
		Quantity testOutQuantity = new Quantity();

		testOutQuantity.setDefinition("urn:ogc:def:phenomenon:temperature");
		testOutQuantity.setUom("urn:ogc:def:unit:celsius");

		newOutput.setQuantity(testOutQuantity);

		Output countOutput = new Output();

		countOutput.setName("measuredNodeid");
		Count testCount = new Count();

		testCount.setDefinition("urn:ogc:def:data:index");
		testCount.setMin("1");
		// Min and max are passed as strings and written verbatim.
		testCount.setMax("1000");

		countOutput.setCount(testCount);

		// The count output is added first, so it is written ahead of the temperature output.
		testOutputList.setOutput(countOutput);
		testOutputList.setOutput(newOutput);

		testOutputs.setOutputList(testOutputList);

		testSensor.setOutputs(testOutputs);

		// test method

		Method testMethod = new Method();

		testMethod.setName("urn:ogc:def:process:1.0:sensor");

		testSensor.setMethod(testMethod);
		
		// Finally write the Sensor file
		try {
			// The no-argument XMLOutputter uses JDOM's raw format and adds no indentation.
			XMLOutputter out = new XMLOutputter();

			out.output(testSensor.getSensor(), new FileOutputStream(
					"testSensor.xml"));
		} catch (Exception e) {
			// Any failure opening or writing the file is reported only by this fixed message.
			System.err.println("Output Exception");
		}

	}

}
