/*
 * Holds the arguments of one startConnections call so the call can be made later as a Runnable,
 * for example on its own thread. The constructor stores the values and prints some of them, and
 * run makes the call on the chosen service.
 */
package org.selmeren.demo.sps;

class RunnableServiceInvoker implements Runnable {
	/**
	 * Package-private fields, so other classes in this package can read and assign them without
	 * the setters.
	 */
	AbstractSPSLocatorService selectedService;
	java.util.Vector<String> query;
	int numberOfConnections;
	String selectedRoutine;
	SCSLocatorForm gui;
	boolean withDuration;
	String duration;
	String url;
	String sensorType;
	String networkType;

	/**
	 * No argument is copied or checked, so the query Vector and the GUI are shared with the
	 * caller.
	 */
	public RunnableServiceInvoker(AbstractSPSLocatorService selectedService, java.util.Vector<String> query, int numberOfConnections, SCSLocatorForm gui, String url, String duration, String sensorType, String networkType, boolean withDuration) {
		setSelectedService(selectedService);
		setQuery(query);
		// Reads the second query entry for logging. The constructor therefore throws
		// IndexOutOfBoundsException when the query holds fewer than two entries, and
		// NullPointerException when it is null.
		System.out.println("Query: " + query.get(1));
		setNumberOfConnections(numberOfConnections);
		setGui(gui);
		setDuration(duration);
		setUrl(url);
		System.err.println("here");
		setSensorType(sensorType);
		setNetworkType(networkType);
		setWithDuration(withDuration);
		System.out.println("Constructor.numberOfConnections: " + numberOfConnections);
	}

	public void run() {
		System.out.println("run.url: " + url);
		// The fields are read only when run executes, so setter calls made before then change what
		// the service receives.
		selectedService.startConnections(query, numberOfConnections, gui, url, duration, sensorType, networkType);
	}

	public AbstractSPSLocatorService getSelectedService() {
		return selectedService;
	}

	public void setSelectedService(AbstractSPSLocatorService selectedService) {
		this.selectedService = selectedService;
	}

	public java.util.Vector<String> getQuery() {
		return query;
	}

	public void setQuery(java.util.Vector<String> query) {
		this.query = query;
	}

	public int getNumberOfConnections() {
		return numberOfConnections;
	}

	public void setNumberOfConnections(int numberOfConnections) {
		this.numberOfConnections = numberOfConnections;
	}

	public String getSelectedRoutine() {
		return selectedRoutine;
	}

	public void setSelectedRoutine(String selectedRoutine) {
		this.selectedRoutine = selectedRoutine;
	}

	public SCSLocatorForm getGui() {
		return gui;
	}

	public void setGui(SCSLocatorForm gui) {
		this.gui = gui;
	}

	public boolean isWithDuration() {
		return withDuration;
	}

	public void setWithDuration(boolean withDuration) {
		this.withDuration = withDuration;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
