package SensorCode.NOSADemo.DemoWindow;

import java.awt.Choice;

class DemoChoice extends Choice {
  public DemoChoice(int x, int y) {
    // This matches C.BUTTONAREA_W by C.BUTTONAREA_H, so change both together.
    this.setSize(196, 20);
    this.setLocation(x, y);
  }
}
