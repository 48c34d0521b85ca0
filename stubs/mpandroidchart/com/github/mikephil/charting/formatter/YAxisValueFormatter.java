/*
 * Stand-in for MPAndroidChart 2.x (stubs/mpandroidchart), which no registry serves: only the types and
 * members the app calls.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
	String getFormattedValue(float value, YAxis yAxis);
}
