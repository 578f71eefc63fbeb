package org.selmeren.core.scs.tinyos.imote;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.tinyos.TinyUtil;
import org.selmeren.util.SensorTypeHandler;

/**
 * Sends sensing commands to the motes and collects ResultMsg readings into DataHolders. The active
 * query comes from ImoteProxy.
 */
public class ImoteConnector implements SensorConnector, MessageListener {
	static Properties p = new Properties();

	// Commands used by the imote2

	public static final byte ADC_ON = 1;
	public static final byte SENSING_OFF = 2;
	public static final byte LIGHT_ON = 3;
	public static final byte TEMPERATURE_ON = 4;
	public static final byte START_SENSING = 5;

	public static final short TOS_BCAST_ADDR = -1;

	int currentNode = -1;
	private int NoMessagesReceived = 0;
	private int scaling = 0;
	/**
	 * Shared by all instances. Each new connector replaces it with the MoteIF it opens.
	 */
	public static MoteIF mote = null;
	
	
	private Collection<DataHolder> dataSet;

	private CmdMsg packet = new CmdMsg(28);
	private byte sequenceNo;

	SensorQuery currentQuery = null;

	private boolean inReceiveMsg = false;

	public ImoteConnector() {
		ObjectFactory.newInstance();
		String commString = null;
		// The group id is fixed at 8 here, not read from configuration.
		int groupId = 8;

		commString = SensorTypeHandler.getSensorType("$5")
				.getConnectionUrl().get("imote").toString();

		try {
			mote = TinyUtil.getMoteIF(commString, groupId);
			mote.registerListener(new ResultMsg(), this);

		} catch (Exception e) {
			// A connection failure is only printed. The constructor still returns, and mote keeps
			// its previous value.
			e.printStackTrace();
		}
	}

