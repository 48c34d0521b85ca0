/*
 * Stand-in for achartengine (stubs/achartengine), which no registry serves: only the renderer
 * types and members tool/AChartOperation calls, keeping the settings.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
