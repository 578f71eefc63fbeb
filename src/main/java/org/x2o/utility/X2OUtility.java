/*
 * Reads a properties file from a given path on every call and returns the value of one key,
 * logging the file's absolute path and any failure to load it.
 */
package org.x2o.utility;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class X2OUtility {

	private static X2OUtility instance = null;
	
	public static X2OUtility getInstance(){
		if (instance == null){
			instance = new X2OUtility();
		}
		return instance;
	}
	
	private X2OUtility(){}
	
	public String getPropertyValue(String key, String path) throws Exception{
		
		File propsFile = null;
		Properties properties = null;
		String propertyValue = null;
		
		propsFile = new File(path);
		Log.getLog().info("X20-->File: "+propsFile.getAbsolutePath());
		
		properties = new Properties();
		
		// A missing or unreadable file is only logged, so the lookup runs on empty properties and
		// returns null.
		try(FileInputStream in = new FileInputStream(propsFile)){
			properties.load(in);
		} catch(Exception e){
			Log.getLog().info("X20-->Error while loading properties file: "+propsFile.getAbsolutePath());
		}
		
		try{
			propertyValue = properties.getProperty(key);
		} catch(Exception e){
			Log.getLog().info("X20-->Error couldn't find property: "+key);
		}
		
		return propertyValue;
	}
}
