/*
 * Stand-in for MPAndroidChart 2.x (stubs/mpandroidchart), which no registry serves: only the types and
 * members the app calls.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** One line: its entries, label, colour and width, and how its values are written. */
public class LineDataSet {
	private final List<Entry> entries;
	private final String label;
	private int color = Color.BLUE;
	private float lineWidth = 1;
	private ValueFormatter valueFormatter;

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public String getLabel() {
		return label;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	/** The entry's value as the chart writes it. */
	public String format(Entry entry) {
		return valueFormatter == null ? String.valueOf(entry.getVal()) : valueFormatter.getFormattedValue(entry.getVal(), entry, 0, null);
	}

	public void setDrawCubic(boolean enabled) {
	}

	public void setCubicIntensity(float intensity) {
	}

	public void setDrawFilled(boolean enabled) {
	}

	public void setHighLightColor(int color) {
	}

	public void setDrawCircles(boolean enabled) {
	}

	public void setDrawValues(boolean enabled) {
	}

	public void setCircleSize(float size) {
	}

	public void setCircleColor(int color) {
	}

	public void setDrawCircleHole(boolean enabled) {
	}

	public void setValueTextColor(int color) {
	}
}
