package org.selmeren.core.scs.tinyos.imote;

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

import org.selmeren.GlobalConstant;
import org.selmeren.SensorQuery;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.tinyos.TinyUtil;
import org.selmeren.util.SensorTypeHandler;

/**
 * This class represents a sensor connector which
 * is responsible for interacting with an Xbow-Imote2 sensor ,
 * and reading the raw binary data that is played back. 
 */
public class ImoteConnector implements SensorConnector,
MessageListener {
	
	/** The properties that hold the sequence number for the command packets. */
	static Properties props = new Properties();
	
	/** The command enable ADC. */
	public static final byte ADC_ON = 0x1;
	/** The command to turn off sensing. */
	public static final byte SENSING_OFF = 0x2;
	/** The command to turn on light sensing. */
	public static final byte LIGHT_ON = 0x3;
	/** The command to turn on temperature sensing. */
	public static final byte TEMPERATURE_ON = 0x4;
	public static final byte START_SENSING = 0x5;
	
	/** The Constant TOS_BCAST_ADDR. */
	public static final short TOS_BCAST_ADDR = -1;
	
	/**
	 * A value of -1 means broadcast.
	 */
	int currentNode = -1;
	
	/** The number of messages received. */
	private int NoMessagesReceived = 0;
	
	/**
	 * Zero means not yet derived. It is set from the first received message and then kept for this
	 * connector's lifetime.
	 */
	private int scaling = 0;
	
	/** The mote interface */
	public static MoteIF mote = null;
	
	/** The closed flag. */
	private boolean closed = false;
	
	/** The data set. */
	private Collection<DataHolder> dataSet;
	
	/** The command packet to be sent to the motes */ 
	private CmdMsg packet = new CmdMsg(28);
	
	/** The sequence number */
	private byte sequenceNo;
	
	SensorQuery currentQuery=null;
	
	private boolean inReceiveMsg = false;
	
	/**
	 * Instantiates a new imote connector.
	 */
	public ImoteConnector(){
		
		ObjectFactory.newInstance();
		
		/** The commgroup. */
		String commString = null;
		
		/** The default commgroup; */
		int groupId = 0x08;
		
		commString = SensorTypeHandler.getSensorType(
				GlobalConstant.SensorTypeConstants.IMOTE_ID)
				.getConnectionUrl().get(GlobalConstant.SensorTypeConstants.
						IMOTE_COMM_STRING).toString();
		try {
			// mote is static, so each new connector replaces the interface shared by all
			// instances. A failure here fails the connector's creation.
			mote = TinyUtil.getMoteIF(commString, groupId);
			mote.registerListener(new ResultMsg(), this);
		} catch (Exception e) {
		    e.printStackTrace();
		    throw new RuntimeException("Failed to create mote due to " + e.getMessage(), e);
		}

	}
	
	/**
	 * Sends the sensing command of the current query to the motes (called by connect).
	 */
	public DataHolder process(Object data, final AtomicInteger atmInt) {
		
		// node is never changed from -1, so the packet always takes the broadcast branch below.
		int node=-1;
		
		int interval=1000;
		

		System.out.println(atmInt+" in ImoteDataHandler process()");

		
		// This is set by ImoteProxy.processObservation before connect, which calls this method.
		// Reversing that order would read a stale or null query.
		currentQuery=ImoteProxy.returnQuery();
		
		// The long is truncated to int first; a value outside int range may wrap to zero or
		// negative and then fall back to 1000.
		if((int)currentQuery.getTimeFrequency()>0){
			interval=(int)currentQuery.getTimeFrequency();
		}
		System.err.println("Interval = " + interval);

		// The checks run in order, so a type containing both "light" and "temp" selects light. A
		// null type throws. If nothing matches, the packet keeps its previous action. The stop
		// branch keeps the previous interval.
		if(currentQuery.getOperatorSensorType().contains("light")){
			System.err.println("Query contains light");
			packet.set_action(LIGHT_ON);
			packet.set_interval(interval);
		}else if(currentQuery.getOperatorSensorType().contains("temp")){
			System.err.println("Query contains temp");
			packet.set_action(TEMPERATURE_ON);
			packet.set_interval(interval);
		}else if(currentQuery.getOperatorSensorType().contains("volt")){
			System.err.println("Query contains volt");
			packet.set_action(ADC_ON);
			packet.set_interval(interval);
		}else if(currentQuery.getOperatorSensorType().contains("stop")){
			System.err.println("Query contains stop");
			//turn off sensing
			packet.set_action(SENSING_OFF);
		}
		
		currentNode = node;
		packet.set_nsamples((byte)3);
		
		System.out.println(atmInt+" Turned on sensing for node "+node
				+" with interval "+interval);
		
		currentNode = node;
		// The sequence number is read from the file on every send, and the next one written back.
		sequenceNo = restoreSequenceNo();
		saveSequenceNo((byte) (sequenceNo + 1));
		packet.set_seqno(sequenceNo);
		packet.set_hop_count((short) 0);
		packet.set_source(0);
		//broadcast it
		try{
			
			System.err.print(atmInt + " Sending payload: ");
			// The & 0xff prints each byte unsigned, for example -1 as ff.
			for (int i = 0; i < packet.dataLength(); i++){
				System.err.print(Integer.toHexString(packet.dataGet()[i] &0xff) + " ");
			}
			System.err.println();

			
			if(currentNode == -1){
				mote.send(TOS_BCAST_ADDR, packet);
				
			}
				
			else {
			
				// Only nodes 1 and 2 are addressable. Any other node is logged and nothing is
				// sent.
				if (currentNode == 0
					|| currentNode > 2) {
					System.out.println("No such node: " + node);
				} else
					
				mote.send(currentNode, packet);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		// Readings arrive later through messageReceived, so this holder is always empty.
		DataHolder holder = new DataHolder();
		return holder;
	}

	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.SensorConnector#send(java.lang.Object, int)
	 */
	@Override
	public void send(Object message, int commGroup) {

	}

	/**
	 * Read the sequence number from the properties file. Packets are numbered if they have originated from this gateway or not.
	 *
	 * @return the sequence number
	 */
	public static byte restoreSequenceNo() {
		try {
			// The file is read relative to the working directory.
			FileInputStream fis = new FileInputStream("bcast.properties");
			props.load(fis);
			// A missing key gives 1. The byte cast wraps, so 300 becomes 44. A non-numeric value
			// throws NumberFormatException, which is not caught.
			byte sequenceNo = (byte) Integer.parseInt(props.getProperty("sequenceNo",
					"1"));
			fis.close();
			return sequenceNo;
		} catch (IOException x) {
			// The default is stored only in memory; saveSequenceNo writes the next one.
			props.setProperty("sequenceNo", "1");
			return 1;
		}
	}

	/**
	 * Write the sequence number of the next command packet to the properties file.
	 *
	 * @param sequenceNo the sequence number
	 */
	public static void saveSequenceNo(byte sequenceNo) {
		try {
			props.setProperty("sequenceNo", String.valueOf(sequenceNo & 0xff));
			FileOutputStream fos = new FileOutputStream("bcast.properties");
			props.store(fos, null);
			fos.close();
		} catch (IOException x) {
			x.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.SensorConnector#connect(java.util.concurrent.atomic.AtomicInteger)
	 */
	@Override
	public void connect(final AtomicInteger atmInt) {
		// Each connect starts a fresh batch, and the previous one is dropped. The listener that
		// close removed is registered again (once).
		dataSet =  new ArrayList<DataHolder>();
		mote.deregisterListener(new ResultMsg(), this);
		mote.registerListener(new ResultMsg(), this);
		// The argument is ignored; this call sends the sensing command.
		process(new Object(),atmInt);
	}

	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.SensorConnector#dataGet(int)
	 */
	@Override
	public Collection dataGet(int commGroup) {
		// Returns null until close has run, then returns the batch once and clears the flag.
		// commGroup is ignored. Callers poll this method.
		if (closed){
			closed = false;
			return dataSet;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.selmeren.core.scs.SensorConnector#close()
	 */
	@Override
	public void close() {

		System.out.println("Closing imote2");
		//turn off sensing
		packet.set_action(SENSING_OFF);
		// The stop command is broadcast to all nodes.
		sequenceNo = restoreSequenceNo();
		saveSequenceNo((byte) (sequenceNo + 1));
		packet.set_seqno(sequenceNo);
		packet.set_hop_count((short) 0);
		packet.set_source(0);
		//broadcast it
		try{
			mote.send(TOS_BCAST_ADDR, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mote.deregisterListener(new ResultMsg(), this);
		NoMessagesReceived = 0;
		// This makes the finished batch available to dataGet.
		closed = true;
	}


	/**
	 * Message event occurs when data from Xbow sensor nodes is buffered. 
	 * The underlying TinyOS message layer will automatically call this method
	 * when data has been buffered and ready to be read. This method buffers
	 * the data, and closes the connection after ten messages. 
	 *
	 * @param dest_addr the destination address of the message
	 * @param msg the received message
	 */
	public void messageReceived(int dest_addr, Message msg) {
		System.out.println(msg);
		if (!inReceiveMsg) {
			inReceiveMsg = true;
		}
		ResultMsg rmsg = (ResultMsg) msg;
		System.err.println("get_sourceMoteID = "+rmsg.get_sourceMoteID());
		
		int[] data = rmsg.get_data();
		// Example: a first-message maximum of 2550 gives a scaling of 25, and a maximum below 100
		// gives 1. The divisor then holds for all later messages.
		if(scaling == 0)	{
			int max = 0;
			for(int i=0;i<data.length;i++)
				if(max<data[i])
					max=data[i];
			scaling = max/100;
			if(scaling == 0) scaling =1;
		}
		DataHolder holder = new DataHolder();
		for (int i=0; i < data.length; i++){
			// Zero samples are skipped, so they get no key.
			if (data[i] == 0){
			}
			else {
				// The message's data array is overwritten with the scaled value.
				data[i] = data[i]/scaling;
				
				if(currentQuery.getOperatorSensorType().contains("light"))	
				{
					System.err.println("Current query is light");
					// The key is built by string concatenation, not addition: mote 3, message 2,
					// index 5 gives "3_light_25".
					holder.set(rmsg.get_sourceMoteID()+"_light_"+NoMessagesReceived+i,data[i]);
				}else if(currentQuery.getOperatorSensorType().contains("volt")){
					System.err.println("Current query is volt");
					holder.set(rmsg.get_sourceMoteID()+"_volt_"+NoMessagesReceived+i,data[i]);				
				}else if(currentQuery.getOperatorSensorType().contains("temp")){
					System.err.println("Current query is temp");
					holder.set(rmsg.get_sourceMoteID()+"_temp_"+NoMessagesReceived+i,data[i]);				
				}
			}
				
		}
		NoMessagesReceived++;
		dataSet.add(holder);
		// The tenth message ends collection, and close stops sensing and publishes the batch.
		if (NoMessagesReceived >= 10){
			close();
		}
	}


}
