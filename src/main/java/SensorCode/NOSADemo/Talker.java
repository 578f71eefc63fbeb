/*
 * Drives a sensor-mote demo from a desktop window by sending CmdMsg commands and logging and
 * plotting the ResultMsg replies. main copies recognised command-line arguments into the shared
 * static Properties p, then builds a Talker. The Talker wires window events to sendCommand and
 * registers itself for ResultMsg traffic. Each command takes a sequence number that persists in
 * ASAP.cfg through restoreSequenceNo and saveSequenceNo. Each result is written to the window and
 * a per-sensor log file, and may be forwarded with writeToSES.
 */
package SensorCode.NOSADemo;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.swing.JOptionPane;

import DemoWindow.*;
import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

public class Talker implements MessageListener {
	int DTA;
	boolean up;
	int SET;
	static public String[] SensorMLInfo = null;
	public boolean sensingNow = false;
	/**
	 * Shared by every static and instance method. It holds command-line settings, the sequence
	 * number, sensorML entries and the last source mote ID, and saveSequenceNo writes all of it to
	 * ASAP.cfg.
	 */
	static Properties p = new Properties();
	public static final byte SOUND_ON = 1;
	public static final byte SENSING_OFF = 2;
	public static final byte LIGHT_ON = 3;
	public static final byte TEMPERATURE_ON = 4;
	public static final byte START_SENSING = 5;
	public boolean read_log_done = false;
	public static final short TOS_BCAST_ADDR = (short) 0xffff;
	
    MoteIF mote;
    int currentNode = 0; // we're hardcoded to the first node here
    private int scaling;
    private int has_inconsistent_hierarchy;

    /**
     * Returns the stored number as a byte, so a stored 200 comes back as -56; callers mask it with
     * 0xff to recover 0..255.
     */
    public static byte restoreSequenceNo() {
		try {
			p.load(new FileInputStream("ASAP.cfg"));
		} catch (IOException e) {
			// With no readable file the result is (byte)255, which is -1, so the first command
			// gets sequence number 0.
			return (byte) 255;
		}
    	String rval = p.getProperty("sequence-no","255");
        if(rval == null)
            return (byte) 255;
        else
            return (byte) Integer.parseInt(rval);
	}

	/**
	 * Reloads the file before setting the key so entries already in ASAP.cfg are kept alongside
	 * the new value; read and write failures are ignored.
	 */
	public static void saveSequenceNo(int i) {
        try {
    		p.load(new FileInputStream("ASAP.cfg"));
		}catch (Exception e) { }

		p.setProperty("sequence-no", String.valueOf(i));

		try{
			p.store(new FileOutputStream("ASAP.cfg"), null);
		}catch (Exception e) { }		
	}

	/**
	 * Sends a CmdMsg with the next sequence number to node, or to every mote for node -1.
	 */
	public static void sendCommand(MoteIF mote, int node, byte action, int interval) throws IOException {
		// Wraps through 0..255: a stored 254 gives (byte)254 = -2, plus 1 is -1, saved as 255; the
		// next call gives 0. The number is saved before sending, so a failed send still uses it
		// up.
		byte seqno = (byte) (restoreSequenceNo() + 1);
		saveSequenceNo(seqno & 0xff);
		CmdMsg cmd = new CmdMsg();
		cmd.set_seqno(seqno);
		cmd.set_action(action);
		// The int widens to long and only its low 32 bits are written, big-endian, at bytes 7-10.
		cmd.set_args_ss_args_interval(interval);
		mote.send(node == -1 ? TOS_BCAST_ADDR : node, cmd);
	}

	/** The command that turns on a sensor: 0 light, 1 sound, 2 temperature. */
	public static byte sensorAction(int sensor) {
		// Any sensor index other than 0 or 1 selects temperature.
		switch (sensor) {
		case 0:
			return LIGHT_ON;
		case 1:
			return SOUND_ON;
		default:
			return TEMPERATURE_ON;
		}
	}

