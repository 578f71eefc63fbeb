package org.selmeren.demo.techfest;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

import org.selmeren.core.scs.AbstractDataHandler;
import org.selmeren.core.scs.DataHolder;

/**
 * Handles data process from the SensorType and java object
 */
public class TechDataHandler extends AbstractDataHandler implements MessageListener {	
	/**
	 * Shared by every call; restoreSequenceNo loads bcast.properties into it, and on a read
	 * failure only the in-memory default is set.
	 */
	static Properties props = new Properties();
	
	public static final byte SOUND_ON = 1;
	public static final byte SENSING_OFF  = 2;
	public static final byte LIGHT_ON = 3;
	public static final byte TEMPERATURE_ON = 4;
	public static final byte START_SENSING = 5;

	int SET = 0;
	
	public  static final short TOS_BCAST_ADDR = (short)0xFFFF;
	
	int currentNode = -1;
	
	/**
	 * Mote interface used to send the outgoing command messages
	 */
	public static MoteIF mote;	
	
    /**
     *
     * @param data  data is sent to the SensorType so the next time poll happens, data is returned
     * @return  this is the data  returned from the send, i.e. an acknowledgement
     */
	public DataHolder process(Object data)
	{	
		System.out.println("in TechDataHandler process()");
		int node  = -1;
		int interval  = -1;
		int sensor = -1;
		CmdMsg packet = new CmdMsg();
		
		// Node, interval and sensor are fixed: broadcast to all motes
		System.out.println("data output: "+data.toString());
		// Node, interval and sensor are fixed, so sensor 1 always takes the SOUND_ON branch and
		// node -1 always takes the broadcast branch.
		node = -1;
		interval = 100;
		sensor = 1;
				
		if (sensor == 0)
			packet.set_action(LIGHT_ON);
		else if (sensor == 2)
			packet.set_action(TEMPERATURE_ON);
		else
			packet.set_action(SOUND_ON);
		System.out.println("Turned on sensing for node "+node+" with interval "+interval+" sensor "+sensor);

		packet.set_args_ss_args_interval(interval);
		currentNode = node;
		
		// The sequence number is read from bcast.properties on every call and is not incremented
		// or written back here.
		byte sequenceNo = restoreSequenceNo();
		packet.set_seqno(sequenceNo);
		packet.set_hop_count((short)0);
		packet.set_source(0);
		
		try {
			System.err.print("Sending payload: ");
			for (int j = 0; j < packet.dataLength(); j++) {
				// Masking with 0xff prints each byte as unsigned, so -1 prints as "ff", not
				// "ffffffff".
				System.err.print(Integer.toHexString(packet.dataGet()[j] & 0xff) + " ");
			}
			System.err.println();
			// (short)0xFFFF is -1, and widening to int keeps -1, so node -1 matches here. Nodes 1
			// and 2 are sent directly, and any other value is only reported.
			if (currentNode == TOS_BCAST_ADDR) {
				mote.send(TOS_BCAST_ADDR, packet);
			} else if (currentNode != 0 && currentNode <= 2){
				mote.send(currentNode, packet);
			} else {
				System.out.println("No such node: "+node);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		DataHolder holder = new DataHolder();
		
		return holder;
	}
	
	// Get the default sequence number from last execution
	public static byte restoreSequenceNo() {
		// A missing or unreadable file gives 1. The byte cast wraps values above 127, so "200"
		// becomes -56.
		try {
			FileInputStream fis = new FileInputStream("bcast.properties");
			props.load(fis);
			byte sequenceNo = (byte)Integer.parseInt(props.getProperty("sequenceNo", "1"));
			fis.close();
			return sequenceNo;
		} catch (IOException e) {
			props.setProperty("sequenceNo", "1");
			return 1;	
		}		
	}	
			
	public boolean isValid(Object data)
	{
		return (data instanceof ResultMsg);
	}

	public void messageReceived(int dest_addr, Message msg) {
		System.out.println(msg);
		// The cast assumes only ResultMsg arrives here; any other message type throws
		// ClassCastException.
		ResultMsg rmsg = (ResultMsg)msg;
		
		int moteIndex = 0;
		// Source mote 1 maps to 0 and 2 maps to 1. Any other id leaves it at 0.
		if (rmsg.get_sourceMoteID() == 1)
			moteIndex = 0;
		else if (rmsg.get_sourceMoteID() == 2)
			moteIndex = 1;
		int[] data = rmsg.get_data();
		System.out.println("data length is: "+data.length);

	}
}
