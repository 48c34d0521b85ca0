/*
 * Stand-in for achartengine (stubs/achartengine), which no registry serves: only the renderer
 * types and members tool/AChartOperation calls, keeping the settings.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/** How one series is drawn. */
public class XYSeriesRenderer {
	private int color;
	private PointStyle pointStyle;
	private float pointStrokeWidth;
	private boolean fillPoints;
	private float lineWidth;

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public void setPointStrokeWidth(float width) {
		pointStrokeWidth = width;
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}
}
