/*
 * Stand-in for achartengine (stubs/achartengine), which no registry serves: only the renderer
 * types and members tool/AChartOperation calls, keeping the settings.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

/** The settings of a chart with several series. */
public class XYMultipleSeriesRenderer {
	/**
	 * In this stub the settings are only stored; nothing reads or draws them, unlike achartengine,
	 * whose chart views render with them.
	 */
	private String chartTitle;
	private double xAxisMin;
	private double xAxisMax;
	private double yAxisMin;
	private double yAxisMax;
	private int axesColor;
	private int labelsColor;
	private boolean showGrid;
	private int gridColor;
	private float pointSize;
	private float labelsTextSize;
	private int yLabels;
	private Paint.Align yLabelsAlign;
	private float yLabelsPadding;
	private boolean showLegend;
	private float xLabelsAngle;
	private Paint.Align xLabelsAlign;
	private int xLabels;
	private double[] panLimits;
	private double[] zoomLimits;
	private int[] margins;
	private int marginsColor;
	private boolean applyBackgroundColor;
	private boolean panX;
	private boolean panY;
	private boolean zoomX;
	private boolean zoomY;

	public void setChartTitle(String chartTitle) {
		this.chartTitle = chartTitle;
	}

	public void setXAxisMin(double xAxisMin) {
		this.xAxisMin = xAxisMin;
	}

	public void setXAxisMax(double xAxisMax) {
		this.xAxisMax = xAxisMax;
	}

	public void setYAxisMin(double yAxisMin) {
		this.yAxisMin = yAxisMin;
	}

	public void setYAxisMax(double yAxisMax) {
		this.yAxisMax = yAxisMax;
	}

	public void setAxesColor(int axesColor) {
		this.axesColor = axesColor;
	}

	public void setLabelsColor(int labelsColor) {
		this.labelsColor = labelsColor;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public void setGridColor(int gridColor) {
		this.gridColor = gridColor;
	}

	public void setPointSize(float pointSize) {
		this.pointSize = pointSize;
	}

	public void setLabelsTextSize(float labelsTextSize) {
		this.labelsTextSize = labelsTextSize;
	}

	public void setYLabels(int yLabels) {
		this.yLabels = yLabels;
	}

	public void setYLabelsAlign(Paint.Align yLabelsAlign) {
		this.yLabelsAlign = yLabelsAlign;
	}

	public void setYLabelsPadding(float yLabelsPadding) {
		this.yLabelsPadding = yLabelsPadding;
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public void setXLabelsAngle(float xLabelsAngle) {
		this.xLabelsAngle = xLabelsAngle;
	}

	public void setXLabelsAlign(Paint.Align xLabelsAlign) {
		this.xLabelsAlign = xLabelsAlign;
	}

	public void setXLabels(int xLabels) {
		this.xLabels = xLabels;
	}

	public void setPanLimits(double[] panLimits) {
		this.panLimits = panLimits;
	}

	public void setZoomLimits(double[] zoomLimits) {
		this.zoomLimits = zoomLimits;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setMarginsColor(int marginsColor) {
		this.marginsColor = marginsColor;
	}

	public void setApplyBackgroundColor(boolean applyBackgroundColor) {
		this.applyBackgroundColor = applyBackgroundColor;
	}

	public void setPanEnabled(boolean x, boolean y) {
		panX = x;
		panY = y;
	}

	public void setZoomEnabled(boolean x, boolean y) {
		zoomX = x;
		zoomY = y;
	}
}
