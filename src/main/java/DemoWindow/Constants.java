/*
 * Fixed pixel layout for the demo window: a 196-pixel-wide control column on the left, a canvas
 * with two stacked plots to its right, and the window size, all derived from a 2-pixel spacing and
 * a 20-pixel control height. Each control's position is built from the column and row values, so
 * changing SPACING, BUTTONAREA_W or BUTTONAREA_H moves every control and the canvas together. The
 * three sensor indices at the end are shared by the sensor list, the availability table and the
 * plot colors.
 */
package DemoWindow;

class Constants {
	public static final int SPACING = 2;

	//============= DEFINE EXACT BUTTON AREA WIDTH/HEIGHT
	public static final int BUTTONAREA_W = 196;
	public static final int BUTTONAREA_H = 20;
	
	//============= DEFINE EXACT PLOT WIDTH/HEIGHT
	public static final int PLOT0_H = 300;
	public static final int PLOT0_W = 600;
	public static final int PLOT1_H = 300;
	public static final int PLOT1_W = 600;
	
	//============= DEFINE COLUMN AND ROW LOCATIONS
	
	public static final int FIRSTCOLUMN = SPACING;
	/**
	 * Right column starts after the control column plus a gap on each side: 2 + 196 + 2 = 200.
	 */
	public static final int SECONDCOLUMN = SPACING + BUTTONAREA_W + SPACING;
	
	public static final int FIRSTROW = SPACING + 0;
	/**
	 * Row n sits at SPACING + (n-1) * (BUTTONAREA_H + SPACING), giving 2, 24, 46, 68, 90, 112 and
	 * 134 for rows one to seven.
	 */
	public static final int SECONDROW = SPACING + BUTTONAREA_H + SPACING;
	public static final int THIRDROW = SPACING + 2*BUTTONAREA_H + 2*SPACING;
	public static final int FOURTHROW = SPACING + 3*BUTTONAREA_H + 3*SPACING;
	public static final int FIFTHROW = SPACING + 4*BUTTONAREA_H + 4*SPACING;
	public static final int SIXTHROW = SPACING + 5*BUTTONAREA_H + 5*SPACING;
	public static final int SEVENTHROW = SPACING + 6*BUTTONAREA_H + 6*SPACING;
	
	//============= DEFINE CANVAS COORDINATES
	
	//====== Exit Demo Button ====================================================
	public static final int EXITDEMO_X = FIRSTCOLUMN;
	public static final int EXITDEMO_Y = FIRSTROW;
	
	//====== Submit Query Button =================================================
	public static final int SUBMITQUERY_X = FIRSTCOLUMN;
	public static final int SUBMITQUERY_Y = SECONDROW;
	
	//====== Stop Query Button ===================================================
	public static final int STOPQUERY_X = FIRSTCOLUMN;
	public static final int STOPQUERY_Y = THIRDROW;
	
	//====== Node Select Choice ==================================================
	public static final int NODESELECT_X = FIRSTCOLUMN;
	public static final int NODESELECT_Y = FOURTHROW;
	
	//====== Interval Select Choice ==============================================
	public static final int INTERVALSELECT_X = FIRSTCOLUMN;
	public static final int INTERVALSELECT_Y = FIFTHROW;
	
	//====== Sensor Select Choice ================================================
	public static final int SENSORSELECT_X = FIRSTCOLUMN;
	public static final int SENSORSELECT_Y = SIXTHROW;
	
	//====== Download, Clear Status, Init Table, List Files: two buttons a row ====
	public static final int HALF_W = (BUTTONAREA_W - SPACING) / 2;
	public static final int DOWNLOAD_X = FIRSTCOLUMN;
	public static final int DOWNLOAD_Y = SEVENTHROW;
	/**
	 * Right half of the column: 2 + 97 + 2 = 101.
	 */
	public static final int STATUSCLEAR_X = FIRSTCOLUMN + HALF_W + SPACING;
	/**
	 * Second row of half-width buttons, one control row below the seventh: 134 + 20 + 2 = 156.
	 */
	public static final int TABLEINIT_Y = SEVENTHROW + BUTTONAREA_H + SPACING;

	//====== Readouts of the last reading: caption and field, two a row, two rows =
	public static final int CAPTION_W = 50;
	/**
	 * A caption and its field share one half column: 97 - 50 = 47 pixels for the field.
	 */
	public static final int READOUT_W = HALF_W - CAPTION_W;
	public static final int READOUT_X = FIRSTCOLUMN;
	public static final int READOUT2_X = STATUSCLEAR_X;
	/**
	 * Readouts start one row below the half-width buttons, at 156 + 22 = 178, and take two rows.
	 */
	public static final int READOUT_Y = TABLEINIT_Y + BUTTONAREA_H + SPACING;

	//====== Sensor ML Text Area =================================================
	public static final int SENSORML_X = FIRSTCOLUMN;
	/**
	 * Text area starts below both readout rows: 178 + 2 * 22 = 222.
	 */
	public static final int SENSORML_Y = READOUT_Y + 2 * (BUTTONAREA_H + SPACING);
	
	//============= CANVAS ELEMENTS PARAMS ========================================
	
	//====== Canvas Plot 0 ======================================================
	public static final int PLOT0_X = 0;
	public static final int PLOT0_Y = 0;
	
	//====== Canvas Plot 1 ======================================================
	public static final int PLOT1_X = 0;
	/**
	 * Lower plot starts one gap below the upper one: 0 + 300 + 2 = 302, so it ends at 602.
	 */
	public static final int PLOT1_Y = PLOT0_Y + PLOT0_H + SPACING;
	
	//====== Canvas =============================================================
	public static final int CANVAS_W = PLOT0_W + 1;
	/**
	 * Height 603 holds both 300-pixel plots, the 2-pixel gap and one more pixel; the width of 601
	 * leaves room for the grid line drawn at x = 600.
	 */
	public static final int CANVAS_H = (PLOT0_H + PLOT1_H + 3);
	public static final int CANVAS_X = SECONDCOLUMN;
	public static final int CANVAS_Y = FIRSTROW;
	
	//============= WINDOW PARAMS =================================================
	
	public static final int HEIGHT = 607;
	public static final int WIDTH = 803;
	
	//====== SensorML text area =================================================
	public static final int SENSORML_H = HEIGHT - SENSORML_Y - SPACING;
	public static final int SENSORML_W = BUTTONAREA_W;
	
	//============= SENSOR TYPE ===================================================
	public static final int LIGHT = 0;
	public static final int SOUND = 1;
	public static final int TEMPERATURE = 2;
}
