/*
 * An AWT canvas, placed at the canvas position from Constants, that repaints by asking each
 * registered PlotArea to draw its frame, in the order the areas were added.
 */
package SensorCode.NOSADemo.DemoWindow;

import java.awt.Canvas;
import java.awt.Graphics;
import java.util.Vector;

class DemoCanvas extends Canvas {
  private Vector areas;

  @Override
  public void paint(Graphics g) {
    for (int i = 0; i < this.areas.size(); i++) {
      ((PlotArea) this.areas.elementAt(i)).draw(g);
    }
  } 

  protected void addArea(PlotArea newArea) {
    this.areas.addElement(newArea);
  }

  protected DemoCanvas() {
    this.areas = new Vector();
    this.setSize(Constants.CANVAS_W, Constants.CANVAS_H);
    this.setLocation(Constants.CANVAS_X, Constants.CANVAS_Y);
  }
}