	/**
	 * Arguments may come in any order and each is checked against every prefix. Unmatched
	 * arguments are ignored.
	 */
	public static void main(String[] argv) {
    	//Parse -D options for properties 
    	for (int i = 0; i < argv.length; i++) {
    		
    		String setupRawData = "load_Rawdata";
    		String assignProperty = "assign_property:";
    		String setupTransducerLevel = "load_TransducerDocuments";
    		String getNsamples  = "-Dass_NSAMPLES=";
    		String getChannel = "-Dass_CHANNEL=";
    		String sensorID = "-Dsensor_DTA=";
    		String getInterval = "-Dass_INTERVALSIZE=";
    		String getNumIntervals = "-Dass_INTERVALS=";
    		String []parse = null;
    		
	    	// An exception from one argument skips only that argument. For example,
	    	// "-Dsensor_DTA=" splits into a single element, so parse[1] throws and DTA stays
	    	// unset.
	    	try{
		    	if(argv[i].startsWith("-Des_TRANID=")) p.setProperty("tid", argv[i].substring(12));
		    	if(argv[i].startsWith("-Des_IP=")) p.setProperty("SES_IP", argv[i].substring(8)); 
		    	if(argv[i].startsWith("-Des_PORT=")) p.setProperty("SES_PORT", argv[i].substring(10)); 
		    	if(argv[i].startsWith("-Ddoc_filename=")) p.setProperty("DOC_FILENAME", argv[i].substring(15)); 
		    	if(argv[i].startsWith(sensorID)){
		    		parse = argv[i].split("=");
		    		p.setProperty("DTA", parse[1]);	
		    	} 
		    	if(argv[i].startsWith("-Dcontact_IP=")) p.setProperty("contact_IP", argv[i].substring(13)); 
		    	if(argv[i].startsWith("-Dcontact_PORT=")) p.setProperty("contact_PORT", argv[i].substring(15)); 
		    	if(argv[i].startsWith("-Dcontact_url=")) p.setProperty("contact_url", argv[i].substring(14)); 
		    	if(argv[i].startsWith("-DcontactURL=")) p.setProperty("contacturl",argv[i].substring(13));
		    	if(argv[i].startsWith("-Dass_IP=")) p.setProperty("ass_IP", argv[i].substring(9)); 
		    	if(argv[i].startsWith("-Dass_PORT=")) p.setProperty("ass_PORT", argv[i].substring(11));
		    	if(argv[i].startsWith(setupTransducerLevel)) p.setProperty("es_configure", argv[i]);
		    	if(argv[i].startsWith(assignProperty)){ 
		    		// Only the text between the first and second colon is kept:
		    		// "assign_property:a:b" stores "a".
		    		parse = argv[i].split(":");
		    		p.setProperty("assign_property", parse[1]);
		    	}
		    	if(argv[i].startsWith(setupRawData)) p.setProperty(setupRawData, "true");
		    	if(argv[i].startsWith(getNsamples)) p.setProperty("nsamples", argv[i].substring(getNsamples.length()));
		    	if(argv[i].startsWith(getChannel)) p.setProperty("channel", argv[i].substring(getChannel.length()));
		    	if(argv[i].startsWith(getInterval)) p.setProperty("interval", argv[i].substring(getInterval.length()));
		    	if(argv[i].startsWith(getNumIntervals)) p.setProperty("intervals", argv[i].substring(getNumIntervals.length()));
		    	if(argv[i].startsWith("-Dstringparm=")) p.setProperty("stringparm", argv[i].substring(13));
		    	
		    	if(argv[i].startsWith("-Dend_TRANID=")) p.setProperty("end_TRANID", argv[i].substring(13));
		    	if(argv[i].startsWith("-Dend_IP=")) p.setProperty("end_IP", argv[i].substring(9)); 
		    	if(argv[i].startsWith("-Dend_PORT=")) p.setProperty("end_PORT", argv[i].substring(11)); 
		    	if(argv[i].startsWith("-Dat_ip=")) p.setProperty("at_IP", argv[i].substring(8)); 
		    	if(argv[i].startsWith("-Dat_port=")) p.setProperty("at_PORT", argv[i].substring(10)); 
		    	if(argv[i].startsWith("-Dclient_IP=")) p.setProperty("client_IP", argv[i].substring(12)); 	
	    	}catch(Exception e){}
    	}
		// The constructor needs DTA, so a run without -Dsensor_DTA= fails there with
		// NumberFormatException from Integer.parseInt.
		new Talker(argv);
	}

