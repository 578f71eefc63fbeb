package org.selmeren.util;

import java.util.Iterator;
import java.util.List;

import org.x2o.service.XmlService;

/**
 * Loads sensor types from one fixed XML file and keeps the results in static fields.
 */
public class SensorTypeHandler {

	private static SensorTypeHandler instance;
	private static SensorType sensorType;
	private static String[] sensorTypeNames;

	/**
	 * Constructor.
	 */
	private SensorTypeHandler() {
	}

	/**
	 * Gets the instance, if does not exists, creates new instance.
	 * 
	 * @return The configuration handler.
	 */
	public static SensorTypeHandler getInstance() {
		if (instance == null) {
			instance = new SensorTypeHandler();
		}

		return instance;
	}

	/**
	 * Loads the entry once and caches it. If loading fails, the stack trace is printed, null is
	 * returned and the next call tries again.
	 */
	public static SensorType getSensorType() {
		try {
			if (sensorType == null) {
				System.out.println("Initializing X2O...");
				System.out
						.println("GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME: "
								+ "C:\\\\workspace\\NOSA\\nosa.xml");
				System.out.println("Techfest ID: $1");
				sensorType = (SensorType) XmlService.getInstance().load(
						"C:\\\\workspace\\NOSA\\nosa.xml", "$1");
				System.out.println("X20-->Initializing Successful.\nX20-->"
						+ "SensorType: " + sensorType.getName() + " "
						+ "loaded!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sensorType;
	}

	/**
	 * Loads the entry with the given id on every call, with no caching. Returns null if loading
	 * fails.
	 */
	public static SensorType getSensorType(String sensorID) {
		SensorType sensorType = null;
		try {
			if (sensorType == null) {
				System.out.println("Initializing X2O...");
				System.out
						.println("GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME: "
								+ "C:\\\\workspace\\NOSA\\nosa.xml");
				sensorType = (SensorType) XmlService.getInstance().load(
						"C:\\\\workspace\\NOSA\\nosa.xml",
						sensorID);
				System.out.println("X20-->Initializing Successful.\nX20-->"
						+ "SensorType: " + sensorType.getName() + " "
						+ "loaded!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sensorType;
	}

	/**
	 * Names are read once, in file order, and the array length equals the number of entries.
	 * Failures reach the caller.
	 */
	public static String[] getSensorTypeNames() throws Exception {
		if (sensorTypeNames == null) {
			try {
				List sensorList = XmlService.getInstance().load(
						"C:\\\\workspace\\NOSA\\nosa.xml");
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
				throw e;
			}
		}
		return sensorTypeNames;
	}

}
