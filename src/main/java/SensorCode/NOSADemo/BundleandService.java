package SensorCode.NOSADemo;

import java.util.Properties;

import DemoWindow.DemoWindow;

/**
 * What Talker hands to the OSGi side: its settings once the download button was pressed, and its
 * window.
 */
public class BundleandService {
	public static Properties osgi_Info;
	public static boolean osgi_infoScancomplete = false;
	public static DemoWindow DemoWindow_status;
}