    public Talker(String[] argv) {
    	DTA = Integer.parseInt(p.getProperty("DTA"));
    	up = false;
    	SET = 0;

    	DemoWindow pw = new DemoWindow(); 
    	// add a listener to handle the window's events
    	pw.addWindowListener(new DemoWindowListener() {
            public void windowClosing(DemoWindowEvent e) {System.exit(0);}
            public void onExitDemo(DemoWindowEvent e) {System.exit(0);}
            public void onSubmitQuery(DemoWindowEvent e) {
            	currentNode = e.getNode();
            	try {
            		sendCommand(mote, currentNode, sensorAction(e.getSensor()), e.getInterval());
            	} catch (IOException ex) { pw.SensorML.append("Query not sent: " + ex.getMessage() + "\n"); }
            }
            public void onStopQuery(DemoWindowEvent e) {
            	try {
            		// The interval is 0 because only the action matters for the off command.
            		sendCommand(mote, currentNode, SENSING_OFF, 0);
            	} catch (IOException ex) { pw.SensorML.append("Stop not sent: " + ex.getMessage() + "\n"); }
            }
            public void onSensorMLRequest(DemoWindowEvent e) {
            	// the event carries the node in its sensor field
            	pw.setSensorML(p.getProperty("sensorML" + e.getSensor(), "No SensorML for node " + e.getSensor() + "\n"));
            }
            public void windowOSGi_downloadPanelActionPerformed(DemoWindowEvent e) {
            	//Pass the message to the OSGi framework: the files, without the "end" of its last answer
            	int i;
            	// Copies entries up to the first "end" or the array's end, so the count stored in
            	// contactFiles excludes the "end" marker.
            	for (i=0; i < SensorMLInfo.length && !SensorMLInfo[i].equalsIgnoreCase("end"); i++){
        			p.setProperty("sensorML"+i, SensorMLInfo[i]);
            	}
    			p.setProperty("contactFiles", String.valueOf(i));

            	BundleandService.osgi_Info = p;
    			BundleandService.osgi_infoScancomplete = true;
            }
            public void windowStatusClearActionPerformed(DemoWindowEvent e) { 
            	pw.SensorML.setText(""); 
            }
            public void windowSttTableInitActionPerformed(DemoWindowEvent e) {

            }
            public void windowGdoButtonActionPerformed(DemoWindowEvent e){
            	int i=0;
            	try{
            	if(p.getProperty("sensorML0")!=null){
            		// Rebuilds SensorMLInfo from the contactFiles entries, then expects the slot
            		// just past them to still hold "end". With contactFiles 2 and "end" at index
            		// 2, it lists both files and then END; otherwise it prints the zip message. A
            		// failing lookup in this block shows a dialog.
            		for (i=0; i < Integer.parseInt(p.getProperty("contactFiles")); i++){
            			SensorMLInfo[i] = p.getProperty("sensorML"+i);
            		}
            		if(!SensorMLInfo[i].equalsIgnoreCase("end")) pw.SensorML.append("Cannot Display Zip Files\n");
            		else{
            			for(int j=0; j<i; j++) pw.SensorML.append("File: "+SensorMLInfo[j] +"\n");
            			pw.SensorML.append("END\n");
            		}
            	}
            	}catch(NullPointerException ne){JOptionPane.showMessageDialog(pw, "URL is Null");}
            	catch(Exception exp){JOptionPane.showMessageDialog(pw, "Error in Communication with Service Provider");}
            	
            }
        });
    	BundleandService.DemoWindow_status = pw;
    	
        // Registering a ResultMsg template makes messageReceived get messages of AM type 0x0a.
        mote = new MoteIF();
        mote.registerListener(new ResultMsg(), this);
    }


    public void messageReceived(int dest_addr, Message msg) {
    	
    	DemoWindow pw = BundleandService.DemoWindow_status;
    		
		String[] transducerName = new String[2];
		transducerName[0] = "Default_Transducer";
		transducerName[1] ="ses_Default";
    	
    	
    	if (msg instanceof ResultMsg) {
    		ResultMsg m = (ResultMsg) msg;
    		String strOut = "";
    		
    		pw.UnitsText.setText("" +m.get_sourceMoteID());
    		
    		// The log line holds tab-separated channel, sample number, source mote ID and the
    		// seven 16-bit data values, each 0..65535.
    		strOut += m.get_channel() + "\t"
               + m.get_lastSampleNumber() + "\t"
               + m.get_sourceMoteID();

    		for (int i=0; i < 7; i++) {
    			strOut += "\t" + m.getElement_data(i);
    		}
    		// Stored before writeToSES because that call parses sID back from the properties.
    		p.setProperty("sID", ""+m.get_sourceMoteID());
    		pw.UnitsText.setText("" +m.get_sourceMoteID());			
    		pw.Intervals.setText(""+ m.get_lastSampleNumber());
    		pw.nsamp.setText("");

    		pw.samplesLabel.setText("" + m.get_channel());

    		// Results are plotted and forwarded only while the SubmitQuery button is disabled and
    		// the sample number is below 86; they are logged in every case.
    		if(!pw.SubmitQuery.isEnabled()){
	    		if(m.get_lastSampleNumber() < 86){
	    			try{
					pw.canvas.append(0, m.get_lastSampleNumber() , m.get_channel());
					// Without valueInfo the names stay Default_Transducer and ses_Default.
					if(p.containsKey("valueInfo")){
						transducerName[0] = p.getProperty("valueInfo");
						transducerName[1] = p.getProperty("categoryValueInfo");
					}
					// Ports come from -Dass_PORT= and -Des_PORT=. If either is missing, parseInt
					// throws NumberFormatException, so nothing is sent but the point stays
					// plotted. A NullPointerException in this block re-plots the point instead.
					pw.writeToSES(m.get_lastSampleNumber(), 10, 12345, "loss" ,"Count", p.getProperty("ass_IP"), 
							Integer.parseInt(p.getProperty("ass_PORT")), p.getProperty("tid"), transducerName, 
								Integer.parseInt(p.getProperty("sID")), Integer.parseInt(p.getProperty("SES_PORT")));
	    			}catch(NullPointerException e){ pw.canvas.append(0, m.get_lastSampleNumber() , m.get_channel()); }
	    			catch(NumberFormatException e){ /* no -Dass_PORT or -Des_PORT: plotted and logged, not sent */ }
	    		}
    		}
    		
    		// save obtained readings in a log file
    		PrintWriter out1 = null;
    		try {
    			// Opens in append mode, one file per DTA value, and closes it in finally even when
    			// println fails.
    			out1 = new PrintWriter(new BufferedWriter(new FileWriter("SensorReadings_"+p.getProperty("DTA")+".log", true)));
    			out1.println(strOut);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}finally{
    			if (out1 != null) out1.close();
    		}
    	}
    }

}
