/*
 * Event whose source is the window and which carries up to three ints; any value the chosen
 * constructor does not set reads 0. The one-int constructor stores its value as sensor.
 */
package DemoWindow;

import java.util.EventObject;

public class DemoWindowEvent extends EventObject {
	private int node;
	private int interval;
	private int sensor;

	public int getNode() {
		return node;
	}
	public int getInterval() {
		return interval;
	}
	public int getSensor() {
		return sensor;
	}

	protected DemoWindowEvent(Object source) {
		super(source);
	}

	protected DemoWindowEvent(Object source, int node, int interval, int sensor) {
		super(source);

		this.node = node;
		this.interval = interval;
		this.sensor = sensor;
	}

	protected DemoWindowEvent(Object source, int sensor) {
		super(source);

		this.sensor = sensor;
	}
}
