/*
 * A drop-down choice sized to the button area and placed at the given coordinates.
 */
package SensorCode.NOSADemo.DemoWindow;

import java.awt.Choice;

class DemoChoice extends Choice {
  public DemoChoice(int x, int y) {
    this.setSize(Constants.BUTTONAREA_W, Constants.BUTTONAREA_H);
    this.setLocation(x, y);
  }
}
