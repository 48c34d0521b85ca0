/*
 * Builds AChartEngine renderers: one for the whole chart and three per-series styles, a yellow
 * line with filled circular points and two identical green lines. Each call returns a new object,
 * so callers can change one without affecting the others; the chart renderer reads MAX_X at call
 * time, so MAX_X must be set beforehand.
 */
package com.health.doctor.tool;

import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class AChartOperation {
	/**
	 * Sets the visible X range and, plus one, the right edge of the pan and zoom limits; e.g. 10
	 * gives an axis from 0 to 10 and limits from 0 to 11.
	 */
	public static int MAX_X = 10;
	
	public static XYMultipleSeriesRenderer getMRenderer(){
		
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		
		mRenderer.setChartTitle("");
		mRenderer.setXAxisMin(0);
		mRenderer.setXAxisMax(MAX_X);
		mRenderer.setYAxisMin(40);
		mRenderer.setYAxisMax(150);
		mRenderer.setAxesColor(Color.BLUE);
		mRenderer.setLabelsColor(Color.BLUE);
		mRenderer.setShowGrid(true);
		mRenderer.setGridColor(Color.argb(100, 255, 255, 255));
		mRenderer.setPointSize(8);
		mRenderer.setLabelsTextSize(30);
		mRenderer.setYLabels(12);
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setYLabelsPadding(10);
		mRenderer.setShowLegend(false);
		mRenderer.setXLabelsAngle(-45);
		mRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		// Zero automatic X labels, so no numeric ticks are drawn on that axis.
		mRenderer.setXLabels(0);
	
		
		//X轴不可以拖动，Y轴可以拖动
		mRenderer.setPanEnabled(false, true);
		//可以拖动的范围
		mRenderer.setPanLimits(new double[] {0,MAX_X+1,0,230});
		//缩放的范围
		mRenderer.setZoomLimits(new double[] {0,MAX_X+1,0,230});
		mRenderer.setZoomEnabled(false,true);
		//边距
		mRenderer.setMargins(new int[] {10,90,80,30});

		// Alpha 0 makes the margin area fully transparent.
		mRenderer.setMarginsColor(Color.argb(0, 1, 1, 1));
	
		//显示背景
		mRenderer.setApplyBackgroundColor(true);
		
		return mRenderer;
	}
	
	public static XYSeriesRenderer getSRenderer_hr(){
		XYSeriesRenderer sRenderer = new XYSeriesRenderer();
		
		sRenderer.setColor(Color.YELLOW);
		sRenderer.setPointStyle(PointStyle.CIRCLE);
		sRenderer.setPointStrokeWidth(1);
		sRenderer.setFillPoints(true);
		sRenderer.setLineWidth(2);
		
		return sRenderer;
	}
	
	public static XYSeriesRenderer getSRenderer_top(){
		XYSeriesRenderer sRenderer = new XYSeriesRenderer();
		
		sRenderer.setColor(Color.GREEN);
		sRenderer.setLineWidth(2);
		
		return sRenderer;
	}
	
	
	public static XYSeriesRenderer getSRenderer_bottom(){
		XYSeriesRenderer sRenderer = new XYSeriesRenderer();
		
		sRenderer.setColor(Color.GREEN);
		sRenderer.setLineWidth(2);
		
		return sRenderer;
	}
}
