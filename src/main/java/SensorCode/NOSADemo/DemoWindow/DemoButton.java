/*
 * Creates a labelled AWT button of fixed button-area size at absolute coordinates.
 */
package SensorCode.NOSADemo.DemoWindow;

import java.awt.Button;

class DemoButton extends Button {
  public DemoButton(String caption, int x, int y) {
    this.setLabel(caption);
    // Every button shares this size, so only caption and position differ.
    this.setSize(Constants.BUTTONAREA_W, Constants.BUTTONAREA_H);
    this.setLocation(x, y);
  } 
}
