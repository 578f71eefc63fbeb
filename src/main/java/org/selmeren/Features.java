package org.selmeren;

/**
 * The feature of interest of a query: the sensor network type and the mote type,
 * e.g. "tinyos?micaz" gives network type "tinyos" and mote type "micaz".
 */
public class Features {

	/** The mote type. */
	private String moteType = null;

	/** The sensor network type. */
	private String sensorNetworkType = null;

	public String getMoteType() {
		return moteType;
	}

	public void setMoteType(String moteType) {
		this.moteType = moteType;
	}

	public String getSensorNetworkType() {
		return sensorNetworkType;
	}

	public void setSensorNetworkType(String sensorNetworkType) {
		this.sensorNetworkType = sensorNetworkType;
	}
}
