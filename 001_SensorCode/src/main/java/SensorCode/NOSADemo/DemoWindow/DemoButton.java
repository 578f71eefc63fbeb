package SensorCode.NOSADemo.DemoWindow;

import java.awt.Button;

class DemoButton extends Button {
  public DemoButton(String caption, int x, int y) {
    this.setLabel(caption);
    // This matches Constants.BUTTONAREA_W by Constants.BUTTONAREA_H, so change both together.
    this.setSize(196, 20);
    this.setLocation(x, y);
  } 
}
