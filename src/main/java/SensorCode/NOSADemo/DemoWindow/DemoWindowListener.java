package SensorCode.NOSADemo.DemoWindow;

/**
 * What DemoWindow raises from its controls.
 */
public interface DemoWindowListener {
    public void exitDemo(DemoWindowEvent e);
    public void submitQuery(DemoWindowEvent e);
    public void stopQuery(DemoWindowEvent e);
    public void sensorMLRequest(DemoWindowEvent e);
}
