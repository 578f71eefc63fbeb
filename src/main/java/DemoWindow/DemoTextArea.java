/*
 * A text area placed at the given point and sized by the SensorML width and height, 196 by 383.
 */
package DemoWindow;

import java.awt.TextArea;

public class DemoTextArea extends TextArea {
	public DemoTextArea(int x, int y) {
		setBounds(x, y, Constants.SENSORML_W, Constants.SENSORML_H);
	}
}
