package org.selmeren.core.scs.tinyos;

import java.util.Collection;
import java.util.HashMap;

import net.tinyos.message.MoteIF;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.Connector;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.util.SensorTypeHandler;

/**
 * Base class for connections through the serial port. MoteIF instances are
 * kept in a map so that a MoteIF won't be created twice for the same
 * commString and groupId.
 */

public abstract class SerialBasedConnector implements Connector {
  /**
   * This is read once when the class loads, so the sensor type's URLs must hold a
   * "DEFAULT_COMM_STRING" entry.
   */
  public static String DEFAULT_COMM_STRING = SensorTypeHandler.getSensorType().getUrls().get("DEFAULT_COMM_STRING").toString();

  public static String DEFAULT_MODE = "sim";

  public static int DEFAULT_GROUP_ID = -1;

  private static Log log = LogFactory.getLog(SerialBasedConnector.class);
  private static ObjectFactory factory = ObjectFactory.newInstance();
  private String commString;
  private int groupId;

  private DataHandler handler = null;
  private HashMap motes = new HashMap();

  public SerialBasedConnector(DataHandler handler) {
    setHandler(handler);
    try {
      init();
    } catch (Exception e) {
      // Any init failure is rethrown unchecked with its cause kept, so the constructor never
      // returns a connector whose init failed.
      throw new RuntimeException("[" + getClass().getName() + "] Failed to initialize due to " + e.getMessage(), e);
    }
  }

  public SerialBasedConnector() {
    this(null);
  }

  /**
   * Blocks the caller until the listener has a result, polling once a second. Interrupts are
   * ignored and polling goes on.
   */
  protected Collection getResult(BaseListener listener) {
    Collection result = null;
    while (true) {
      try {
        result = listener.getResult();
        break;
      } catch (DataUnavailableException e) {
        try {
          System.out.println("Data is not available now,please try again later");
          Thread.sleep(1000);
        } catch (InterruptedException ie) {
          // ignored
        }
      }
    }
    return result;
  }

  /**
   * Builds a new handler from configuration on each call. The handler given to setHandler or
   * chosen in init() is not what this returns.
   */
  public DataHandler getHandler() {
    DataHandler handler = null;
    String handlerClass = factory.getProperty("org.selmeren.core.DataHandler");
    if (handlerClass == null || "".equals(handlerClass)) {
      // In case no DataHandler specified, using default one
    	handler = provideDataHandler();
    } else {
      handler = (DataHandler) factory.createObject("org.selmeren.core.DataHandler");
    }

    return handler;
  }

  public void setHandler(DataHandler handler) {
    this.handler = handler;
  }

  public int getGroupId() {
    return groupId;
  }

  public String getCommString() {
    return commString;
  }

  /**
   * Gets the MoteIF for the configured commString and the given groupId. Only
   * one mote is created for the same pair of commString and groupId.
   * 
   * The motes are stored in a HashMap under the key 'commstringgroupID', so
   * different group ids can be reached through the same commstring.
   * 
   */
  public synchronized MoteIF getMoteIF(int groupId) {
    try {
      // The key is plain concatenation, e.g. "tossim-serial" with group -1 gives
      // "tossim-serial-1".
      String combinedKey = commString + groupId;
      MoteIF moteIF = (MoteIF) motes.get(combinedKey);
      if (moteIF == null) {
        moteIF = TinyUtil.getMoteIF(commString, groupId);
        motes.put(combinedKey, moteIF);
      }
      return moteIF;
    } catch (Exception e) {
      throw new RuntimeException("Failed to create mote due to " + e.getMessage(), e);
    }
  }

  protected synchronized void init() throws Exception {
    // The shared lock serializes initialization across all connector instances; the synchronized
    // method alone covers only this instance.
    synchronized (GlobalConstant.SERIAL_CONNECTOR_LOCK) {
      System.err.println("init() SerialBasedConnector");
      String mode = factory.getProperty("serial.mode");
      // In "sim" mode, compared ignoring case, the simulator comm string is used and
      // "serial.comm-string" is ignored.
      if (DEFAULT_MODE.equalsIgnoreCase(mode)) {
        commString = "tossim-serial";
      } else {
        commString = factory.getProperty("serial.comm-string");
        if (commString == null || "".equals(commString)) {
          commString = DEFAULT_COMM_STRING;
        }
      }
      try {
        // A missing or non-numeric group id falls back to -1.
        groupId = Integer.parseInt(factory.getProperty("serial.group-id"));
      } catch (Exception e) {
        groupId = DEFAULT_GROUP_ID;
      }
      // combined key used to load the map with the proper mote
      String combinedKey = commString + groupId;
      if (!motes.containsKey(combinedKey)) {
        MoteIF moteIF = TinyUtil.getMoteIF(commString, groupId);
        motes.put(combinedKey, moteIF);
      }
      if (handler == null) {
        String handlerClass = factory.getProperty("org.selmeren.core.DataHandler");
        if (handlerClass == null || "".equals(handlerClass)) {
          // In case no DataHandler specified, using default one
        	handler = provideDataHandler();
        } else {
          handler = (DataHandler) factory.createObject("org.selmeren.core.DataHandler");
        }
      }

      // Runs after commString, groupId, the first mote and the handler are set, so subclasses can
      // rely on them here.
      postInit();

      if (log.isInfoEnabled()) {
        log.info("[" + getClass().getName() + "] Get a mote for '" + groupId + "' from '" + commString + "'");
      }
    }
  }

  public static ObjectFactory getFactory() {
    return factory;
  }

  protected abstract DataHandler provideDataHandler();

  protected abstract void postInit() throws Exception;
}
