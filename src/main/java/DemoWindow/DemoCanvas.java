/*
 * Canvas in the right column that keeps plot areas in the order they are added and, on paint,
 * draws each of them in that order. append passes one point to the area at the given index,
 * truncating the double value toward zero, and repaints.
 */
package DemoWindow;

import java.awt.Canvas;
import java.awt.Graphics;
import java.util.Vector;

public class DemoCanvas extends Canvas {
	private Vector areas;

	public void paint(Graphics g) {
		for(int i=0; i<areas.size(); i++) {
			((PlotArea)areas.elementAt(i)).draw(g);
		}
	}

	/**
	 * Sets point x of plot series (0 or 1) to y and repaints.
	 */
	public void append(int series, int x, double y) {
		((PlotArea)areas.elementAt(series)).append(x, (int)y);
		repaint();
	}

	protected void addArea(PlotArea area) {
		areas.addElement(area);
	}

	protected DemoCanvas() {
		setBounds(Constants.CANVAS_X, Constants.CANVAS_Y, Constants.CANVAS_W, Constants.CANVAS_H);
		areas = new Vector(2);
	}

}
