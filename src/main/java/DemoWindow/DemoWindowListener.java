/*
 * Declares the callbacks DemoWindow runs on each registered listener for its buttons, node choice
 * and window closing, each with a DemoWindowEvent built by the window.
 */
package DemoWindow;

/**
 * Callbacks run in the order listeners were added.
 */
public interface DemoWindowListener{
	public void onExitDemo(DemoWindowEvent we);
	public void onSubmitQuery(DemoWindowEvent we);
	public void onStopQuery(DemoWindowEvent we);
	public void onSensorMLRequest(DemoWindowEvent we);
	public void windowClosing(DemoWindowEvent we);
	/**
	 * This and the next three callbacks run for the Download, Clear Status, Init Table and List
	 * Files buttons, in that order.
	 */
	public void windowOSGi_downloadPanelActionPerformed(DemoWindowEvent we);
	public void windowStatusClearActionPerformed(DemoWindowEvent we);
	public void windowSttTableInitActionPerformed(DemoWindowEvent we);
	public void windowGdoButtonActionPerformed(DemoWindowEvent we);
}
