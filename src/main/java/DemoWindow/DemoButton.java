/*
 * An AWT button placed at the given point with the fixed 196 by 20 control size.
 */
package DemoWindow;

import java.awt.Button;

public class DemoButton extends Button {
	public DemoButton(String lab, int x, int y) {
		super(lab);
		setBounds(x, y, Constants.BUTTONAREA_W, Constants.BUTTONAREA_H);
	}
}
