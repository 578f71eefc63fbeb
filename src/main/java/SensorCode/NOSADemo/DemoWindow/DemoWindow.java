/*
 * Main demo frame: it builds the controls and two plot strips at fixed positions, turns button
 * clicks into DemoWindowListener callbacks, and tracks the selected node, interval and sensor from
 * three choice lists. Submit Query puts the window into a querying state, which disables the
 * choices and Submit Query and enables Stop Query; Stop Query reverses this. Other code feeds data
 * in through updatePlot and setSensorML. Each notification runs on a copy of the listener list
 * taken under the frame's lock, so changes to the list affect only later notifications.
 */
package SensorCode.NOSADemo.DemoWindow;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * This frame uses absolute positions from Constants and turns button clicks into DemoWindowListener
 * callbacks.
 */
public class DemoWindow extends Frame implements ActionListener, ItemListener {
	/**
	 * True between a Submit Query click and the next Stop Query click; toggleSubmitQuery is the
	 * only place it changes.
	 */
	private boolean querying = false;
	/**
	 * The selected* fields hold the raw position in each choice list, and the default* fields hold
	 * the translated index. For nodes and intervals the two are equal; for sensors the default is
	 * the column in sensorAvail.
	 */
	public int defaultNodeIndex = 0;
	public int defaultIntervalIndex = 0;
	public int defaultSensorIndex = 0;
	public int selectedNodeIndex = 0;
	public int selectedIntervalIndex = 0;
	public int selectedSensorIndex = 0;

	private String nodeItems[] = { "192.168.161.1", "192.168.161.2" };
	/**
	 * One row per entry in nodeItems and one column per entry in sensorItems; toggleSensorSelect
	 * and sensorTranslator read exactly three columns of the selected node's row.
	 */
	private boolean sensorAvail[][] = { { true, true, true }, { true, true, true } };
	private String intervalItems[] = { "60", "120", "180", "240", "300" };
	private String sensorItems[] = { "Light", "Sound", "Temperature" };

	protected PlotArea Plot0, Plot1;
	protected DemoButton ExitDemo, SubmitQuery, StopQuery;
	protected DemoChoice NodeSelect, IntervalSelect, SensorSelect;
	protected DemoTextArea SensorML;
	protected DemoCanvas canvas;
	private DemoPanel panel;
	/**
	 * Registered DemoWindowListener objects, touched only under this frame's lock in the add,
	 * remove and notify methods.
	 */
	private java.util.Vector Listeners = new java.util.Vector();
    private DemoWindowListener PI = null;

	public void actionPerformed (ActionEvent e) {
    	Object src = e.getSource();
    	if (src != null) {
			if (src == this.ExitDemo) {
				this.notifyExitDemo();
			}
			else if (src == this.SubmitQuery) {
				// The toggle runs before listeners are told, so the choices are already disabled
				// when they receive the query. The event carries the raw list positions, not the
				// translated default* values.
				this.toggleSubmitQuery();
				this.notifySubmitQuery(
					this.selectedNodeIndex,
					this.selectedIntervalIndex,
					this.selectedSensorIndex
				);
			}
			else if (src == this.StopQuery) {
				this.toggleSubmitQuery();
				this.notifyStopQuery();
			}
		}
	} 

    /**
     * Lays out and repaints the canvas, which redraws only the plot frames from PlotArea.draw and
     * not the plotted samples.
     */
    private void dumpQuery() {
        canvas.invalidate();
        canvas.repaint();
        canvas.validate();
	}

	/**
	 * The controls always mirror querying: choices and Submit Query are enabled only when idle,
	 * and Stop Query only while querying.
	 */
	private void toggleSubmitQuery() {
        this.querying = !this.querying;
        this.NodeSelect.setEnabled(!this.querying);
		this.IntervalSelect.setEnabled(!this.querying);
		this.SensorSelect.setEnabled(!this.querying);
		if (this.querying)    this.SubmitQuery.setEnabled(false);
        else                  this.SubmitQuery.setEnabled(true);
		this.StopQuery.setEnabled(this.querying);
    }

