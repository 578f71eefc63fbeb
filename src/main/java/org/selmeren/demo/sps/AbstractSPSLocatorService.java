/*
 * Runs one call to a sensor service and shows the exchange in the GUI. run locates the port,
 * builds a JDOM request, converts it to a DOM element, sends it, and writes the input XML, output
 * XML and latency into the GUI tab picked by the connection number. Subclasses supply the
 * toolkit-specific steps through the abstract methods. The query, sensor and network settings and
 * the routine names are held here for those subclasses to read. The GUI and the connection number
 * must be set before run starts, because run writes to that tab at each step.
 */
package org.selmeren.demo.sps;

import javax.swing.JOptionPane;

import org.apache.axis.utils.XMLUtils;
import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

public abstract class AbstractSPSLocatorService implements Runnable {

	private String serviceName;
	/**
	 * Routine names gathered through addRoutinesName. The getter returns this same Vector, so a
	 * caller that changes it changes the service's list.
	 */
	private java.util.Vector<String> publishedRoutines = new java.util.Vector<String>();
	private long startTime = 0;
	private long endTime = 0;
	/**
	 * Protected so subclasses can read it directly. run uses it as the tab index when writing to
	 * the GUI.
	 */
	protected int connectionNumber;
	private Element inputElement;
	private Element outputElement;
	private String selectedRoutine;
	private SCSLocatorForm gui;
	private String queryProperty;
	private String queryOperator;
	private String queryValue;
	private String queryDuration;
	private String sensorType;
	private String networkType;

	public void setQueryProperty(String queryProperty) {
		this.queryProperty = queryProperty;
	}

	public void setQueryOperator(String queryOperator) {
		this.queryOperator = queryOperator;
	}

	public void setQueryValue(String queryValue) {
		this.queryValue = queryValue;
	}

	public void setQueryDuration(String queryDuration) {
		this.queryDuration = queryDuration;
	}

	public String getQueryProperty() {
		return queryProperty;
	}

	public String getQueryOperator() {
		return queryOperator;
	}

	public String getQueryValue() {
		return queryValue;
	}

	public String getQueryDuration() {
		return queryDuration;
	}

	public SCSLocatorForm getGui() {
		return gui;
	}

	public void setGui(SCSLocatorForm gui) {
		this.gui = gui;
	}

	public String getSelectedRoutine() {
		return selectedRoutine;
	}

	public void setSelectedRoutine(String selectedRoutine) {
		this.selectedRoutine = selectedRoutine;
	}

	public int getConnectionNumber() {
		return connectionNumber;
	}

	public void setConnectionNumber(int number) {
		this.connectionNumber = number;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceName() {
		return this.serviceName;
	}

	public void addRoutinesName(String routineName) {
		this.publishedRoutines.add(routineName);
	}

	public java.util.Vector<String> getPublishedRoutines() {
		return publishedRoutines;
	}

	protected void startTimer() {
		startTime = System.currentTimeMillis();
	}

	protected void stopTimer() {
		endTime = System.currentTimeMillis();
	}

	/**
	 * Difference of the two timestamps. It stays 0 until a subclass calls startTimer and
	 * stopTimer, because run calls neither. If only startTimer has run, it is a large negative
	 * number, since endTime is still 0.
	 */
	public long getConnectionLatency() {
		return endTime - startTime;
	}

	protected Element convertJdomToDom(org.jdom.Element element) {
		Element convertedElement = null;
		DOMOutputter outputter = new DOMOutputter();

		// Try to convert the element given
		try {
			// On any failure the user sees an error dialog and the method returns null, so run
			// goes on with a null input element.
			convertedElement = outputter.output(element);
		} catch(Exception e) {
			JOptionPane.showMessageDialog(null, "Problem converting JDOM to DOM\nCheck the exception raised", "Error",
			JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		return convertedElement;
	}

	public Element getInputElement() {
		return inputElement;
	}

	public void setInputElement(Element element) {
		this.inputElement = element;
	}

	public Element getOutputElement() {
		return outputElement;
	}

	public void setOutputElement(Element element) {
		this.outputElement = element;
	}

	public abstract String getUrl();

	protected abstract void locatePort();

	protected abstract org.jdom.Element constructServiceInput();

	protected abstract Element processServiceCall(Element message);

	public abstract void startConnections(java.util.Vector<String> query, int numberOfConnections, SCSLocatorForm gui, String url, String duration, String sensorType, String networkType);

	public abstract void startConnectionsWithDuration(java.util.Vector<String> query, int numberOfConnections, String duration, SCSLocatorForm gui);

	public String toString() {
		return getServiceName();
	}

	public void run() {
		/**
		 * Locate the port - this may be different for different web service
		 * toolkits
		 */
		locatePort();

		// Set the input xml to the message element
		setInputElement(convertJdomToDom(constructServiceInput()));

		getGui().appendTextIntoTextAreaInTab(getConnectionNumber(), "=Input XML=\n" + XMLUtils.ElementToString(getInputElement()) + "\n\n");

		// Do a dynamic call to the service
		System.err.println("Before output element");

		// The output and latency lines are written only after processServiceCall returns, so the
		// latency shows whatever start and stop times a subclass recorded by then.
		setOutputElement(processServiceCall(getInputElement()));
		getGui().appendTextIntoTextAreaInTab(getConnectionNumber(), "=Output XML=\n" + XMLUtils.ElementToString(getOutputElement()) + "\n\n");
		getGui().appendTextIntoTextAreaInTab(getConnectionNumber(), "Connection Latency: " + getConnectionLatency() + " ms\n\n");
	}

	public String getSensorType() {
		return sensorType;
	}

	public void setSensorType(String sensorType) {
		this.sensorType = sensorType;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

}
