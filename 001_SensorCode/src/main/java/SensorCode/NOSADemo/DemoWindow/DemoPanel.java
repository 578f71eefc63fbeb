package SensorCode.NOSADemo.DemoWindow;

import java.awt.Panel;

class DemoPanel extends Panel {
  DemoPanel() {
    // With no layout manager, the children keep the positions set in their constructors.
    this.setLayout(null);
    // The width 196 equals C.BUTTONAREA_W.
    this.setSize(196, C.CANVAS_H);
    this.setLocation(C.SPACING, C.CANVAS_Y);
  }
}
