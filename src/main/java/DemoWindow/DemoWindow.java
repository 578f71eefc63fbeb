/*
 * Builds the demo's AWT frame: a left column of buttons, drop-downs, readouts and a read-only text
 * area at the fixed coordinates from Constants, and a canvas on the right holding two PlotAreas.
 * Button clicks and drop-down changes arrive in actionPerformed and itemStateChanged. These update
 * the selected node, interval and sensor indices and the enabled state of the query buttons, then
 * pass the action on as a DemoWindowEvent to every registered DemoWindowListener in registration
 * order. Callers feed data back through updatePlot, setSensorML and the public text fields, and
 * writeToSES sends one reading as a text line over a TCP socket.
 */
package DemoWindow;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Vector;

public class DemoWindow extends Frame implements ActionListener, ItemListener {
   /**
    * The cast holds because this listener is only added to DemoButtons; buttons are told apart by
    * identity, not by label. Submit Query clears both plots, then sends listeners the translated
    * node, the interval in milliseconds and the sensor index, then enables Stop Query and disables
    * Submit Query. Stop Query reverses that button state before telling listeners.
    */
   public void actionPerformed(ActionEvent ae) {
      DemoButton db = (DemoButton)ae.getSource();
      System.out.println(db.getLabel());

      if (db == ExitDemo) {
	      notifyExitDemo();
      } else if (db == SubmitQuery) {
	      dumpQuery();
	      // initPlot sets Plot0's update rectangle to its whole area, so the clip limits this
	      // paint to Plot0 even though the canvas paint draws both areas.
	      Plot0.initPlot(sensorTranslator(selectedSensorIndex));
			Graphics g = canvas.getGraphics();
	      Plot0.clip(g);
			canvas.paint(g);
			g.dispose();

	      Plot1.initPlot(sensorTranslator(selectedSensorIndex));
			Graphics g1 = canvas.getGraphics();
	      Plot1.clip(g1);
			canvas.paint(g1);
			g1.dispose();

	      // Listeners hear of the query only after both plots have been cleared and recolored for
	      // the chosen sensor.
	      notifySubmitQuery(nodeTranslator(selectedNodeIndex), intervalTranslator(selectedIntervalIndex), sensorTranslator(selectedSensorIndex));
	      StopQuery.setEnabled(true);
	      querying = true;
	      toggleSubmitQuery();
      } else if(db == StopQuery) {
	      StopQuery.setEnabled(false);
	      querying = false;
	      toggleSubmitQuery();
	      notifyStopQuery();
      } else if(db == Download) {
	      notifyDownload();
      } else if(db == StatusClear) {
	      notifyStatusClear();
      } else if(db == TableInit) {
	      notifyTableInit();
      } else if(db == ListFiles) {
	      notifyListFiles();
      }
	}

	/**
	 * True from Submit Query until Stop Query; toggleSubmitQuery reads it to keep Submit Query
	 * disabled during that time.
	 */
	private boolean querying = false;
	/**
	 * Prints each selection's label followed by its translated value; for example, node index 2
	 * prints "S0: Base(0)".
	 */
	private void dumpQuery() {
		System.out.println("Node selected: "+nodeItems[selectedNodeIndex]+"("+nodeTranslator(selectedNodeIndex)+")");
		System.out.println("Interval selected: "+intervalItems[selectedIntervalIndex]+"("+intervalTranslator(selectedIntervalIndex)+")");
		System.out.println("Sensor selected: "+sensorItems[selectedSensorIndex]+"("+sensorTranslator(selectedSensorIndex)+")");
	}
	public int defaultNodeIndex = 0;
	public int defaultIntervalIndex = 0;
	public int defaultSensorIndex = 0;
	/**
	 * Every selection starts at index 0, so the node starts as "Select Node", which nodeTranslator
	 * maps to -1.
	 */
	public int selectedNodeIndex = defaultNodeIndex;
	public int selectedIntervalIndex = defaultIntervalIndex;
	public int selectedSensorIndex = defaultSensorIndex;
	private String[] nodeItems = {"Select Node", "All Nodes", "S0: Base", "S1: Sensor", "S2: Sensor"};
	/**
	 * Rows follow nodeItems indices and columns follow the sensor indices LIGHT, SOUND and
	 * TEMPERATURE; the table is filled in the constructor.
	 */
	private boolean[][] sensorAvail;

