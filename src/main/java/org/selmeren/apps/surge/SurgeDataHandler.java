/*
 * Turns one Surge message into a DataHolder. Each sensor reading is stored under the name that the
 * current sensor type's key-name map gives for the light, temperature, acceleration and
 * magnetometer constants. The originating node address is read from the multihop header in the
 * same message bytes. isValid accepts only SurgeMsg instances, and main connects a serial
 * connector, prints one data set and closes it.
 */
package org.selmeren.apps.surge;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.tinyos.surge.messages.MultihopMsg;
import net.tinyos.surge.messages.SurgeMsg;

import org.selmeren.GlobalConstant;
import org.selmeren.core.scs.AbstractDataHandler;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.tinyos.sensor.SerialBasedSensorConnector;
import org.selmeren.util.SensorTypeHandler;

/**
 * Surge is TinyOS sample application 
 * that collects information periodically from sensors and sends it to the sink node.
 */
public final class SurgeDataHandler extends AbstractDataHandler {
	
	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.DataHandler#process(java.lang.Object)
	 */
	@Override
	public DataHolder process( final Object data ) {
		// process relies on the caller having checked isValid, since any other type throws
		// ClassCastException here.
		SurgeMsg msg = (SurgeMsg)data;
		HashMap keyNameMap = 
			SensorTypeHandler.getSensorType().getKeyNames();
		DataHolder holder = new DataHolder();
		String value = (String)keyNameMap.get(GlobalConstant.
				SensorTypeConstants.LIGHT);
		
		// Each raw reading is boxed as a Double, so every reading in the holder has the same type.
		holder.set(value, new Double(msg.get_light()));
		
		value = (String)keyNameMap.get(GlobalConstant.
				SensorTypeConstants.TEMPERATURE);
		holder.set(value, new Double(msg.get_temp()));
		
		value = (String)keyNameMap.get(GlobalConstant.
				SensorTypeConstants.X_ACCELERATION);
		holder.set(value, new Double(msg.get_accelx()));
		
		value = (String)keyNameMap.get(GlobalConstant.
				SensorTypeConstants.Y_ACCELERATION);
		holder.set(value, new Double(msg.get_accely()));
		
		value = (String)keyNameMap.get(GlobalConstant.
				SensorTypeConstants.X_MAGNITUDE);
		holder.set(value, new Double(msg.get_magx()));
		
		value = (String)keyNameMap.get(GlobalConstant.
				SensorTypeConstants.Y_MAGNITUDE);
		holder.set(value, new Double(msg.get_magy()));
		// The Surge message's raw bytes are reread with the multihop layout, which exposes the
		// sender's address.
		MultihopMsg multihopMsg = new MultihopMsg (msg.dataGet ());
		// The originating node of the multihop message
		holder.set(GlobalConstant.SensorTypeConstants.NODE_ID, new Integer(
				multihopMsg.get_originaddr()));		
		
		// Unlike the readings, the node id is stored under the raw "nodeid" constant rather than a
		// mapped key name.
		return holder;
	}

	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.DataHandler#isValid(java.lang.Object)
	 */
	@Override
	public boolean isValid( final Object data ) {
		return data instanceof SurgeMsg;
	}
	
	/**
	 * Test entry point reading one data set from the serial connector.
	 */
	public static void main(String args[]){
		SensorConnector connector = new SerialBasedSensorConnector();
		AtomicInteger atmInt=new AtomicInteger(0);

		try {
			connector.connect(atmInt);
			Collection dataSet = connector.dataGet(125);
			System.out.println(dataSet.toString());

			connector.close();
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
	}
}
