/*
 * Stand-in for MPAndroidChart 2.x (stubs/mpandroidchart), which no registry serves: only the types and
 * members the app calls.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

	public enum XAxisPosition {
		TOP, BOTTOM
	}

	public void setPosition(XAxisPosition position) {
	}

	public void setDrawLimitLinesBehindData(boolean enabled) {
	}

	public void setAvoidFirstLastClipping(boolean enabled) {
	}

	public void setAxisLineWidth(float width) {
	}

	public void resetLabelsToSkip() {
	}
}
