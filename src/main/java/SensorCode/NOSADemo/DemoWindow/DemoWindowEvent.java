/*
 * An event passed to DemoWindowListener callbacks, carrying the node, interval and sensor indices
 * of a query. Fields that the chosen constructor does not set stay 0, so exit and stop events
 * report 0 for all three.
 */
package SensorCode.NOSADemo.DemoWindow;

import java.util.EventObject;

public class DemoWindowEvent extends EventObject {
    private int node;
    private int interval;
    private int sensor;

    public int getNode() {
        return this.node;
    }

    public int getInterval() {
        return this.interval;
    }

    public int getSensor() {
        return this.sensor;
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
