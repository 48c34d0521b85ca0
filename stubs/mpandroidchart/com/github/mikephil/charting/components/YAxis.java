/*
 * Stand-in for MPAndroidChart 2.x (stubs/mpandroidchart), which no registry serves: only the types and
 * members the app calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** A value axis: its range, when set, and its limit lines. */
public class YAxis extends AxisBase {
	private Float axisMinValue;
	private Float axisMaxValue;
	private final List<LimitLine> limitLines = new ArrayList<LimitLine>();

	public void setTextSize(float size) {
	}

	public void setValueFormatter(YAxisValueFormatter formatter) {
	}

	public void setStartAtZero(boolean startAtZero) {
	}

	public void setAxisMinValue(float min) {
		axisMinValue = min;
	}

	public void setAxisMaxValue(float max) {
		axisMaxValue = max;
	}

	public Float getAxisMinValue() {
		return axisMinValue;
	}

	public Float getAxisMaxValue() {
		return axisMaxValue;
	}

	public void addLimitLine(LimitLine line) {
		limitLines.add(line);
	}

	public void removeAllLimitLines() {
		limitLines.clear();
	}

	public List<LimitLine> getLimitLines() {
		return limitLines;
	}
}
