/*
 * Stand-in for MPAndroidChart 2.x (stubs/mpandroidchart), which no registry serves: only the types and
 * members the app calls.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A horizontal line at a value. */
public class LimitLine {
	private final float limit;
	private int lineColor = Color.RED;

	public LimitLine(float limit) {
		this.limit = limit;
	}

	public float getLimit() {
		return limit;
	}

	public void setLineWidth(float width) {
	}

	public void setLineColor(int color) {
		lineColor = color;
	}

	public int getLineColor() {
		return lineColor;
	}
}
