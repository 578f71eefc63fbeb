package org.selmeren.demo.techfest;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

import org.selmeren.Features;
import org.selmeren.GlobalConstant;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.tinyos.TinyUtil;
import org.selmeren.util.SensorTypeHandler;

/**
 * Broadcasts a CmdMsg to start sensing, collects incoming ResultMsg data, and broadcasts a stop
 * command after 10 messages.
 */
public class TechConnector implements SensorConnector, MessageListener {

	static Properties props = new Properties();

	// Global default messages
	public static final byte SOUND_ON = 1;
	public static final byte SENSING_OFF = 2;
	public static final byte LIGHT_ON = 3;
	public static final byte TEMPERATURE_ON = 4;
	private String dataType = null;
	SensorQuery currentQuery = null;
	
	int SET = 0;

	public static final short TOS_BCAST_ADDR = (short) 0xFFFF;
	int currentNode = -1;
	public static MoteIF mote = null;

	private Collection<DataHolder> dataSet;

	public TechConnector() {
		
        // A null query, or one without features, falls through to the default serial forwarder URL
        // below.
        currentQuery = TechSensorProxy.returnQuery(); // used to get the current query
            
		String commString = null;
		// get sensor name for query
		Features featuresT = null;
		String moteType = "";
		if (currentQuery != null) {
			if (currentQuery.getFeaturesOfInterest() != null) {
				featuresT = currentQuery.getFeaturesOfInterest();
				moteType = featuresT.getMoteType();
			}
		}
		if ("micaz".equals(moteType)) {
			System.err.println("FOUND MICAZ");
			commString = SensorTypeHandler.getSensorType().getConnectionUrl()
					.get(GlobalConstant.SensorTypeConstants.MICAZ_COMM_STRING).toString();
		} else if ("mica2".equals(moteType)) {
			System.err.println("FOUND MICA2");
			commString = SensorTypeHandler.getSensorType().getConnectionUrl()
					.get(GlobalConstant.SensorTypeConstants.MICA2_COMM_STRING).toString();
		} else {
			System.err.println("DEFAULT");
			commString = "sf@localhost:9001";
		}

		System.err.println("COMM_STRING: " + commString);
		ObjectFactory factory = ObjectFactory.newInstance();
		// A missing or non-numeric group id throws NumberFormatException before any connection is
		// attempted.
		int groupId = Integer.parseInt(factory.getProperty(GlobalConstant.COMM_GROUP));
		try {

			// A failure fails the connector's creation.
			mote = TinyUtil.getMoteIF(commString, groupId);
			mote.registerListener(new ResultMsg(), this);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Failed to create mote due to " + e.getMessage(), e);
		}

	}

