/*
 * Draws a line chart of float values on a white grid: either one series whose title comes from the
 * leixing code, or, for leixing 6, two series on a shared scale. onSizeChanged must run before
 * onDraw because it sets the width that the column spacing comes from, while the height is fixed
 * at 600. Each onDraw recomputes margins and cell sizes, then draws the grid, title, min and max
 * labels, a circle per value, connecting lines and value labels. Both constructors leave the data
 * in lists, which is all onDraw reads.
 */
package com.health.doctor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TubiaoView extends View{
	/**
	 * Column and row counts set the cell size: widthH is viewWidth / 12, and heigthV is 600 / 20,
	 * which is 30.
	 */
	private static final int HORIZONTALNUMS = 12;
	
	private static final int VERTICALNUMS = 20;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int heigthV,widthH;
	private int marginH,marginV;
	private List<List<Float>> lists = null;
	private List<Float> list = null;
	private int leixing;
	
	Paint paint = new Paint();
	Paint paint2 = new Paint();
	Paint paint3 = new Paint();
	
	int redcolor = Color.parseColor("#ee0000");
	int greencolor = Color.parseColor("#007900");
	int bluecolor =Color.parseColor("#000051");
	
	public TubiaoView(Context context) {
		super(context);
	}
	public TubiaoView(Context context,AttributeSet attrs,int leixing,List<Float> list) {
		super(context, attrs);
		this.leixing = leixing;
		this.list = list;
		// onDraw draws from lists: the one series is its series 0
		this.lists = Collections.singletonList(list);
	}
	/**
	 * lists must hold one series, or two when leixing is 6; any other combination draws only the
	 * grid.
	 */
	public TubiaoView(Context context,AttributeSet attrs,List<List<Float>> lists,int leixing) {
		super(context, attrs);
		this.leixing = leixing;
		this.lists = lists;
		System.out.println("end1>>>"+lists.size());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Takes 788/800 of the width, so w = 800 gives 788. h is ignored, and 600 matches the
		// 600-pixel value scale used in onDraw.
		this.viewWidth =  w * 788 / 800;
		this.viewHeight = 600;
	}
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		
		System.out.println("end2>>>"+lists.size());
		paint.setColor(Color.RED);	
		//竖网格
		marginH = viewWidth%HORIZONTALNUMS/2+1;
		// Example with viewWidth 788: marginH = 788%12/2+1 = 5, marginV = 10, widthH = 65, heigthV
		// = 30, so the grid spans y 10 to 610.
		marginV = viewHeight%VERTICALNUMS/2+10;
		widthH = viewWidth/HORIZONTALNUMS;
		heigthV = viewHeight/VERTICALNUMS;
		
		paint2.setStyle(Paint.Style.FILL);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.argb(255, 104, 195, 12));
		paint2.setStrokeWidth(2.5f);
		paint2.setTextSize(13);
		
		paint3.setStyle(Paint.Style.FILL);
		paint3.setAntiAlias(true);
		paint3.setColor(Color.argb(255, 238, 121, 81));
		paint3.setStrokeWidth(2.5f);
		paint3.setTextSize(13);
		
		canvas.drawLine(marginH + widthH *0, marginV, marginH + widthH *0, marginV + heigthV * VERTICALNUMS, paint);
		canvas.drawLine(marginH + widthH *HORIZONTALNUMS, marginV, marginH + widthH *HORIZONTALNUMS, marginV + heigthV * VERTICALNUMS, paint);
		
		paint.setColor(Color.WHITE);		
		canvas.drawColor(Color.WHITE);		
		for(int i=1;i<HORIZONTALNUMS;i++){
			canvas.drawLine(marginH + widthH *i, marginV, marginH + widthH *i, marginV + heigthV * VERTICALNUMS, paint);
		}		
		
		paint.setColor(Color.argb(255, 238, 121, 81));
		//横网格
		canvas.drawLine(marginV, marginV+0, marginV + widthH * HORIZONTALNUMS, marginV+0, paint);
		canvas.drawLine(marginV, marginV + heigthV * VERTICALNUMS-2, marginV + widthH * HORIZONTALNUMS, marginV + heigthV * VERTICALNUMS-2, paint);
		paint.setColor(Color.LTGRAY);
		for(int i=1;i<VERTICALNUMS;i++){
			canvas.drawLine(marginV, marginV + heigthV *i, marginV + widthH *HORIZONTALNUMS, marginV + heigthV * i, paint);
		}
		
		//坐标颜色与画笔颜色
		paint.setColor(Color.argb(255, 79, 185, 240));
		paint.setTextSize(25f);
		System.out.println("lists.size  "+lists.size());
		System.out.println("leixing>>>  "+leixing);
		
		// Only a single series reaches this branch. leixing 6, or a code with no case below, draws
		// no title but still plots.
		if(lists.size()==1 && leixing<12){
			if(leixing==1) canvas.drawText("心脏指数变化趋势", 180, 50, paint);
			if(leixing==2) canvas.drawText("身高变化趋势", 180, 50, paint);
			if(leixing==3) canvas.drawText("体重数据变化趋势", 180, 50, paint);
			if(leixing==4) canvas.drawText("血管指数变化趋势", 180, 50, paint);
			if(leixing==5) canvas.drawText("脉搏变化趋势", 180, 50, paint);
			if(leixing==7) canvas.drawText("体脂率变化趋势", 180, 50, paint);
			if(leixing==8) canvas.drawText("骨密度变化趋势", 180, 50, paint);
			if(leixing==9) canvas.drawText("BMI变化趋势", 180, 50, paint);
			if(leixing==10) canvas.drawText("肺机能变化趋势", 180, 50, paint);
			if(leixing==11) canvas.drawText("fc变化趋势", 180, 50, paint);
			//取得最大值和最小值
			float max =lists.get(0).get(0);
			// Seeds min and max from the first value, so the series must not be empty.
			float min =lists.get(0).get(0);
			for(int i=0;i<lists.get(0).size();i++){
				if(lists.get(0).get(i) >=max) max = lists.get(0).get(i);
				if(lists.get(0).get(i) <min) min = lists.get(0).get(i);	
			}
			paint.setTextSize(20f);
			paint.setColor(Color.argb(255, 238, 121, 81));
			canvas.drawText(max+"(max)", 5, 19, paint);
			canvas.drawText(min+"(min)", 5, 580, paint);
			float d = max - min;
			// A flat series gives d = 0. Using 600 keeps the division defined, and every point
			// then sits at the bottom, because v - min is 0.
			if(d==0) d=600f;
			for(int i=0;i<lists.get(0).size();i++){
				// y = marginV + 600 - (v-min)/d*600, which puts min at y 610 and max at y 10. For
				// example, min 60, max 80 and value 70 give 10 + 600 - 300 = 310. Point i sits at
				// x = marginV + widthH*i.
				canvas.drawCircle(marginV + widthH *i, marginV+600-(lists.get(0).get(i)-min)/d*600, 7, paint2);
			}		
			for(int i=0;i<lists.get(0).size()-1;i++){
				paint.setColor(Color.argb(255, 104, 195, 12));
				paint.setStrokeWidth(5f);
				canvas.drawPoint(marginV + widthH *i, marginV+600-(lists.get(0).get(i)-min)/d*600, paint);
			}
			if(lists.get(0).size()>=2){
				paint.setColor(Color.argb(255, 104, 195, 12));
				paint.setTextSize(20f);
				int i;
				for(i=0;i<lists.get(0).size()-1;i++){
					canvas.drawLine(marginV + widthH *i, marginV+600-(lists.get(0).get(i)-min)/d*600, marginV + widthH *(i+1), marginV+600-(lists.get(0).get(i+1)-min)/d*600, paint);
					paint.setTextSize(20f);
					// Each value label goes 12 pixels below its point and 3 to the right.
					canvas.drawText(lists.get(0).get(i)+"", marginV + widthH *i+3, marginV +612 -(lists.get(0).get(i)-min)/d*600, paint);
				}
				// After the loop i is size - 1, so this labels the last value, which the loop
				// stops short of.
				canvas.drawText(lists.get(0).get(i)+"", marginV + widthH *i+3, marginV +612 -(lists.get(0).get(i)-min)/d*600, paint);
			}else{
				// A single value gets only its circle and this text, with no line.
				canvas.drawText(lists.get(0).get(0)+"", marginV +3, marginV+300, paint);
			}			
		}
		// Both series share one min and max, so their heights can be compared directly.
		if(lists.size()==2 && leixing==6){		
			

			paint.setColor(Color.argb(255, 79, 185, 240));
			if(leixing==6) canvas.drawText("血压数据趋势", 180, 50, paint);
			//取得最大值和最小值
			float maxs =lists.get(0).get(0);
			// The seeds come from different series, but both loops then scan every value, so each
			// seed only needs to be a real value from the data.
			float mins =lists.get(1).get(0);
			for(int i=0;i<lists.get(0).size();i++){
				if(lists.get(0).get(i) >=maxs) maxs = lists.get(0).get(i);
				if(lists.get(0).get(i) <mins) mins = lists.get(0).get(i);	
			}
			for(int i=0;i<lists.get(1).size();i++){
				if(lists.get(1).get(i) >=maxs) maxs = lists.get(1).get(i);
				if(lists.get(1).get(i) <mins) mins = lists.get(1).get(i);	
			}
			paint.setTextSize(20f);
			paint.setColor(Color.argb(255, 238, 121, 81));
			canvas.drawText(""+maxs+"(max)", 380, 17, paint);
			canvas.drawText(""+mins+"(min)", 380, 585, paint);
			float d = maxs - mins;
			if(d==0) d=600f;
			for(int i=0;i<lists.get(0).size()-1;i++){
				paint.setStrokeWidth(5f);
				canvas.drawPoint(marginV + widthH *i, marginV+600-(lists.get(0).get(i)-mins)/d*600, paint);
			}
			if(lists.get(0).size()>=2){
				paint.setColor(Color.argb(255, 104, 195, 12));
				paint.setTextSize(20f);
				paint.setFakeBoldText(true);
				paint3.setColor(Color.argb(255, 238, 121, 81));
				int i;
				for(i=0;i<lists.get(0).size();i++){
					canvas.drawCircle(marginV + widthH *i, marginV+600-(lists.get(0).get(i)-mins)/d*600, 7, paint2);
				}
				for(i=0;i<lists.get(0).size()-1;i++){
					canvas.drawLine(marginV + widthH *i, marginV +600-(lists.get(0).get(i)-mins)/d*600, marginV + widthH *(i+1), marginV +600-(lists.get(0).get(i+1)-mins)/d*600, paint);
					paint.setTextSize(20f);
					canvas.drawText(lists.get(0).get(i)+"", marginV + widthH *i+3, marginV +612 -(lists.get(0).get(i)-mins)/d*600, paint);
				}
				canvas.drawText(lists.get(0).get(i)+"", marginV + widthH *i+3, marginV +612 -(lists.get(0).get(i)-mins)/d*600, paint);
				// After the loop i is size - 1, so i/2 is the middle index; for example, 5 values
				// give index 2. The caption sits 103 pixels right of that point, at its label
				// height.
				canvas.drawText("收缩压", marginV + i/2*widthH+103, marginV +612 -(lists.get(0).get(i/2)-mins)/d*600, paint);
				
				paint.setColor(Color.argb(255, 238, 121, 81));
				paint.setTextSize(20f);
				paint.setFakeBoldText(true);
				int k;
				// Series 1 uses paint3 circles, and its x positions restart at marginV, so point k
				// lines up under point k of series 0.
				for(k=0;k<lists.get(1).size();k++){
					canvas.drawCircle(marginV + widthH *k, marginV+600-(lists.get(1).get(k)-mins)/d*600, 7, paint3);
				}
				for(k=0;k<lists.get(1).size()-1;k++){
					canvas.drawLine(marginV + widthH *k, marginV +600-(lists.get(1).get(k)-mins)/d*600, marginV + widthH *(k+1), marginV +600-(lists.get(1).get(k+1)-mins)/d*600, paint);
					paint.setTextSize(20f);
					canvas.drawText(lists.get(1).get(k)+"", marginV + widthH *k+3, marginV +612 -(lists.get(1).get(k)-mins)/d*600, paint);
				}
				canvas.drawText(lists.get(1).get(k)+"", marginV + widthH *k+3, marginV +612 -(lists.get(1).get(k)-mins)/d*600, paint);
				// This caption sits 100 pixels higher than the value labels (512 against 612) and
				// 133 pixels right of the middle point k/2.
				canvas.drawText("舒张压", marginV + k/2*widthH+133, marginV +512 -(lists.get(1).get(k/2)-mins)/d*600, paint);
			}else{
				// With fewer than two values in series 0, only the first value of each series is
				// printed, at fixed heights and without scaling.
				canvas.drawText(lists.get(0).get(0)+"", marginV +3, marginV+200, paint);
				canvas.drawText(lists.get(1).get(0)+"", marginV +3, marginV+210, paint);
			}			
		
					
		}
		

	}
}
