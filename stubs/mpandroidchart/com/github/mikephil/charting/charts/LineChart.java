/*
 * Stand-in for MPAndroidChart 2.x (stubs/mpandroidchart), which no registry serves: only the types and
 * members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** A line chart: keeps its data and draws each data set as a plain line with its values, and the left axis' limit lines. */
public class LineChart extends View {
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private LineData data;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This method and the other empty setters here ignore their arguments, unlike MPAndroidChart,
	 * which applies them.
	 */
	public void setLogEnabled(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setDescription(String description) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setDragDecelerationEnabled(boolean enabled) {
	}

	public void setScaleXEnabled(boolean enabled) {
	}

	public void setScaleYEnabled(boolean enabled) {
	}

	public void setDrawBorders(boolean enabled) {
	}

	/**
	 * No animation runs, unlike MPAndroidChart, where animateX animates the drawing.
	 */
	public void animateX(int durationMillis) {
	}

	public void setTouchEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void zoom(float scaleX, float scaleY, float x, float y) {
	}

	public void setMarkerView(MarkerView markerView) {
	}

	public void setVisibleXRangeMaximum(float range) {
	}

	public void moveViewToX(float xIndex) {
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	public LineData getData() {
		return data;
	}

	public void setData(LineData data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Unlike MPAndroidChart, this stub never draws the legend, grid, description, right axis
		// or x-axis settings. Only the left axis' min, max and limit lines shape the picture.
		if (data == null || data.getXVals().isEmpty()) {
			return;
		}
		float min = Float.MAX_VALUE;
		float max = -Float.MAX_VALUE;
		for (LineDataSet set : data.getDataSets()) {
			for (Entry entry : set.getEntries()) {
				min = Math.min(min, entry.getVal());
				max = Math.max(max, entry.getVal());
			}
		}
		if (axisLeft.getAxisMinValue() != null) {
			min = axisLeft.getAxisMinValue();
		}
		if (axisLeft.getAxisMaxValue() != null) {
			max = axisLeft.getAxisMaxValue();
		}
		if (max <= min) {
			max = min + 1;
		}
		float pad = 24;
		float width = getWidth() - 2 * pad;
		float height = getHeight() - 2 * pad;
		int count = Math.max(data.getXVals().size() - 1, 1);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
		for (LimitLine line : axisLeft.getLimitLines()) {
			float y = pad + height - (line.getLimit() - min) / (max - min) * height;
			paint.setColor(line.getLineColor());
			canvas.drawLine(pad, y, pad + width, y, paint);
		}
		for (LineDataSet set : data.getDataSets()) {
			paint.setColor(set.getColor());
			paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
			float lastX = 0;
			float lastY = 0;
			for (int i = 0; i < set.getEntries().size(); i++) {
				Entry entry = set.getEntries().get(i);
				float x = pad + entry.getXIndex() * width / count;
				float y = pad + height - (entry.getVal() - min) / (max - min) * height;
				if (i > 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				canvas.drawCircle(x, y, 3 * getResources().getDisplayMetrics().density, paint);
				canvas.drawText(set.format(entry), x, y - 8, paint);
				lastX = x;
				lastY = y;
			}
		}
		paint.setColor(Color.DKGRAY);
		for (int i = 0; i < data.getXVals().size(); i++) {
			canvas.drawText(data.getXVals().get(i), pad + i * width / count - pad / 2, getHeight() - 4, paint);
		}
	}
}