	/**
	 * One packet is reused by process and close. Fields that close does not set, such as the
	 * interval, carry over.
	 */
	private CmdMsg packet = new CmdMsg();
	private byte sequenceNo;

	
	/**
	 * <p>process.</p>
	 *
	 * @param data a {@link java.lang.Object} object.
	 * @param atmInt a {@link java.util.concurrent.atomic.AtomicInteger} object.
	 * @return a {@link org.selmeren.core.scs.DataHolder} object.
	 */
	public DataHolder process(Object data, AtomicInteger atmInt) {
		int node = -1;
		int interval = 100;
		// The field is set again here, so messageReceived keys the readings by this query.
		currentQuery = TechSensorProxy.returnQuery(); // used to
																	// get the
																	// current
																	// query

		interval = (int) currentQuery.getTimeFrequency();
		// Default sampling frequency in case it wasn't defined in the query
		if (interval <= 0) {
			interval = 100;
		}
		// The checks run in the order light, temp, sound. If none matches, the action and dataType
		// keep their previous values, and the action is 0 on first use.
		if (currentQuery.getOperatorSensorType().contains("light")) {
			System.err.println("Query contains light");

			packet.set_action(LIGHT_ON);
			dataType = "light";

		} else if (currentQuery.getOperatorSensorType().contains("temp")) {
			System.err.println("Query contains temp");

			packet.set_action(TEMPERATURE_ON);
			dataType = "temp";
		} else if (currentQuery.getOperatorSensorType().contains("sound")) {
			System.err.println("Query contains sound");

			packet.set_action(SOUND_ON);
			dataType = "sound";
		}

		node = -1; // Default node: broadcast
		System.out.println(atmInt + " Turned on sensing for node " + node
				+ " with interval " + interval);

		packet.set_args_ss_args_interval(interval);

		currentNode = node;
		// restore the sequenceNo from a file, and save the next one
		sequenceNo = restoreSequenceNo();
		saveSequenceNo((byte) (sequenceNo + 1));

		packet.set_seqno(sequenceNo);
		packet.set_hop_count((short) 0);
		packet.set_source(0);

		try {
			System.err.print(atmInt + " Sending payload: ");
			for (int i = 0; i < packet.dataLength(); i++) {
				System.err.print(Integer.toHexString(packet.dataGet()[i] & 0xff)
						+ " ");
			}
			System.err.println();
			mote.send(TOS_BCAST_ADDR, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DataHolder holder = new DataHolder();
		return holder;
	}

	/**
	 * This method restores the last sequenceNo from a .properties file.
	 *
	 * @return a byte
	 */
	public static byte restoreSequenceNo() {
		try {
			FileInputStream fis;
			fis = new FileInputStream("bcast.properties");
			props.load(fis);
			// A missing key gives 1. Values above 127 wrap in the byte cast, so 200 becomes -56. A
			// non-numeric value throws unchecked.
			byte sequenceNo = (byte) Integer.parseInt(props.getProperty("sequenceNo",
					"1"));
			fis.close();

			return sequenceNo;
		} catch (IOException e) {
			// A missing file also gives 1. The property is set in memory only; saveSequenceNo
			// writes the next one.
			props.setProperty("sequenceNo", "1");
			return 1;
		}

	}

	/**
	 * This method saves the sequenceNo of the next command to the .properties file.
	 *
	 * @param sequenceNo a byte
	 */
	public static void saveSequenceNo(byte sequenceNo) {
		try {
			props.setProperty("sequenceNo", String.valueOf(sequenceNo & 0xff));
			FileOutputStream fos = new FileOutputStream("bcast.properties");
			props.store(fos, null);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** {@inheritDoc} */
	public void send(Object command, int groupId) {
	}

	/** {@inheritDoc} */
	public Collection dataGet(int groupId) {
		// Returns the collected data once per close. The flag is then cleared, so later calls get
		// null until the next close.
		if (closed) {
			closed = false;
			return dataSet;
		} else
			return null;
	}

	private boolean closed = false;

	/** {@inheritDoc} */
	public void close() {

		/*
		 * A new message is broadcasted in the network, in order to turn off
		 * the sensing with SENSING_OFF message
		 */
		System.out.println("Close");

		packet.set_action(SENSING_OFF);

		sequenceNo = restoreSequenceNo();
		saveSequenceNo((byte) (sequenceNo + 1));

		packet.set_seqno(sequenceNo);
		packet.set_hop_count((short) 0);

		packet.set_source(0);

		try {
			mote.send(TOS_BCAST_ADDR, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Any exception here is ignored.
			mote.deregisterListener(new ResultMsg(), this);

		} catch (Exception e) {
		}

		this.NoMessagesReceived = 0;
		this.closed = true;

	}

	/** {@inheritDoc} */
	public void connect(AtomicInteger atmInt) {
		dataSet = new ArrayList<>();
		// the listener that close removed is registered again (once)
		mote.deregisterListener(new ResultMsg(), this);
		mote.registerListener(new ResultMsg(), this);
		process(new Object(), atmInt);
	}

	private int NoMessagesReceived = 0;
	private int scaling = 0;

	/**
	 * <p>Called when a new message has been received.</p>
	 *
	 * @param dest_addr a int.
	 * @param msg a {@link net.tinyos.message.Message} object.
	 */
	public void messageReceived(int dest_addr, Message msg) {
		ResultMsg rmsg = (ResultMsg) msg;

		int sourceMoteId = 0;

		sourceMoteId = rmsg.get_sourceMoteID();

		int[] data = rmsg.get_data();

		//initialize the scaling parameter
		if (scaling == 0) {
			//get the maximum sample value
			int max = 0;
			for (int i = 0; i < data.length; i++) {
				if (max < data[i])
					max = data[i];
			}
			//scaling factor to fit data to sensor's min & max range (100,0)
			scaling = max / 100;
			if (scaling == 0) { // the max is under 100
				scaling = 1;
			}
		}

		DataHolder holder = new DataHolder();
		for (int i = 0; i < data.length; i++) {
			// fit incoming data to sensor's range
			data[i] = data[i] / scaling;
			// put data into holder by setting a key
			if (currentQuery.getOperatorSensorType().contains("light")) {
				// The counter and index are joined as text. Mote 5, message 2, element 7 gives
				// "5_light_27".
				holder.set(rmsg.get_sourceMoteID() + "_light_" + NoMessagesReceived + i, data[i]);
			} else if (currentQuery.getOperatorSensorType().contains("sound")) {
				holder.set(rmsg.get_sourceMoteID() + "_sound_" + NoMessagesReceived + i, data[i]);
			} else if (currentQuery.getOperatorSensorType().contains("temp")) {
				holder.set(rmsg.get_sourceMoteID() + "_temp_" + NoMessagesReceived + i, data[i]);
			}
		}
		NoMessagesReceived++;
		dataSet.add(holder);
		// The tenth message triggers close, which resets the counter but not scaling.
		if (NoMessagesReceived >= 10) {
			close();
		}
	}

	public static void main(String[] args) {

		// the query the proxy would hand on: light readings of the micaz motes
		SensorQuery query = new SensorQuery();
		query.setFeaturesOfInterest(new Object[] {"techfest?micaz"});
		query.setOperatorSensorType("light");
		TechSensorProxy.globalQuery = query;
		TechConnector conn = new TechConnector();
		conn.connect(new AtomicInteger(1));

		try {
			// main waits 10 s and then closes, whether or not 10 messages have arrived.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		conn.close();
		System.out.println(conn.dataGet(-1));
	}

}
