/*
 * Plain AWT panel; DemoWindow gives it a null layout and places each control by absolute bounds.
 */
package DemoWindow;

import java.awt.Panel;

class DemoPanel extends Panel {
}
