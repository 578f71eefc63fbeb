/*
 * Holds one service location as X2O reads it from a "ServiceLocation" element: an id marked as the
 * element's identifier, plus a service URL, method name, sensor type and status. Each is held as a
 * string with a plain getter and setter.
 */
package org.selmeren.util;

import org.x2o.attributes.XmlAttribute;

/**
 * X2O maps a "ServiceLocation" element (one SCS in scs-services.xml) onto this class. Every declared
 * field carries @XmlAttribute; X2O skips a field without it.
 */
@XmlAttribute(tag_name = "ServiceLocation")
public class ServiceLocation {

	/**
	 * The only field flagged isId; the other four are plain attributes.
	 */
	@XmlAttribute(tag_name = "id", isId = true)
	private String id;
	@XmlAttribute(tag_name = "service-url")
	private String serviceUrl;
	@XmlAttribute(tag_name = "method-name")
	private String methodName;
	@XmlAttribute(tag_name = "sensor-type")
	private String sensorType;
	/**
	 * The field is named status, but it maps to the sensor-status attribute.
	 */
	@XmlAttribute(tag_name = "sensor-status")
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getSensorType() {
		return sensorType;
	}

	public void setSensorType(String sensorType) {
		this.sensorType = sensorType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
