/*
 * Loads sensor type descriptions from one XML file through XmlService and serves them through
 * static methods. The no-argument getSensorType caches one type, loaded under the techfest ID.
 * getSensorTypeNames caches the names of every entry in the file. Both caches fill on the first
 * successful call and are never reset. getSensorType(String) turns a few fixed aliases into
 * configured IDs and loads again on every call.
 */
package org.selmeren.util;

import java.util.Iterator;
import java.util.List;

import org.selmeren.GlobalConstant;
import org.x2o.service.XmlService;

/**
 * This class used to load the SensorType
 * 
 * @see SensorType
 * 
 */

public class SensorTypeHandler {

	private static SensorTypeHandler instance = null;

	private static String[] sensorTypeNames;

	/**
	 * Stays null when a load fails, so the next no-argument call tries again.
	 */
	private static SensorType sensorType = null;

	private SensorTypeHandler() {

	}

	/**
	 * Returns the same instance on every call after the first.
	 */
	public static SensorTypeHandler getInstance() {
		if (instance == null) {
			instance = new SensorTypeHandler();
		}
		return instance;
	}

	public static SensorType getSensorType() {

		try {
			if (sensorType == null) {
				System.out.println("Initializing X2O...");
				System.out
						.println("GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME: "
								+ GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME);
				System.out.println("Techfest ID: "
						+ GlobalConstant.SensorTypeConstants.TECHFEST_ID);
				// If load returns null, getName below throws; the exception is printed and null is
				// returned.
				sensorType = (SensorType) XmlService.getInstance().load(
						GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME,
						GlobalConstant.SensorTypeConstants.TECHFEST_ID);
				System.out.println("X20-->Initializing Successful.\n"
						+ "X20-->SensorType: " + sensorType.getName()
						+ " loaded!");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sensorType;
	}

	public static SensorType getSensorType(String sensorID) {

		SensorType sensorType = null;
		
		try {
			if (sensorType == null) {
				System.err.println("SensorID: " + sensorID);
				// Aliases match ignoring case, so "MICAZ" becomes MICAZ_ID. Any other string is
				// passed to load unchanged as the ID. A null sensorID throws here, is caught, and
				// yields null.
				if (sensorID.equalsIgnoreCase("techfest")) {
					sensorID = GlobalConstant.SensorTypeConstants.TECHFEST_ID;
				} else if (sensorID.equalsIgnoreCase("Nictor")) {
					sensorID = GlobalConstant.SensorTypeConstants.NICTOR_ID;
				} else if (sensorID.equalsIgnoreCase("Micaz")) {
					sensorID = GlobalConstant.SensorTypeConstants.MICAZ_ID;
				} else if (sensorID.equalsIgnoreCase("DBProxy")) {
					sensorID = GlobalConstant.SensorTypeConstants.DBPROXY_ID;
				} else if (sensorID.equalsIgnoreCase("imote")) {
					sensorID = GlobalConstant.SensorTypeConstants.IMOTE_ID;
				}
				System.out.println("Initializing X2O...");
				System.out
						.println("GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME: "
								+ GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME);
				System.err.println("SensorID: " + sensorID);
				sensorType = (SensorType) XmlService.getInstance().load(
						GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME,
						sensorID);
				System.out.println("X20-->Initializing Successful.\n"
						+ "X20-->SensorType: " + sensorType.getName()
						+ " loaded!");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sensorType;
	}

	public static String[] getSensorTypeNames() throws Exception {

		if (sensorTypeNames == null) {
			try {
				// The one-argument load returns every entry, and the array is sized to match so
				// indexes 0 to size-1 follow iteration order.
				List sensorList = XmlService.getInstance().load(
						GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME);

				Iterator iterator = sensorList.iterator();
				SensorType sensorType = null;
				sensorTypeNames = new String[sensorList.size()];
				int i = 0;
				while (iterator.hasNext()) {
					sensorType = (SensorType) iterator.next();
					sensorTypeNames[i] = sensorType.getName();
					i++;
				}
			} catch (Exception e) {
				// Passed on to the caller, whereas both getSensorType methods print failures and
				// return null.
				throw e;
			}
		}
		return sensorTypeNames;
	}
}
