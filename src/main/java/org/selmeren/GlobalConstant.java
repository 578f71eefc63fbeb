package org.selmeren;

/**
 * This class gathers the SCS global constants, which remain
 * unchangeable during SCS runtime.
 *
 */
public final class GlobalConstant {
	
	/** The WNS URL property */
	public static final String WNS_URL = "wns.url";
	
	/** The SRS URL property */
	public static final String SRS_URL = "srs.url";
	
	/** A global lock for hardware access */
	public static final Object HARDWARE_LOCK = 0;

	/** A lock object for sensor description access */
	public static final Object SENSOR_DESCRIPTION_LOCK = 0;

	/** A lock object for platform description access */
	public static final Object PLATFORM_DESCRIPTION_LOCK = 0;

	/** Property key storing query generator class name */
	public static final String QUERYGENERATOR_CLASS_KEY =
		"org.selmeren.core.generator.QueryGenerator";

	/** Property key storing sensor proxy class name (sensor-specific) */
	public static final String SENSOR_PROXY_CLASS_KEY =
		"org.selmeren.core.sensor.Proxy";

	/** Property key storing database proxy class name (sensor-specific) */
	public static final String DATABASE_PROXY_CLASS_KEY =
		"org.selmeren.core.db.Proxy";
	
	/** Property key storing database connector class name (sensor-specific) */
	public static final String DATABASE_CONNECTOR_CLASS_KEY =
		"org.selmeren.core.db.Connector";
	
	/** Property key storing sensor connector class name (sensor-specific) */
	public static final String SENSOR_CONNECTOR_CLASS_KEY =
		"org.selmeren.core.sensor.Connector";
	
	/** Property key storing sensor connector class name for Imote motes */
	public static final String IMOTE_CONNECTOR_CLASS_KEY =
		"org.selmeren.core.imote.Connector";
	
	/** Property key storing data formatter class name (sensor-specific) */
	public static final String DATA_FORMATTER_CLASS_KEY =
		"org.selmeren.core.DataFormatter";
	
	/** Property key storing imote data formatter class name (sensor-specific) */
	public static final String IMOTE_DATA_FORMATTER_CLASS_KEY =
		"org.selmeren.core.imote.DataFormatter";
	
	/** Property key storing data handler class name (sensor-specific) */
	public static final String DATA_HANDLER_CLASS_KEY =
		"org.selmeren.core.DataHandler";
	
	/** Property key storing SensorML Repository database connector class name (sensorml-specific) */
	public static final String SENSORML_REPOSITORY_DB_CONNECTOR_CLASS_KEY =
		"org.selmeren.core.SensorMLRepositoryConnector";
	
	/** Property key storing SensorML Repository database handler class name (sensorml-specific) */
	public static final String SENSORML_REPOSITORY_DB_HANDLER_CLASS_KEY =
		"org.selmeren.core.SensorMLRepositoryHandler";
	
	/** Property key storing SensorML Repository Data Formatter class name (sensorml-specific) */
	public static final String SENSORML_REPOSITORY_DATA_FORMATTER_CLASS_KEY =
		"org.selmeren.core.SensorMLRepositoryFormatter";
	
	/** Property key storing Nictor MySQL DBConnector username */
	public static final String NICTOR_MYSQL_DB_CONNECTOR_USERNAME =
		"org.selmeren.core.scs.nictor.username";
	
	/** Property key storing Nictor MySQL DBConnector password */
	public static final String NICTOR_MYSQL_DB_CONNECTOR_PASSWORD =
		"org.selmeren.core.scs.nictor.password";
	
	/** Property key storing Nictor MySQL DBConnector servername */
	public static final String NICTOR_MYSQL_DB_CONNECTOR_SERVERNAME =
		"org.selmeren.core.scs.nictor.servername";
	
	/** Property key storing Nictor MySQL DBConnector databasename */
	public static final String NICTOR_MYSQL_DB_CONNECTOR_DATABASENAME =
		"org.selmeren.core.scs.nictor.databasename";
	
	/** Property key storing SensorML Repository username */
	public static final String SENSORML_REPOSITORY_USERNAME =
		"repository.username";
	
	/** Property key storing SensorML Repository password */
	public static final String SENSORML_REPOSITORY_PASSWORD =
		"repository.password";
	
	/** Property key storing SensorML Repository hostname */
	public static final String SENSORML_REPOSITORY_HOSTNAME =
		"repository.hostname";

	/** Object serving for SCS instantiation lock */
	public static final Object SCS_LOCK = 0;
	