	private void toggleSubmitQuery() {
		if(querying) {
			SubmitQuery.setEnabled(false);
		} else {
			SubmitQuery.setEnabled(true);
		}
	}

	/**
	 * Relabels every sensor item for the selected node, plain when available and with " N/A"
	 * appended when not; removing and inserting at the same index keeps the item order equal to
	 * sensorItems. For example, node index 3 shows Light, Sound and "Temperature N/A". Items
	 * marked N/A can still be selected. The saved sensor index is selected again after the items
	 * are replaced.
	 */
	private void toggleSensorSelect() {
		for (int j=0;j < sensorAvail[selectedNodeIndex].length; j++) {
			if (sensorAvail[selectedNodeIndex][j]) {
				SensorSelect.remove(j);
				SensorSelect.insert(sensorItems[j], j);
			} else {
				SensorSelect.remove(j);
				SensorSelect.insert(sensorItems[j]+" N/A", j);
			}
		}
		SensorSelect.select(selectedSensorIndex);
	}

	/**
	 * Maps a node list index to the node id sent to listeners: "Select Node", "All Nodes" and any
	 * out-of-range index give -1, and indices 2 to 4 give 0 to 2.
	 */
	private int nodeTranslator(int index) {
		switch (index) {
		case 0:
		case 1:
			return -1;
		case 2:
			return 0;
		case 3:
			return 1;
		case 4:
			return 2;
		default:
			return -1;
		}
	}
		
	private String[] intervalItems = {"100 ms", "1 s", "10 s"};

	/**
	 * Interval in milliseconds for each intervalItems entry, in the same order; an unknown index
	 * gives -1.
	 */
	private int intervalTranslator(int index) {
		switch (index) {
			case 0:
				return (100);
			case 1:
				return (1000);
			case 2:
				return (10000);
			default:
				return (-1);
		}
	}

	private String[] sensorItems = {"Light", "Sound", "Temperature"};

	/**
	 * Identity, because sensorItems lists the sensors in the same order as Constants.LIGHT, SOUND
	 * and TEMPERATURE.
	 */
	private int sensorTranslator(int index) {
		return index;
	}

   /**
    * The cast holds because this listener is only added to the three DemoChoices. A node change
    * stores the new index, relabels the sensor list for that node and asks listeners for the
    * node's description using the translated id, which is -1 for the first two entries.
    */
   public void itemStateChanged(ItemEvent ie) {
	   DemoChoice dc = (DemoChoice)ie.getItemSelectable();
	   String selected = (String)ie.getItem();

	   if( dc == NodeSelect) {
		   selectedNodeIndex = dc.getSelectedIndex();
		   toggleSubmitQuery();
		   toggleSensorSelect();
		   notifySensorMLRequest(nodeTranslator(selectedNodeIndex));
	   } else if ( dc == IntervalSelect) {
		   selectedIntervalIndex = dc.getSelectedIndex();
	   } else if ( dc == SensorSelect) {
		   selectedSensorIndex = dc.getSelectedIndex();
	   }
		toggleSubmitQuery();
	}

	/**
	 * A plotNow of 0 selects Plot0 and any other value selects Plot1. update sets the plot's
	 * update rectangle to the new columns, or to the whole area after the plot wraps, so the clip
	 * redraws only that part of the canvas.
	 */
	public void updatePlot(int[] array, int plotCount, int plotNow) {	
		PlotArea Plot;
		System.out.println( "updating plot " + plotNow);
		if( plotNow == 0 )
			Plot = Plot0;
		else
			Plot = Plot1;
		Plot.update( array );
		Graphics g = canvas.getGraphics();
        Plot.clip(g);
		canvas.paint(g);
		g.dispose();
	}
	public void setSensorML(String newText) {
		SensorML.setText( newText );
	}

