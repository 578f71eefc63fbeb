package SensorCode.NOSADemo.DemoWindow;

import java.awt.TextArea;

class DemoTextArea extends TextArea {
  public DemoTextArea(int x, int y) {
    // The height Constants.SENSORML_H reaches down to the window's bottom margin.
    this.setSize(Constants.BUTTONAREA_W, Constants.SENSORML_H);
    this.setLocation(x, y);
  }
}
