package SensorCode.NOSADemo.DemoWindow;

import java.awt.TextArea;

class DemoTextArea extends TextArea {
  public DemoTextArea(int x, int y) {
    // The height C.SENSORML_H reaches down to the window's bottom margin.
    this.setSize(C.BUTTONAREA_W, C.SENSORML_H);
    this.setLocation(x, y);
  }
}