	/**
	 * Rebuilds the sensor list from the selected node's row, keeping only available sensors in
	 * table order; with every entry true, the list is Light, Sound, Temperature. If no sensor is
	 * available, Choice.getSelectedIndex returns -1, and sensorTranslator(-1) gives 0 because
	 * availableCount - 1 is already -1 at i = 0.
	 */
	private void toggleSensorSelect() {
		this.SensorSelect.removeAll();
		for (int i = 0; i < 3; i++) {
			if (this.sensorAvail[nodeTranslator(this.selectedNodeIndex)][i]) {
				this.SensorSelect.add(this.sensorItems[i]);
			}
		}
		// The rebuilt list shows its first entry: both fields follow it.
		this.selectedSensorIndex = this.SensorSelect.getSelectedIndex();
		this.defaultSensorIndex = sensorTranslator(this.selectedSensorIndex);
	}

	private int nodeTranslator(int index) {
        // node indices map one to one
        return index;
    }

	private int intervalTranslator(int index) {
        // interval indices map one to one
        return index;
    }

	// maps a position in the sensor list to the index of the n-th available sensor
	private int sensorTranslator(int index) {
		// Example with the row {false, true, true} and index 0: at i = 0 the count stays 0 and -1
		// does not match; at i = 1 the count becomes 1 and 0 matches, so the result is 1 (Sound).
		// An index beyond the available count leaves the result equal to the index.
		int result = index;
		int availableCount = 0;
		for (int i = 0; i < 3; i++) {
			if (this.sensorAvail[nodeTranslator(this.selectedNodeIndex)][i]) {
				availableCount++;
			}
			if (availableCount-1 == index) {
				result = i;                                    
				break;
			}
		}
        return result;
    }

    public void itemStateChanged(ItemEvent e) {
		Object src = e.getSource();
        if (src != null) {
			if (src == this.NodeSelect)	{
                this.selectedNodeIndex = this.NodeSelect.getSelectedIndex(); 
				this.defaultNodeIndex = nodeTranslator(this.selectedNodeIndex);
				// toggleSensorSelect reads selectedNodeIndex, so it has to run after the
				// assignment above. It also resets the sensor selection to the first entry of the
				// new list.
				toggleSensorSelect();
			}
			else if (src == this.IntervalSelect) {
				this.selectedIntervalIndex = this.IntervalSelect.getSelectedIndex();
				this.defaultIntervalIndex = intervalTranslator(this.selectedIntervalIndex);
			}
			else if (src == this.SensorSelect) {
				this.selectedSensorIndex = this.SensorSelect.getSelectedIndex();
				this.defaultSensorIndex = sensorTranslator(this.selectedSensorIndex);
			}
		}
    } 

    /**
     * areaID must equal Constants.PLOT0_Y (0) or Constants.PLOT1_Y (302). Any other ID, a missing plot or an
     * unknown sensorID returns without drawing. sensorID only gates the call and is not passed on.
     */
    public void updatePlot(int[] newData, int areaID, int sensorID) {
		if (areaID == Constants.PLOT0_Y) {
			if (this.Plot0 == null) {
				return;
    	    }
		}
		else if (areaID == Constants.PLOT1_Y) {
			if (this.Plot1 == null) {
				return;
			}
		}
		else {
			return;
		}
		// only known sensors are plotted
		switch (sensorID) {
			case Constants.LIGHT:
			case Constants.SOUND:
			case Constants.TEMPERATURE:
				break;
			default:
				return;
		}
		// Only Plot0 or Plot1 can be meant here, since every other area ID has already returned.
		if (areaID == Constants.PLOT0_Y) {
			this.Plot0.update(newData);
		}
		else this.Plot1.update(newData);
	}

    public void setSensorML(String newSensorML) {
        this.SensorML.setText(newSensorML);
		this.SensorML.invalidate();
		this.SensorML.repaint();
		this.SensorML.validate();
		// Moving the caret to 0 after setting the text shows the start of the new text rather than
		// its end.
		this.SensorML.setCaretPosition(0);
    } 

    public synchronized void addDemoWindowListener (DemoWindowListener l) {
    	Listeners.addElement(l);
	}

	public synchronized void removeDemoWindowListener (DemoWindowListener l) {
    	Listeners.removeElement(l);
    }

