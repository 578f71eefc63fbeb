/*
 * Builds a JFreeChart line chart of lux readings against a running sample index. createDataset and
 * addToDataSeries turn maps of int arrays into series points and share the increment counter, so x
 * values keep rising across calls until setIncrement resets them. A series appears only once it is
 * in the collection from getDataSet, because that collection is what getChart plots when it first
 * builds the chart.
 */
package org.selmeren.demo.sps;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class SCSChartProcessor {
	private JFreeChart chart;
	private int increment = 0;
	private XYSeriesCollection dataset;

	private JFreeChart createChart(XYDataset dataset) {

		JFreeChart chart = ChartFactory.createXYLineChart("SCS Chart", // chart
				// title
				"TIME", // x axis label
				"LUX", // y axis label
				dataset, // data
				PlotOrientation.VERTICAL,
				true, //include legend
				true,
				false
				);

		chart.setBackgroundPaint(java.awt.Color.white);
		// Overrides the legend flag passed above, so no legend is shown.
		chart.removeLegend();

		XYPlot plot = chart.getXYPlot();
		plot.setBackgroundPaint(Color.lightGray);
		plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);

		XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
		plot.setRenderer(renderer);
		NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

		return chart;
	}

	public XYSeries createDataset(HashMap dataMap) {
		XYSeries series1 = null;
		Iterator keyIterator = dataMap.keySet().iterator();
		String key = null;
		int[] values = null;

		series1 = new XYSeries("1");
		int j = 1;
		// HashMap keys come out in no fixed order, so points from several keys are numbered in
		// that order, not by key. Each key must be a String and each value an int[], or the casts
		// throw.
		while(keyIterator.hasNext()) {
			key = (String)keyIterator.next();
			values = (int[])dataMap.get(key);
			for(int i = 0; i < values.length; i++) {
				// Zero and negative readings are skipped and do not advance the x index. For
				// example, {4, 0, 7} with increment 2 adds (2,4) and (3,7) and leaves increment at
				// 4.
				if(values[i] > 0) {
					series1.add(increment, values[i]);
					increment++;
				}
			}
		}

		return series1;
	}

	public void addToDataSeries(XYSeries series, HashMap dataMap) {
		Iterator keyIterator = dataMap.keySet().iterator();
		String key = null;
		int[] values = null;

		int j = 1;
		while(keyIterator.hasNext()) {
			key = (String)keyIterator.next();
			values = (int[])dataMap.get(key);

			for(int i = 0; i < values.length; i++) {
				if(values[i] > 0) {
					series.add(increment, values[i]);
					increment++;
				}
			}
		}
	}

	public XYSeriesCollection getDataSet() {
		if(dataset == null) {
			dataset = new XYSeriesCollection();
		}
		return dataset;
	}

	public JFreeChart getChart()
	{
		if(chart == null)
		{
			chart = createChart(getDataSet());
		}
		return chart;
	}

	public void setChart(JFreeChart chart)
	{
		this.chart = chart;
	}

	public int getIncrement()
	{
		return increment;
	}

	public void setIncrement(int increment)
	{
		this.increment = increment;
	}
}