	public static final String COMMAND_MSG = "message.command";
	
	public static final String DATA_MSG = "message.data";
	
	public static final String RECORD_NUMBER = "record.number";
	
	public static final String COMM_MODE = "serial.mode";
	
	public static final String COMM_STRING = "serial.comm-string";
	
	public static final String COMM_GROUP = "serial.group-id";
	
	/**
	 * Autoboxing 0 yields the one cached Integer, so every lock object declared as 0 in this class
	 * is the same object. Synchronizing on any of them also excludes holders of all the others.
	 */
	public static final Object TINYDB_CONNECTOR_LOCK = 0;

	public static final Object DBPROXY_LOCK = 0;
	
	public static final Object TINYDB_CONNECTOR_LOCK_TWO = 0;
	
	public static final Object SERIAL_CONNECTOR_LOCK = 0;
	
	/** Counter verifying how many SCS instantiation has taken place */
	public static int instanceNo;
	
	/**
	 * The value ends with a path separator, so file names can be appended directly.
	 */
	public static final String TOMCAT_LOCATION 
	="C:\\\\Program Files\\Apache Software Foundation\\Tomcat 5.5\\";
	
	/**
	 * This class holds only compile-time constants, so its members are read statically and no
	 * instance is needed.
	 */
	public final class SensorTypeConstants {
		
		/** location of nosa.xml file that has sensor data */
		public static final String SENSOR_FILE_NAME
		="conf/nosa.xml";
		
		/** location of scs-services.xml */
		public static final String SCS_LOCATION_FILE_NAME
		="conf/scs-services.xml";
		
		/** location of SPS locators file */
		public static final String SPS_LOCATOR_FILE_NAME
		="conf/sps-locators.xml";
		
		/** location of cache.conf file */
		public static final String CACHE_CONF_FILE_URL
		="file:///C:/workspace/NOSA/cache.conf";
		
		/**
		 * This is a fixed localhost endpoint. It does not come from a properties file.
		 */
		public static final String DUMMY_SPS_URL
		= "http://localhost:8080/wsrf/services/globus/SPSFactoryService";

		/**
		 * These identifiers are passed to SensorTypeHandler.getSensorType to pick a sensor type
		 * (ImoteConnector uses IMOTE_ID), so each one must stay distinct.
		 */
		public static final String TECHFEST_ID = "$1";
		
		public static final String NICTOR_ID = "$2";
		
		public static final String MICAZ_ID = "$3";
		
		public static final String DBPROXY_ID = "$4";
		
		public static final String IMOTE_ID = "$5";
		
		/**
		 * This has the same name as the outer COMM_STRING but a different value; the qualifying
		 * class decides which one is read.
		 */
		public static final String COMM_STRING = "DEFAULT_COMM_STRING";
		
		public static final String MICAZ_COMM_STRING = "micaz";
		
		public static final String MICA2_COMM_STRING = "mica2";
		
		/**
		 * ImoteConnector uses this as the key into the imote sensor type's connection URL map to
		 * get its comm string.
		 */
		public static final String IMOTE_COMM_STRING = "imote";
		
		/** SCS factory endpoint */
		public static final String SCSFactoryURL = "SCSFactory";
		
		/** SCS instance endpoint */
		public static final String SCS_INSTANCE_URL = "SCS_NS";
		
		/** DC instance endpoint */
		public static final String DATA_COLLECTOR_URL = "DC";
		
		/** SPS instance endpoint */
		public static final String SPS_URL = "SPS";
		
		/** SPS factory endpoint **/
		public static final String SPSFactory_URL = "SPSFactory";
		
		public static final String SPS_INSTANCE_URL = "SPS_NS";
		
		/** WNS endpoint */
		public static final String WNS_URL = "WNS";
		
		/**
		 * These sensor-type names are keys into SensorTypeHandler's key-name map. SurgeDataHandler
		 * maps each reading through them before storing it.
		 */
		public static final String X_MAGNITUDE = "magx";
		
		public static final String Y_MAGNITUDE = "magy";
		
		public static final String X_ACCELERATION = "accelx";
		
		public static final String Y_ACCELERATION = "accely";
		
		public static final String TEMPERATURE = "temp";
		
		public static final String LIGHT = "light";
		
		public static final String DEGREE = "degree";
		
		/**
		 * SurgeDataHandler uses this name directly as a DataHolder key, without mapping it.
		 */
		public static final String NODE_ID = "nodeid";
		
		public static final String SOUND = "sound";
	}
	
}
