package org.selmeren.util;

import java.util.Iterator;
import java.util.List;

import org.x2o.service.XmlService;

/**
 * class that handles the SensorType, i.e. loaded once and can be reference by many modules.
 * NOTE: only can handle one SensorType now.
 */

public class SensorTypeHandler {

  private static SensorTypeHandler instance = null;
  private static SensorType sensorType = null;
  private static String[] sensorTypeNames = null;

  private SensorTypeHandler() {
  }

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
        System.out.println("GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME: C:\\\\workspace\\NOSA\\nosa.xml");
        sensorType = (SensorType) XmlService.getInstance().load("C:\\\\workspace\\NOSA\\nosa.xml", "$1");
        System.out.println("X20-->Initializing Successful.\nX20-->SensorType: " + sensorType.getName() + " loaded!");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Returns null if loading fails, and the field stays null, so the next call tries to load
    // again.
    return sensorType;
  }

  public static SensorType getSensorType(String sensorID) {
    SensorType sensorType = null;
    try {
      // This local shadows the static field and is always null here, so every call reloads the
      // file and nothing is cached.
      if (sensorType == null) {
        System.out.println("Initializing X2O...");
        System.out.println("GlobalConstant.SensorTypeConstants.SENSOR_FILE_NAME: C:\\\\workspace\\NOSA\\nosa.xml");
        sensorType = (SensorType) XmlService.getInstance().load("C:\\\\workspace\\NOSA\\nosa.xml", sensorID);
        System.out.println("X20-->Initializing Successful.\nX20-->SensorType: " + sensorType.getName() + " loaded!");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return sensorType;
  }


  public static String[] getSensorTypeNames() throws Exception {
    // Filled once and then reused; later calls return the same array without reading the file.
    if (sensorTypeNames == null) {
      try {
        List sensorList = XmlService.getInstance().load("C:\\\\workspace\\NOSA\\nosa.xml");
        Iterator iterator = sensorList.iterator();
        SensorType sensorType = null;
        // One slot per loaded entry, in list order; an empty list gives an empty array.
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
