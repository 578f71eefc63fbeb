/*
 * Pixel geometry for the demo window: a 196-pixel column of controls on the left and, to its
 * right, a canvas holding two stacked 600 by 300 plot strips, with the frame size derived from
 * both. Every layout value is built from SPACING and the area sizes, so changing one of those
 * moves everything that depends on it. The last three values are the sensor IDs that
 * DemoWindow.updatePlot accepts.
 */
package SensorCode.NOSADemo.DemoWindow;

class Constants {
  public static final int SPACING = 2;
  public static final int BUTTONAREA_W = 196;
  public static final int BUTTONAREA_H = 20;
  public static final int PLOT0_H = 300;
  public static final int PLOT0_W = 600;
  public static final int PLOT1_H = 300;
  public static final int PLOT1_W = 600;

  public static final int FIRSTCOLUMN  = Constants.SPACING;
  /**
   * SECONDCOLUMN = 2 + 196 + 2 = 200, the same x as CANVAS_X.
   */
  public static final int SECONDCOLUMN = Constants.SPACING + Constants.BUTTONAREA_W + Constants.SPACING;

  public static final int FIRSTROW  = Constants.SPACING;
  /**
   * Row n sits at SPACING + (n - 1) * (BUTTONAREA_H + SPACING), which gives y = 2, 24, 46, 68, 90,
   * 112 and 134 for the seven rows.
   */
  public static final int SECONDROW = Constants.SPACING + (Constants.BUTTONAREA_H * 1) + (1 * Constants.SPACING);
  public static final int THIRDROW  = Constants.SPACING + (Constants.BUTTONAREA_H * 2) + (2 * Constants.SPACING);
  public static final int FOURTHROW = Constants.SPACING + (Constants.BUTTONAREA_H * 3) + (3 * Constants.SPACING);
  public static final int FIFTHROW  = Constants.SPACING + (Constants.BUTTONAREA_H * 4) + (4 * Constants.SPACING);
  public static final int SIXTHROW  = Constants.SPACING + (Constants.BUTTONAREA_H * 5) + (5 * Constants.SPACING);
  public static final int SEVENTHROW= Constants.SPACING + (Constants.BUTTONAREA_H * 6) + (6 * Constants.SPACING);

  public static final int EXITDEMO_X = FIRSTCOLUMN;
  public static final int EXITDEMO_Y = FIRSTROW;

  public static final int SUBMITQUERY_X = FIRSTCOLUMN;
  public static final int SUBMITQUERY_Y = SECONDROW;

  public static final int STOPQUERY_X = FIRSTCOLUMN;
  public static final int STOPQUERY_Y = THIRDROW;

  public static final int NODESELECT_X = FIRSTCOLUMN;
  public static final int NODESELECT_Y = FOURTHROW;

  public static final int INTERVALSELECT_X = FIRSTCOLUMN;
  public static final int INTERVALSELECT_Y = FIFTHROW;

  public static final int SENSORSELECT_X = FIRSTCOLUMN;
  public static final int SENSORSELECT_Y = SIXTHROW;

  public static final int SENSORML_X = FIRSTCOLUMN;
  public static final int SENSORML_Y = SEVENTHROW;

  public static final int PLOT0_X = 0;
  public static final int PLOT0_Y = 0;

  public static final int PLOT1_X = 0;
  /**
   * PLOT1_Y = 300 + 2 = 302. DemoWindow.updatePlot uses the y values 0 and 302 as the IDs that
   * pick a plot, so two plots must never share a y.
   */
  public static final int PLOT1_Y = Constants.PLOT0_H + (1 * Constants.SPACING);

  /**
   * CANVAS_W = 601 and CANVAS_H = 300 + 300 + 2 + 1 = 603, one pixel beyond the plots in each
   * direction.
   */
  public static final int CANVAS_W = Constants.PLOT0_W + 1;
  public static final int CANVAS_H = Constants.PLOT0_H + Constants.PLOT1_H + (1 * Constants.SPACING) + 1;
  public static final int CANVAS_X = Constants.SPACING + Constants.BUTTONAREA_W + Constants.SPACING;
  public static final int CANVAS_Y = Constants.SPACING;

  /**
   * HEIGHT = 2 + 603 + 2 = 607 and WIDTH = 200 + 601 + 2 = 803, the canvas plus a margin on each
   * side.
   */
  public static final int HEIGHT = Constants.CANVAS_Y + Constants.CANVAS_H + Constants.SPACING;
  public static final int WIDTH = Constants.CANVAS_X + Constants.CANVAS_W + Constants.SPACING;
  
  /**
   * SENSORML_H = 607 - 134 - 2 = 471.
   */
  public static final int SENSORML_H = Constants.HEIGHT - Constants.SEVENTHROW - Constants.SPACING;
  public static final int SENSORML_W = Constants.BUTTONAREA_W;

  /**
   * These IDs match the positions in DemoWindow's sensor list: Light, Sound, Temperature.
   */
  public static final int LIGHT = 0;
  public static final int SOUND = 1;
  public static final int TEMPERATURE = 2;
}
