/*
 * A drop-down list placed at the given point with the fixed 196 by 20 control size.
 */
package DemoWindow;

import java.awt.Choice;

class DemoChoice extends Choice {
	public DemoChoice(int x, int y) {
		setBounds(x, y, Constants.BUTTONAREA_W, Constants.BUTTONAREA_H);
	}
}
