/*
 * Sets up a caller-supplied LineChart for one or two series with whole-number value text and a tap
 * marker, in two modes chosen by type. Type 1 uses a fixed 0..200 left axis with grid, labels and
 * three threshold lines from xinlvdata, and draws plain lines without circles or values. Other
 * types hide the left axis, fit its range to the data and show circles and values. The constructor
 * runs ChartInit, then settingChat, then attaches MpMarkerView, which reads the same labels as the
 * x axis.
 */
package com.health.doctor.chart;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MPChart extends LineChart{
	/**
	 * Largest and smallest values over both series from the last settingChat call; they stay
	 * unchanged when both lists are empty.
	 */
	float yMaxValue;
	float yMinValue;
	private LimitLine xLine;
	private LimitLine upperLimitLine;
	private LimitLine lowerLimitLine;
	private LimitLine highLimitLine;
	/**
	 * Fixed data-set labels; nothing here reassigns them, and the hidden legend keeps them off
	 * screen.
	 */
	private String title1="平均心率";
	private String title2="运动时长";
	private DecimalFormat decf=new DecimalFormat("####");
	/**
	 * xinlvdata is read only when type is 1, and then it needs at least three values.
	 */
	public MPChart(Context context, LineChart chat, List<Entry> yVals1,
			List<Entry> yVals2,List<String> xVals,int type,float[] xinlvdata) {
		super(context);
		
		ChartInit(chat);
		settingChat(chat, yVals1,yVals2,xVals,type,xinlvdata);
		MpMarkerView mv=new MpMarkerView(context,R.layout.marker_view, xVals,type);
		chat.setMarkerView(mv);
	}
	public void ChartInit(LineChart chat){

		chat.setLogEnabled(true);
		chat.setBackgroundColor(Color.WHITE);
		chat.setDrawGridBackground(false);
		// no description text
		chat.setDescription("");

		chat.setDragEnabled(true);
		chat.setDragDecelerationEnabled(true);
		chat.setScaleXEnabled(true);
		chat.setScaleYEnabled(true);
		// no border
		chat.setDrawBorders(false);
		chat.animateX(0);
		chat.setScrollContainer(true);
		chat.setTouchEnabled(true);

		chat.setPinchZoom(false);
	}
	public void settingChat(LineChart chat,List<Entry> yVals1
			,List<Entry> yVals2,List<String> xVals,int type,final float[] xinlvdata){
		
		XAxis xAxis=chat.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setEnabled(true);
		xAxis.setDrawLabels(true);
		// Only type 1 draws the x-axis line.
		if(type==1){
			xAxis.setDrawAxisLine(true);
		}else{
			xAxis.setDrawAxisLine(false);	
		}
		xAxis.setDrawGridLines(false);
		xAxis.setDrawLimitLinesBehindData(false);
		xAxis.setTextColor(getResources().getColor(R.color.black_kehu));
		xAxis.setAvoidFirstLastClipping(true);
		YAxis yAxis=chat.getAxisRight();
		yAxis.setDrawLabels(false);
		yAxis.setTextSize(15f);
		yAxis.setDrawGridLines(false);//右侧坐标横线
		yAxis.setDrawAxisLine(false);
		YAxis leftAxis=chat.getAxisLeft();
		// Every left-axis label is truncated to an int, so 72.8 shows "72"; the labels are visible
		// only for type 1.
		leftAxis.setValueFormatter(new YAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, YAxis yAxis) {
				String data=(int)value+"";
				return data;
			}
		});


		// Pools values of both series so one axis range covers both lines; both lists must be
		// non-null here.
		List<Float> yValues=new ArrayList<Float>();
		if(yVals1.size()>0){
			for(int i=0;i<yVals1.size();i++){
		      yValues.add(yVals1.get(i).getVal());
		   }
		}
		if(yVals2.size()>0){
			for(int i=0;i<yVals2.size();i++){
				yValues.add(yVals2.get(i).getVal());
			}
		}
		if(yValues.size()>0){
			yMaxValue=Collections.max(yValues);
			yMinValue=Collections.min(yValues);
			// Other types pad by a fifth of the maximum, so 60..120 becomes 36..144; type 1
			// ignores the data and fixes 0..200, so values above 200 fall outside the view.
			if(type!=1){
                leftAxis.setAxisMaxValue(yMaxValue+yMaxValue/5);//上下留出对应的空间
                leftAxis.setAxisMinValue(yMinValue-yMaxValue/5);
            }else{
                leftAxis.setAxisMaxValue(200f);
                leftAxis.setAxisMinValue(0f);
            }


		}

		if(type==1){
			// xinlvdata[0] and [1] become green lines and [2] a red one. A shorter array throws
			// ArrayIndexOutOfBoundsException.
			// Threshold lines of an earlier setup of this chart give way to the new ones.
			leftAxis.removeAllLimitLines();
			upperLimitLine=new LimitLine(xinlvdata[0]);
			lowerLimitLine=new LimitLine(xinlvdata[1]);
			highLimitLine=new LimitLine(xinlvdata[2]);
			upperLimitLine.setLineWidth(0.1f);
			upperLimitLine.setLineColor(Color.GREEN);
			lowerLimitLine.setLineWidth(0.1f);
			lowerLimitLine.setLineColor(Color.GREEN);
			highLimitLine.setLineWidth(0.1f);
			highLimitLine.setLineColor(Color.RED);
			leftAxis.addLimitLine(upperLimitLine);
			leftAxis.addLimitLine(lowerLimitLine);
			leftAxis.addLimitLine(highLimitLine);
			leftAxis.setStartAtZero(true);
			leftAxis.setDrawGridLines(true);
			leftAxis.setDrawLabels(true);
			leftAxis.setDrawAxisLine(true);

		}
		else{
			// Non-1 types hide the left axis and drop any threshold lines left by an earlier
			// type-1 setup of the same chart.
			leftAxis.setDrawGridLines(false);
			leftAxis.setDrawAxisLine(false);
			leftAxis.setStartAtZero(false);
			leftAxis.setDrawLabels(false);
			leftAxis.removeAllLimitLines();
		}

		chat.zoom(0, 0, 0, 0);

		Legend legend=chat.getLegend();
		legend.setEnabled(false);
		LineDataSet set1=new LineDataSet(yVals1, title1);
		set1.setColor(getResources().getColor(R.color.yellow_kehu));
		
		set1.setDrawCubic(true);
		set1.setCubicIntensity(0.2f);
		set1.setLineWidth(2f);
		set1.setDrawFilled(false);
		set1.setHighLightColor(Color.TRANSPARENT);
		
		// Type 1 draws a bare line; other types add size-3 solid circles and value text.
		if(type==1){
			set1.setDrawCircles(false);
			set1.setDrawValues(false);
		}else{
			set1.setCircleSize(3f);
			set1.setCircleColor(getResources().getColor(R.color.blue));
			set1.setDrawCircleHole(false);
			set1.setDrawValues(true);
			set1.setValueTextColor(getResources().getColor(R.color.black_text));
		}
		// Value text drops the fraction by int cast, and an exact 0 prints as "0".
		set1.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry,
											int dataSetIndex, ViewPortHandler viewPortHandler) {
				String data="0";
				if(value!=0){
					data=(int)value+"";
				}
				return data;
			}
		});
		ArrayList<LineDataSet> dataSets=new ArrayList<LineDataSet>();
		dataSets.add(set1);
		// The second set is built only for a non-empty list, so an empty yVals2 yields a one-line
		// chart.
		if(yVals2!=null&&yVals2.size()>0){
			LineDataSet set2=new LineDataSet(yVals2, title2);
			set2.setColor(getResources().getColor(R.color.blue_kehu));

			set2.setDrawCubic(true);
			set2.setCubicIntensity(0.2f);
			set2.setLineWidth(2f);
			set2.setDrawFilled(false);//线条映射区域
			set2.setDrawCircles(true);//点画圈
			
			set2.setCircleColor(getResources().getColor(R.color.blue));
			set2.setDrawCircleHole(false);
			set2.setCircleSize(3f);
			set2.setDrawValues(true);//每个点的值
			set2.setHighLightColor(Color.TRANSPARENT);
			set2.setValueTextColor(getResources().getColor(R.color.black_text));
			set2.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value, Entry entry,
												int dataSetIndex, ViewPortHandler viewPortHandler) {
					String data="0";
					if(value!=0){
						data=(int)value+"";
					}
					return data;
				}
			});
			dataSets.add(set2);
		}
		
		// The marker reads the same xVals list by each entry's x index.
		LineData lineData=new LineData(xVals,dataSets);
		
		lineData.setValueTextSize(12f);
		chat.setData(lineData);

	}
	/**
	 * Tap tooltip showing "label,value", with the value rounded down to an int for type 1.
	 */
	public class MpMarkerView extends MarkerView{
		
		/**
		 * Runs after super has inflated the layout, so the text view is found.
		 */
		private TextView mContentTv=(TextView) findViewById(R.id.tv_content_marker_view);
		private List<String> xVals;
		private int type;
		public MpMarkerView(Context context, int layoutResource, List<String> xVals,int type) {
			super(context, layoutResource);
			this.xVals=xVals;
			this.type=type;
		}

		@Override
		public void refreshContent(Entry e, Highlight highlight) {
			// Type 1 shows 72.8 as "72"; other types show the raw float "72.8".
			if(type==1){
				mContentTv.setText(xVals.get(e.getXIndex())+","+(int)e.getVal());
			}else{
				mContentTv.setText(xVals.get(e.getXIndex())+","+e.getVal());
			}
		}
		@Override
		public int getXOffset(float xpos) {
			// Centres the marker horizontally on the point.
			return -(getWidth()/2);
		}

		@Override
		public int getYOffset(float ypos) {
			// Raises the marker by its full height so it sits above the point.
			return -getHeight();
		}
	}
}