	public DataHolder process(Object data, AtomicInteger atmInt) {
		System.out.println(atmInt + " in ImoteDataHandler process()");
		int node = -1;
		int interval = 1000;
		currentQuery = ImoteProxy.returnQuery();
		interval = (int) currentQuery.getTimeFrequency();

		System.err.println("Interval = " + interval);

		// The checks run in order light, temp, volt, stop, and the first match wins. "stop" leaves
		// the interval unchanged. With no match, the reused packet keeps the action from its last
		// send.
		if (currentQuery.getOperatorSensorType().contains("light")) {
			System.err.println("Query contains light");
			packet.set_action(LIGHT_ON);
			packet.set_interval(interval);
		} else if (currentQuery.getOperatorSensorType().contains("temp")) {
			System.err.println("Query contains temp");
			packet.set_action(TEMPERATURE_ON);
			packet.set_interval(interval);
		} else if (currentQuery.getOperatorSensorType().contains("volt")) {
			System.err.println("Query contains volt");
			packet.set_action(ADC_ON);
			packet.set_interval(interval);
		} else if (currentQuery.getOperatorSensorType().contains("stop")) {
			System.err.println("Query contains stop");
			packet.set_action(SENSING_OFF);
		}

		// node stays -1, which equals TOS_BCAST_ADDR, so the command is always broadcast.
		currentNode = node;
		packet.set_nsamples((byte)3);
		System.out.println(atmInt + " Turned on sensing for node " + node
				+ " with interval " + interval);

		currentNode = node;
		// Read from bcast.properties on every send. restoreSequenceNo neither advances nor saves
		// it.
		sequenceNo = restoreSequenceNo();
		packet.set_seqno(sequenceNo);

		packet.set_hop_count((short) 0);
		packet.set_source((short) 0);// node the request comes from

		try {
			System.err.print(atmInt + " Sending payload: ");
			for (int i = 0; i < packet.dataLength(); i++)
				System.err.print(Integer.toHexString(packet.dataGet()[i] & 0xff)
						+ " ");
			System.err.println();

			if (currentNode == TOS_BCAST_ADDR)
				mote.send(TOS_BCAST_ADDR, packet);
			else if (currentNode != 0 && currentNode <= 2)
				mote.send(currentNode, packet);
			else
				System.out.println("No such node: " + node);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DataHolder holder = new DataHolder();
		return holder;
	}

	public void send(Object command, int groupId) {
		// not implemented yet
	}


	public static byte restoreSequenceNo() {
		try {
			FileInputStream fis = new FileInputStream("bcast.properties");
			p.load(fis);
			// A missing file or key gives 1. The cast to byte wraps values above 127, e.g. 200
			// becomes -56.
			byte i = (byte) Integer.parseInt(p.getProperty("sequenceNo", "1"));
			fis.close();

			return i;
		} catch (IOException e) {
			p.setProperty("sequenceNo", "1");
			return 1;
		}
	}

	public void connect(AtomicInteger atmInt) {

		// Each connect starts a fresh result list before the command goes out.
		dataSet = new ArrayList<DataHolder>();

		Object temp = new Object();
		DataHandler handler = null;
		process(temp, atmInt);
	}
	
	public Collection dataGet(int groupId) {

		// Returns the collected set once after close() has run, then resets the flag. Before
		// close(), and on a repeat call, it returns null.
		if(closed){
		closed = false;	
		return dataSet;
	}else {
			return null;
	  }	

	}

	private boolean closed = false;

	public void close() {
		System.out.println("Close imote2");

		packet.set_action(SENSING_OFF);

		sequenceNo = restoreSequenceNo();
		packet.set_seqno(sequenceNo);

		packet.set_hop_count((short) 0);
		packet.set_source((short) 0);// node the request comes from
		try {
			mote.send(TOS_BCAST_ADDR, packet);

		} catch (Exception e) {
			e.printStackTrace();
		}

		mote.deregisterListener(new ResultMsg(), this);
		NoMessagesReceived = 0;
		closed = true;

	}

	public void messageReceived(int dest_addr, Message msg) {

		System.out.println(msg);

		if (!inReceiveMsg)
			inReceiveMsg = true;

		ResultMsg rmsg = (ResultMsg) msg;
		System.err.println("get_sourceMoteID = " + rmsg.get_sourceMoteID());

		int data[] = rmsg.get_data();

		// scale readings down so the largest value of the first message is about 100
		if (scaling == 0) {
			int max = 0;

			for (int i = 0; i < data.length; i++)
				if (max < data[i])
					max = data[i];

			// Scaling is fixed by the first message and kept for all later messages. For example,
			// a maximum of 2350 gives scaling 23, so 2350 is stored as 102. A maximum below 100
			// gives scaling 1.
			scaling = max / 100;

			if (scaling == 0)
				scaling = 1;
		}

		DataHolder holder = new DataHolder();

		for (int i = 0; i < data.length; i++) {

			// Zero readings are skipped, not stored.
			if (data[i] != 0)
				data[i] = data[i] / scaling;
			else
				continue;

			if (currentQuery.getOperatorSensorType().contains("light")) {
				System.err.println("Current query is light");
				// The key is built by string concatenation, e.g. mote 3, message 1, index 2 gives
				// "3_light_12".
				holder.set(rmsg.get_sourceMoteID() + "_light_"
						+ NoMessagesReceived + i, data[i]);
			} else if (currentQuery.getOperatorSensorType().contains("volt")) {
				System.err.println("Current query is volt");
				holder.set(rmsg.get_sourceMoteID() + "_volt_"
						+ NoMessagesReceived + i, data[i]);
			} else if (currentQuery.getOperatorSensorType().contains("temp")) {
				System.err.println("Current query is temp");
				holder.set(rmsg.get_sourceMoteID() + "_temp_"
						+ NoMessagesReceived + i, data[i]);

			}
		}
		NoMessagesReceived++;
		
		// One holder is added per message, even when every reading was zero.
		dataSet.add(holder);
		
		// After ten messages the connector sends SENSING_OFF and closes itself, which makes the
		// data available through dataGet.
		if (NoMessagesReceived >= 10)
			close();
	}

}
