package SensorCode.NOSADemo.DemoWindow;

import java.awt.Choice;

class DemoChoice extends Choice {
  public DemoChoice(int x, int y) {
    // This matches Constants.BUTTONAREA_W by Constants.BUTTONAREA_H, so change both together.
    this.setSize(196, 20);
    this.setLocation(x, y);
  }
}
