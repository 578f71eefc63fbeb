/*
 * Holds one sensor type's settings for the x2o XML mapping: an identifier, a name, a
 * received-message count, command and result message texts, and four raw maps of URLs, units, key
 * names and connection URLs, each behind a plain getter and setter.
 */
package org.selmeren.util;

import java.util.HashMap;

import org.x2o.attributes.XmlAttribute;

@XmlAttribute(tag_name = "SensorType")
public class SensorType {

	@XmlAttribute(tag_name = "id", isId = true)
	private String typeId;
	@XmlAttribute(tag_name = "sensor-name")
	private String name;
	/**
	 * Boxed, so it stays null until set, and unboxing it while unset would throw.
	 */
	@XmlAttribute(tag_name = "message-received-count")
	private Integer messageReceivedCount;
	@XmlAttribute(tag_name = "command-msg")
	private String commandMessage;
	@XmlAttribute(tag_name = "result-msg")
	private String resultMessage;
	@XmlAttribute(tag_name = "url")
	private HashMap urls;
	@XmlAttribute(tag_name = "unit")
	private HashMap units;
	/**
	 * DataCollectorServlet reads the entry under "light" and tests whether each reading's uom
	 * attribute contains it.
	 */
	@XmlAttribute(tag_name = "keyname")
	private HashMap keyNames;
	@XmlAttribute(tag_name = "connectionUrl")
	private HashMap connectionUrl;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public HashMap getUnits() {
		return units;
	}

	public void setUnits(HashMap units) {
		this.units = units;
	}

	public Integer getMessageReceivedCount() {
		return messageReceivedCount;
	}

	public void setMessageReceivedCount(Integer messageReceivedCount) {
		this.messageReceivedCount = messageReceivedCount;
	}

	public HashMap getUrls() {
		return urls;
	}

	public void setUrls(HashMap urls) {
		this.urls = urls;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCommandMessage() {
		return commandMessage;
	}

	public void setCommandMessage(String commandMessage) {
		this.commandMessage = commandMessage;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	/**
	 * Returns the stored map itself, so a caller's changes show in this object.
	 */
	public HashMap getKeyNames() {
		return keyNames;
	}

	public void setKeyNames(HashMap keyNames) {
		this.keyNames = keyNames;
	}

	public HashMap getConnectionUrl() {
		return connectionUrl;
	}

	public void setConnectionUrl(HashMap connectionUrl) {
		this.connectionUrl = connectionUrl;
	}

}
