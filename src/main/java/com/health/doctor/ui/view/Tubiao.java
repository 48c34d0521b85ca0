/*
 * Builds a centered dialog that shows one TubiaoView chart inside a vertical LinearLayout, made
 * entirely in code. Each of the two static factories creates a new dialog with the TubiaoDialog
 * style, fills it and returns it without showing it, so the caller must call show(). The dialog
 * and the chart views live in static fields, so each factory call replaces what an earlier call
 * stored.
 */
package com.health.doctor.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrizo.doctor.R;

import java.util.List;

public class Tubiao extends Dialog {
	
	/**
	 * Set by createDialog and replaced on each call.
	 */
	private  static TubiaoView tubiaoView;
	/**
	 * Set by createDialogs and replaced on each call.
	 */
	private  static TubiaoView tubiaoViews;
	private Context context = null;
	/**
	 * Holds the last dialog built by either factory; each call overwrites it.
	 */
	private static Tubiao tubiao =null;

	public Tubiao(Context context) {
		super(context);
		this.context = context;
		
	}
	public Tubiao(Context context, int theme) {
		super(context, theme);
	}
	
	
	
	/**
	 * Single-series factory: the chart fills the width, is 700 pixels tall, and uses leixing to
	 * pick its title.
	 */
	public static Tubiao createDialog(Context context,int leixing,List<Float> list){   	
		tubiao = new Tubiao(context,R.style.TubiaoDialog);
		
		LinearLayout lin1 = new LinearLayout(context);  
        lin1.setOrientation(LinearLayout.VERTICAL); 
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
                LinearLayout.LayoutParams.FILL_PARENT,  
                LinearLayout.LayoutParams.FILL_PARENT);  
        lin1.setLayoutParams(params);  
        
        tubiaoView = new TubiaoView(context,null,leixing,list);
        tubiaoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,700));
        lin1.addView(tubiaoView);
        
    	tubiao.setContentView(lin1);
    	tubiao.getWindow().getAttributes().gravity =Gravity.CENTER;
		return tubiao;
	}
	
	
	/**
	 * Multi-series factory, which takes its arguments in the reverse order of createDialog. An
	 * empty right-aligned TextView sits above a 650-pixel chart.
	 */
	public static Tubiao createDialogs(Context context,List<List<Float>> lists,int leixing){   	
		tubiao = new Tubiao(context,R.style.TubiaoDialog);
		
		LinearLayout lin1 = new LinearLayout(context);  
        lin1.setOrientation(LinearLayout.VERTICAL);
        lin1.setGravity(Gravity.CENTER);  
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(  
                LinearLayout.LayoutParams.FILL_PARENT,  
                LinearLayout.LayoutParams.FILL_PARENT);  
        lin1.setLayoutParams(params);  
        

        TextView tx = new TextView(context);
        tx.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        tx.setGravity(Gravity.RIGHT);
        
        lin1.addView(tx);
        
        System.out.println("start>>>"+lists.size());
        tubiaoViews = new TubiaoView(context,null,lists,leixing);
        tubiaoViews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,650));
        lin1.addView(tubiaoViews);
        
    	tubiao.setContentView(lin1);
    	tubiao.getWindow().getAttributes().gravity =Gravity.CENTER;
		return tubiao;
	}
	
	
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the dialog closes it, including a touch on the chart, since
		// TubiaoView here does not handle touches.
		dismiss();
		System.out.println("ontouch");
		return false;
	}
	
}