	/**
	 * Plot0 is the upper plot area and Plot1 the lower; both are also held by canvas, which draws
	 * them.
	 */
	protected PlotArea Plot0;
	protected PlotArea Plot1;
	protected DemoButton ExitDemo;
	public DemoButton SubmitQuery;
	protected DemoButton StopQuery;
	protected DemoChoice NodeSelect;
	protected DemoChoice IntervalSelect;
	protected DemoChoice SensorSelect;
	public DemoTextArea SensorML;
	public DemoCanvas canvas;
	protected DemoButton Download;
	protected DemoButton StatusClear;
	protected DemoButton TableInit;
	protected DemoButton ListFiles;
	/** The last reading: source mote, sample number, samples and channel value. */
	public TextField UnitsText;
	public TextField Intervals;
	public TextField nsamp;
	/**
	 * The Value readout is a plain Label rather than a read-only field, placed to the right of the
	 * Value caption on the Count row.
	 */
	public Label samplesLabel;
	private DemoPanel panel;

	/**
	 * Listeners are kept in registration order; duplicates are allowed, so a listener added twice
	 * is notified twice.
	 */
	public synchronized void addDemoWindowListener(DemoWindowListener el) {
		Listeners.addElement(el);
	}
	/**
	 * Same as addDemoWindowListener, under the name AWT uses for window listeners.
	 */
	public synchronized void addWindowListener(DemoWindowListener el) {
		addDemoWindowListener(el);
	}
	/**
	 * Vector.removeElement removes only the first occurrence of a listener that was added more
	 * than once.
	 */
	public synchronized void removeDemoWindowListener(DemoWindowListener el){
		Listeners.removeElement(el);
	}

