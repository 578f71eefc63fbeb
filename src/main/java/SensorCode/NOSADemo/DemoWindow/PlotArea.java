package SensorCode.NOSADemo.DemoWindow;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A plot strip at (X, Y) of size Constants.PLOT0_W by Constants.PLOT0_H. It keeps the last plotted values so new
 * samples join onto the line.
 */
class PlotArea {
	protected int X;
	protected int Y;
	protected int W;
	protected int H;
	protected Color current; 
	int curX;
	protected int updateX;
	protected int updateY;
	protected int updateH;
	protected int updateW;

	protected int x;
	protected int y;
	protected int[] plot;

	protected boolean clicked(int xpos, int ypos) {
		// The bounds are inclusive. With X = 0 and W = 600, a click at x 599 hits and one at x 600
		// misses.
		int width = this.W - 1;
		int height = this.H - 1;
        int x1 = this.X;
        int x2 = x1 + width;
        int y1 = this.Y;
        int y2 = y1 + height;
        return ((xpos>=x1) && (xpos<=x2) && (ypos>=y1) && (ypos<=y2));
    }

	/**
	 * The parameter is the Y offset. X is always 0, and both areas take the PLOT0 size.
	 */
	protected PlotArea(int Y) {
		this.X = 0;
		this.Y = Y;
		this.W = Constants.PLOT0_W;
		this.H = Constants.PLOT0_H;
		this.curX = 0;
		initPlot(0);
 	}
 
	protected void initPlot(int initialValue) {
		int i;
        this.updateY = this.Y;
        this.updateH = this.H;
        this.x = this.X;
        this.y = this.Y;
        // plot holds W - 1 = 599 values. update stores sample j at plot[j], so newData may hold at most
        // 599 samples.
        this.plot = new int[this.W - 1]; 
        for (i = 0; i < this.plot.length; i++)
        	this.plot[i] = initialValue;
		this.curX = 0;
	} 

	protected void clip(Graphics g) {
		g.clipRect(this.updateX, this.updateY, this.updateW, this.updateH);
	}

	protected void draw(Graphics g) {
		int width = this.W - 1;              
		int height = this.H - 1;              
		g.setColor (Color.black);
		g.drawRect(this.X, this.Y, width, height);
		g.setColor (Color.red.darker().darker().darker());
		for (int i = 0; i < this.W; i++) { 
			g.drawLine(this.X + i, this.Y, this.X + i, this.Y + 1);
			g.drawLine(this.X + i, this.Y + height, this.X + i, this.Y + this.H);
		}
	} 
                                            
	// draws the samples not yet plotted, the first new one in green
	protected void update(int [] newData) {
		Graphics g = DemoApp.app.canvas.getGraphics();
		this.updateX = X;
		this.updateW = W - 1;
		this.updateY = Y + 1;
		this.updateH = H - 2;
		// The clip keeps the interior only: rows Y+1 to Y+H-2, so lines never overwrite the top or
		// bottom border.
		clip(g);
		// Drawing starts at curX, so repeated calls with a growing array draw only the new
		// samples. An array no longer than curX draws nothing.
		int first = this.curX;
		for (int j = this.curX; j < newData.length; j++) { 
	 	    if (j == first) {
				g.setColor(Color.green);
			} else {
				g.setColor(Color.red.darker().darker());
			}
			this.y = newData[j];
			// Each segment joins the previous stored value to the new sample. For j = 0 it starts
			// from plot[0], which holds the initial value.
			g.drawLine(this.x, this.Y + this.plot[j > 0 ? j - 1 : j], this.x + 1, this.Y + this.y);
			this.plot[j] = this.y;
			this.x++;
			this.curX++;
        }
    }
}
