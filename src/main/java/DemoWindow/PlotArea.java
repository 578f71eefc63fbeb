/*
 * Keeps one bar plot as an array of per-column heights and draws it into its own rectangle of the
 * canvas. initPlot picks the color for a sensor and empties the plot, update appends a batch of
 * values, and append sets a single column. Each of these records an update rectangle, and clip
 * applies it to a Graphics before the canvas paints, so only the changed part is redrawn. The
 * canvas calls draw for every area on each paint.
 */
package DemoWindow;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Arrays;

class PlotArea {

	protected int X;
	protected int Y;
	protected int W;
	protected int H;
	protected Color current;

	/**
	 * The inequalities are strict, so points on the border of the area count as outside.
	 */
	protected boolean clicked(int x, int y) {
		if(x > X && x < X+W && y > Y && y < Y+H) {
			return true;
		}
		return false;
	}

	/**
	 * An id of 0 gives the upper plot and any other id the lower one; the bar baseline (x, y) is
	 * the area's bottom-left corner, for example y = 302 + 300 = 602 for the lower plot.
	 */
	protected PlotArea(int id) {
		if( id == 0) {
			X = Constants.PLOT0_X;
			Y = Constants.PLOT0_Y;
			H = Constants.PLOT0_H;
			W = Constants.PLOT0_W;
		} else {
			X = Constants.PLOT1_X;
			Y = Constants.PLOT1_Y;
			H = Constants.PLOT1_H;
			W = Constants.PLOT1_W;
		}
		x = X;
		y = Y+H;
	}

	protected void initPlot(int sensorIndex) {
		if (sensorIndex == Constants.LIGHT) {
			current = Color.yellow;
		} else if (sensorIndex == Constants.SOUND) {
			current = Color.green;
		} else if (sensorIndex == Constants.TEMPERATURE) {
			current = Color.red;
		}
		updateX = X;
		updateY = Y;
		updateW = W;
		updateH = H;
		curX = 0;
		// Setting curX to 0 makes draw show no bars; the fill value H+Y does not appear until
		// those columns are counted again.
		Arrays.fill(plot, H+Y);
	}

	protected void clip(Graphics g) {
		g.clipRect(updateX, updateY, updateW, updateH);
	}
	/**
	 * Each column i below curX is a vertical line rising plot[i] pixels from the baseline; for
	 * example, a value of 100 in the lower plot runs from y = 602 up to 502. The grid lines every
	 * 30 pixels are drawn after the bars, so they lie on top of them.
	 */
	protected void draw(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(X, Y, W, H);
		g.setColor(current);
		for (int i = 0; i < curX; i++) {
			g.drawLine(x+i, y, x+i, y-plot[i]);
		}
		for (int i = 0; i <= H; i+=30) {
			g.drawLine(X, Y+i, X+W, Y+i);
		}
		for (int i = 0; i <= W; i+=30) {
			g.drawLine(X+i, Y, X+i, Y+H);			
		}
	}
	int curX = 0;
	protected int updateX;
	protected int updateY;
	protected int updateH;
	protected int updateW;
	protected int x;
	protected int y;
	/**
	 * The batch must fit in the columns left, since plot[curX++] throws
	 * ArrayIndexOutOfBoundsException past the array's end. The update rectangle covers only the
	 * new columns, from X + curX for array.length pixels.
	 */
	protected void update(int[] array) {
		updateX = X+curX;
		updateY = Y;
		updateW = array.length;
		updateH = H;
		for (int i=0; i<array.length; i++) {
			plot[curX++] = array[i];
		}
		// near the right edge: keep the last quarter of the points and redraw the whole area
		if (W - curX <= array.length) {
			int[] newplot = new int[W];
			int newplotpts = W/4;
			int copystart = curX - newplotpts;
			Arrays.fill(newplot, H+Y);
			System.arraycopy(plot, copystart, newplot, 0, newplotpts);
			plot = newplot;
			curX = newplotpts;
			updateX = X;
			updateW = W;
		}
	}
	/**
	 * Sets the bar at column x; the plot shows columns up to the highest one set, and the columns
	 * skipped on the way get no bar.
	 */
	protected void append(int x, int value) {
		if (x > curX) {
			// Columns between the old end and x are set to 0 so they draw as empty; for example,
			// with curX 3 and x 6, columns 3 to 5 become 0, column 6 takes the value and curX
			// becomes 7.
			Arrays.fill(plot, curX, x, 0);
		}
		plot[x] = value;
		// Setting a column below curX changes its value without shortening the plot.
		if (x >= curX) {
			curX = x + 1;
		}
		// The whole width is marked for redraw, because the change can lie anywhere in the plot.
		updateX = X;
		updateW = W;
	}
	/**
	 * One height per pixel column, sized from the upper plot's width, which both plots share.
	 */
	protected int[] plot = new int[Constants.PLOT0_W];
}