	public DemoWindow() {
		try {
			panel = new DemoPanel();
			add(panel);
			// With no layout manager, each control keeps the bounds it is given from Constants.
			panel.setLayout(null);
			panel.setSize(Constants.WIDTH, Constants.HEIGHT);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
		ExitDemo = new DemoButton( "Exit Demo", Constants.EXITDEMO_X, Constants.EXITDEMO_Y);
		panel.add(ExitDemo);
		ExitDemo.addActionListener(this);

		SubmitQuery = new DemoButton( "Submit Query", Constants.SUBMITQUERY_X, Constants.SUBMITQUERY_Y);
		panel.add(SubmitQuery);
		SubmitQuery.addActionListener(this);

		StopQuery = new DemoButton( "Stop Query", Constants.STOPQUERY_X, Constants.STOPQUERY_Y);
		// Stop Query starts disabled; only Submit Query enables it.
		StopQuery.setEnabled(false);
		panel.add(StopQuery);
		StopQuery.addActionListener(this);

		NodeSelect = new DemoChoice( Constants.NODESELECT_X, Constants.NODESELECT_Y);
		panel.add(NodeSelect);
		// Items are added in array order, so a Choice index equals the nodeItems index that
		// nodeTranslator and sensorAvail use.
		for( int i=0;i<nodeItems.length;i++) {
			NodeSelect.add(nodeItems[i]);
		}
		NodeSelect.addItemListener(this);

		IntervalSelect = new DemoChoice( Constants.INTERVALSELECT_X, Constants.INTERVALSELECT_Y);
		panel.add(IntervalSelect);
		for(int i=0;i<intervalItems.length;i++) {
			IntervalSelect.add(intervalItems[i]);
		}
		IntervalSelect.addItemListener(this);

		SensorSelect = new DemoChoice( Constants.SENSORSELECT_X, Constants.SENSORSELECT_Y);
		panel.add(SensorSelect);
		for(int i=0;i<sensorItems.length;i++) {
			SensorSelect.add(sensorItems[i]);
		}
		// Five node rows by three sensor columns, all false at creation: "Select Node" and "S0:
		// Base" have no sensors, "All Nodes" has Sound only, "S1: Sensor" has Light and Sound, and
		// "S2: Sensor" has Sound and Temperature.
		sensorAvail = new boolean[nodeItems.length][Constants.TEMPERATURE+1];
		sensorAvail[0][Constants.LIGHT] = false;
		sensorAvail[0][Constants.SOUND] = false;
		sensorAvail[0][Constants.TEMPERATURE] = false;
		sensorAvail[1][Constants.LIGHT] = false;
		sensorAvail[1][Constants.SOUND] = true;
		sensorAvail[1][Constants.TEMPERATURE] = false;
		sensorAvail[2][Constants.LIGHT] = false;
		sensorAvail[2][Constants.SOUND] = false;
		sensorAvail[2][Constants.TEMPERATURE] = false;
		sensorAvail[3][Constants.LIGHT] = true;
		sensorAvail[3][Constants.SOUND] = true;
		sensorAvail[3][Constants.TEMPERATURE] = false;
		sensorAvail[4][Constants.LIGHT] = false;
		sensorAvail[4][Constants.SOUND] = true;
		sensorAvail[4][Constants.TEMPERATURE] = true;
		// At this point the node index is 0, so all three sensors are first shown as N/A.
		toggleSensorSelect();
		toggleSubmitQuery();
		SensorSelect.addItemListener(this);

		Download = new DemoButton( "Download", Constants.DOWNLOAD_X, Constants.DOWNLOAD_Y);
		StatusClear = new DemoButton( "Clear Status", Constants.STATUSCLEAR_X, Constants.DOWNLOAD_Y);
		TableInit = new DemoButton( "Init Table", Constants.DOWNLOAD_X, Constants.TABLEINIT_Y);
		ListFiles = new DemoButton( "List Files", Constants.STATUSCLEAR_X, Constants.TABLEINIT_Y);
		DemoButton[] half = {Download, StatusClear, TableInit, ListFiles};
		for (int i = 0; i < half.length; i++) {
			// Each of the four buttons is created at full width and then narrowed to 97 pixels so
			// that two fit in one row, at x = 2 and x = 101.
			half[i].setSize(Constants.HALF_W, Constants.BUTTONAREA_H);
			panel.add(half[i]);
			half[i].addActionListener(this);
		}
		// Four captioned readouts, two per row at x = 2 and 101, on rows y = 178 and 200.
		UnitsText = readout("Mote", Constants.READOUT_X, Constants.READOUT_Y);
		Intervals = readout("Sample", Constants.READOUT2_X, Constants.READOUT_Y);
		nsamp = readout("Count", Constants.READOUT_X, Constants.READOUT_Y + Constants.BUTTONAREA_H + Constants.SPACING);
		// panel.add returns the component it added, so setBounds places the new Value caption
		// directly.
		panel.add(new Label("Value")).setBounds(Constants.READOUT2_X, nsamp.getY(), Constants.CAPTION_W, Constants.BUTTONAREA_H);
		samplesLabel = new Label();
		samplesLabel.setBounds(Constants.READOUT2_X + Constants.CAPTION_W, nsamp.getY(), Constants.READOUT_W, Constants.BUTTONAREA_H);
		panel.add(samplesLabel);
		// Closing the window only notifies listeners; this handler does nothing else to the frame.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				notifyWindowClosing();
			}
		});

		SensorML = new DemoTextArea( Constants.SENSORML_X, Constants.SENSORML_Y);
		SensorML.setText("Select node to start");
		SensorML.setEditable(false);
		panel.add( SensorML);
	
		// Plot0 is added first, so canvas area index 0 is the upper plot and index 1 the lower one
		// for DemoCanvas.append.
		canvas = new DemoCanvas();
		Plot0 = new PlotArea(0);
		canvas.addArea(Plot0);
		Plot0.initPlot(sensorTranslator(selectedSensorIndex));
		Plot1 = new PlotArea(1);
		canvas.addArea(Plot1);
		Plot1.initPlot(sensorTranslator(selectedSensorIndex));
		panel.add(canvas);
		pack();
	
		setLocation(200,200);
		show();
		// Forces an initial paint of the panel once the frame is shown.
		Graphics g = panel.getGraphics();
		panel.paint(g);
		g.dispose();
	}

	/**
	 * Each notify method builds one event, shares it with every listener and calls them in
	 * registration order; an exception from a listener ends the loop, so later listeners are not
	 * called.
	 */
	protected void notifyExitDemo() {
		DemoWindowEvent event = new DemoWindowEvent(this);

		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).onExitDemo(event);

		}
	}
	protected void notifySubmitQuery(int nodeSelected, int intervalSelected, int sensorSelected) {
		DemoWindowEvent event = new DemoWindowEvent(this, nodeSelected, intervalSelected, sensorSelected);

		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).onSubmitQuery(event);
		}
	}
	protected void notifyStopQuery() {
		DemoWindowEvent event = new DemoWindowEvent(this);

		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).onStopQuery(event);
		}
	}
	protected void notifySensorMLRequest(int nodeSelected) {
		// The single-int constructor stores the translated node id in the event's sensor field, so
		// listeners read it with getSensor, while getNode and getInterval return 0.
		DemoWindowEvent event = new DemoWindowEvent(this, nodeSelected);
		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).onSensorMLRequest(event);
		}
	}
	protected void notifyWindowClosing() {
		DemoWindowEvent event = new DemoWindowEvent(this);
		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).windowClosing(event);
		}
	}
	/**
	 * Download, Clear Status, Init Table and List Files each map to one listener callback with an
	 * event that carries only the source.
	 */
	protected void notifyDownload() {
		DemoWindowEvent event = new DemoWindowEvent(this);
		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).windowOSGi_downloadPanelActionPerformed(event);
		}
	}
	protected void notifyStatusClear() {
		DemoWindowEvent event = new DemoWindowEvent(this);
		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).windowStatusClearActionPerformed(event);
		}
	}
	protected void notifyTableInit() {
		DemoWindowEvent event = new DemoWindowEvent(this);
		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).windowSttTableInitActionPerformed(event);
		}
	}
	protected void notifyListFiles() {
		DemoWindowEvent event = new DemoWindowEvent(this);
		for( int i=0; i < Listeners.size(); i++) {
			((DemoWindowListener)Listeners.elementAt(i)).windowGdoButtonActionPerformed(event);
		}
	}

	/** A read-only text field with its caption to the left. */
	private TextField readout(String caption, int x, int y) {
		// The caption takes the first 50 pixels and the field the following 47, so one pair fills
		// a 97-pixel half column.
		panel.add(new Label(caption)).setBounds(x, y, Constants.CAPTION_W, Constants.BUTTONAREA_H);
		TextField field = new TextField();
		field.setEditable(false);
		field.setBounds(x + Constants.CAPTION_W, y, Constants.READOUT_W, Constants.BUTTONAREA_H);
		panel.add(field);
		return field;
	}

	/**
	 * Sends one reading to the SES at ip:port as one tab-separated text line: value, a, b,
	 * property, units, transaction id, the transducer names, sensor id and SES port. A failure is
	 * reported in the text area and returns false.
	 */
	public boolean writeToSES(int value, int a, int b, String property, String units, String ip, int port,
			String tid, String[] transducerName, int sensorID, int sesPort) {
		// For example, value 512, a 3, b 7, "light", "lux", "t1", names {"n1"}, sensor 4 and SES
		// port 9000 give 512 3 7 light lux t1 n1 4 9000, separated by tabs. An empty names array
		// adds nothing between the transaction id and the sensor id, and a null array throws
		// NullPointerException, which is not caught.
		String line = value + "\t" + a + "\t" + b + "\t" + property + "\t" + units + "\t" + tid;
		for (int i = 0; i < transducerName.length; i++) {
			line += "\t" + transducerName[i];
		}
		line += "\t" + sensorID + "\t" + sesPort;
		try {
			// A new connection is opened for every reading; the line is encoded as UTF-8 and ends
			// with the platform line separator, and closing the writer flushes it. PrintWriter
			// does not throw on write errors, so the catch only sees failures from opening the
			// socket, getting its stream or closing it.
			Socket socket = new Socket(ip, port);
			PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
			out.println(line);
			out.close();
			socket.close();
			return true;
		} catch (IOException e) {
			// The failure is appended after the existing text, so earlier messages stay visible.
			SensorML.append("SES " + ip + ":" + port + ": " + e.getMessage() + "\n");
			return false;
		}
	}
	/**
	 * Registered DemoWindowListeners in registration order, read by every notify method.
	 */
	private Vector Listeners = new Vector();
	private DemoWindowListener PI;
}
