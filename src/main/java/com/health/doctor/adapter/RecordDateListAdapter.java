/*
 * Shows date labels as list rows and turns a tap into a message for a history screen. Each entry
 * is a String[] whose element 0 is the label and element 1 a flag. type picks the target: 0 sends
 * to HistoryRecordActivity, anything else to HistoryRecord1Activity, each through its static
 * instance's generalHandler. setData must run before the list is queried, since list starts null.
 */
package com.health.doctor.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.ui.HistoryRecord1Activity;
import com.health.doctor.ui.HistoryRecordActivity;

import java.util.ArrayList;

public class RecordDateListAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private ArrayList<String[]> list = null;
	private LayoutInflater layoutInflater;
	private int type=0;//0:HistoryRecordActivity，其他：HistoryRecord1Activity
	
	/*
	 * 事件数据初始化
	 */
	public void setData(ArrayList<String[]> lst) {
		list = lst;
	}

	/**
	 * 构造器
	 */
	public RecordDateListAdapter(Context context,int type) {
		this.context = context;
		this.type = type;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.recode_datelist, null);
		}
		TextView datelist_date=(TextView)convertView.findViewById(R.id.datelist_date);
		datelist_date.setText(list.get(position)[0].toString());
		// A flag of "1" draws the btn_circle background; any other value, "0" included, draws
		// btn_circle_off.
		if(list.get(position)[1].equals("1")){
			datelist_date.setBackgroundResource(R.drawable.btn_circle);
		}else{
			datelist_date.setBackgroundResource(R.drawable.btn_circle_off);
		}
		// A new listener captures this row's position on every bind, so a recycled view reports
		// the right entry.
		datelist_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg;
				if(type==0){
					msg = HistoryRecordActivity.instance.generalHandler.obtainMessage();
				}else{
					msg = HistoryRecord1Activity.instance.generalHandler.obtainMessage();
				}
				// Message 10002 carries the position in arg1 and the label in obj; the target
				// activity's instance must be set when the tap happens.
				msg.what =10002;
				msg.arg1 = position;
				msg.obj=list.get(position)[0];
				msg.sendToTarget();
			}
		});
		return convertView;
	}
}
