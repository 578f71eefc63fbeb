/*
 * A panel with no layout manager for the left column of controls, sized 196 by 603.
 */
package SensorCode.NOSADemo.DemoWindow;

import java.awt.Panel;

class DemoPanel extends Panel {
  DemoPanel() {
    this.setLayout(null);
    this.setSize(Constants.BUTTONAREA_W, Constants.CANVAS_H);
    this.setLocation(Constants.SPACING, Constants.CANVAS_Y);
  }
}