	/**
	 * Each control registers this frame as its listener. StopQuery starts disabled to match the
	 * initial querying value of false.
	 */
	public DemoWindow() {
		super();

        this.ExitDemo = new DemoButton("Exit NOSA Demo", Constants.EXITDEMO_X, Constants.EXITDEMO_Y);
		this.ExitDemo.addActionListener(this);

        this.SubmitQuery = new DemoButton("Submit Query", Constants.SUBMITQUERY_X, Constants.SUBMITQUERY_Y);
 		this.SubmitQuery.addActionListener(this);
 		
        this.StopQuery = new DemoButton("Stop Query", Constants.STOPQUERY_X, Constants.STOPQUERY_Y);
		this.StopQuery.addActionListener(this);
        this.StopQuery.setEnabled(false);
                
		this.NodeSelect = new DemoChoice(Constants.NODESELECT_X, Constants.NODESELECT_Y);
		for (int i = 0; i < this.nodeItems.length; i++) {
			this.NodeSelect.add(this.nodeItems[i]);
		}
		this.NodeSelect.addItemListener(this);

		this.IntervalSelect = new DemoChoice(Constants.INTERVALSELECT_X, Constants.INTERVALSELECT_Y);	
		for (int i = 0; i < this.intervalItems.length; i++) {
			this.IntervalSelect.add(this.intervalItems[i]);
		}
		this.IntervalSelect.addItemListener(this);

		this.SensorSelect = new DemoChoice(Constants.SENSORSELECT_X, Constants.SENSORSELECT_Y);	
		// Fills the sensor list for the default node 0 and sets both sensor index fields.
		toggleSensorSelect();
		this.SensorSelect.addItemListener(this);

        this.SensorML = new DemoTextArea(Constants.SENSORML_X, Constants.SENSORML_Y);

		this.panel = new DemoPanel();
        this.panel.add(this.ExitDemo);
        this.panel.add(this.SubmitQuery);
        this.panel.add(this.StopQuery);
		this.panel.add(this.NodeSelect);
		this.panel.add(this.IntervalSelect);
		this.panel.add(this.SensorSelect);
        this.panel.add(this.SensorML);
		this.add(this.panel);

		this.canvas = new DemoCanvas();

        // Each PlotArea's y position doubles as its updatePlot ID, so these must be
        // Constants.PLOT0_Y and PLOT1_Y.
        this.Plot0 = new PlotArea(Constants.PLOT0_Y);
        this.Plot1 = new PlotArea(Constants.PLOT1_Y);

		this.canvas.addArea(this.Plot0);
		this.canvas.addArea(this.Plot1);

		this.add(this.canvas);
		this.panel.validate();

		this.setLocation(0, 0);
		// With no layout manager, the panel and canvas stay at the coordinates from Constants.
		this.setLayout(null);
		this.setSize(Constants.WIDTH, Constants.HEIGHT);
		this.setResizable(false);
		this.setTitle("NOSA Demo Application");
		// The frame is shown from inside the constructor, so it appears as soon as it is created.
		this.setVisible(true);
        toFront();
		this.canvas.repaint();
	}

    /**
     * Each notify method builds one event and copies the listener list under the lock. It then
     * calls every listener outside the lock, so a listener can add or remove listeners without
     * holding up the copy.
     */
    protected void notifyExitDemo() {
        DemoWindowEvent de = new DemoWindowEvent(this);
        java.util.Vector targets;
        synchronized(this) {
            targets = (java.util.Vector) Listeners.clone();
        }
        for (int i = 0; i < targets.size(); i++) {
			((DemoWindowListener)targets.elementAt(i)).exitDemo(de);
        } 
    }

    /**
     * The three indices come from actionPerformed as raw list positions.
     */
    protected void notifySubmitQuery(int node, int interval, int sensor) {
        DemoWindowEvent de = new DemoWindowEvent(this, node, interval, sensor);
        java.util.Vector targets;
        synchronized(this) {
            targets = (java.util.Vector) Listeners.clone();
        }
        for (int i = 0; i < targets.size(); i++) {
			((DemoWindowListener)targets.elementAt(i)).submitQuery(de);
        } 
    }

    protected void notifyStopQuery() {
        DemoWindowEvent de = new DemoWindowEvent(this);
        java.util.Vector targets;
        synchronized(this) {
            targets = (java.util.Vector) Listeners.clone();
        }
        for (int i = 0; i < targets.size(); i++) {
			((DemoWindowListener)targets.elementAt(i)).stopQuery(de);
        } 
    }

    /**
     * Sends an event that carries only a sensor index; its node and interval stay 0.
     */
    protected void notifySensorMLRequest(int sensor) {
        DemoWindowEvent de = new DemoWindowEvent(this, sensor);
        java.util.Vector targets;
        synchronized(this) {
            targets = (java.util.Vector) Listeners.clone();
        }
        for (int i = 0; i < targets.size(); i++) {
			((DemoWindowListener)targets.elementAt(i)).sensorMLRequest(de);
        } 
    }
}
