package DemoWindow;

/**
 * Callbacks run in the order listeners were added.
 */
public interface DemoWindowListener{
	public void onExitDemo(DemoWindowEvent we);
	public void onSubmitQuery(DemoWindowEvent we);
	public void onStopQuery(DemoWindowEvent we);
	public void onSensorMLRequest(DemoWindowEvent we);
}
