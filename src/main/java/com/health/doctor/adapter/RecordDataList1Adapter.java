/*
 * Shows a list of body-measurement entities as table rows of the recode_datalist layout, one row
 * per entity. setData must be called before the ListView queries the adapter, since list starts
 * null and getCount reads it directly. A first entity whose card id is "-1" becomes a header row
 * of column titles. Every other entity fills the time, height, weight, BMI and summary cells, and
 * the summary is colored by its status code.
 */
package com.health.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.entity.BodyQualityEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RecordDataList1Adapter extends BaseAdapter {
	private Context context;// 运行上下文
	private List<BodyQualityEntity> list = null;
	private LayoutInflater layoutInflater;
	/**
	 * sdf parses the stored yyyy/MM/dd HH:mm:ss timestamp and dsf re-renders it, so only the
	 * HH:mm:ss part reaches the time cell.
	 */
	SimpleDateFormat dsf=new SimpleDateFormat("HH:mm:ss");
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * 构造器
	 */
	public RecordDataList1Adapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
	
	/*
	 * 事件数据初始化
	 */
	public void setData(List<BodyQualityEntity> lst) {
		// Keeps the caller's list reference; getCount, getItem and getView read it on every call.
		list = lst;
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
			convertView = layoutInflater.inflate(R.layout.recode_datalist, null);
		}
		TextView lishi_list1=(TextView)convertView.findViewById(R.id.lishi_list1);
		TextView lishi_list2=(TextView)convertView.findViewById(R.id.lishi_list2);
		TextView lishi_list3=(TextView)convertView.findViewById(R.id.lishi_list3);
		TextView lishi_list4=(TextView)convertView.findViewById(R.id.lishi_list4);
		TextView lishi_list5=(TextView)convertView.findViewById(R.id.lishi_list5);
		TextView lishi_list6=(TextView)convertView.findViewById(R.id.lishi_list6);
		
		// The fifth cell is hidden in every row, header included, so this table shows five
		// columns.
		lishi_list5.setVisibility(View.GONE);
		// The "-1" sentinel counts as a header only at position 0; a "-1" entry anywhere else
		// matches neither branch and leaves the row's cells as they were.
		if(list.get(position).getUser_cardid().equals("-1")&&position==0){
			lishi_list1.setText("测量时间");
			lishi_list2.setText("身高");
			lishi_list3.setText("体重");
			lishi_list4.setText("BMI");
			lishi_list6.setText("总结");
			lishi_list6.setTextColor(Color.BLACK);
		}else if(!list.get(position).getUser_cardid().equals("-1")){
			/*HH:mm:ss*/
			try {
				// On a parse failure the trace is printed and the time cell keeps its earlier
				// text.
				lishi_list1.setText(dsf.format(sdf.parse(list.get(position).getMeasure_time())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			lishi_list2.setText(list.get(position).getUser_height()+"");
			lishi_list3.setText(list.get(position).getUser_weight()+"");
			lishi_list4.setText(list.get(position).getUser_bmi()+"");
			// Status 0 is not recorded, 1 underweight, 2 normal and 3 overweight; any other value,
			// such as 4, falls to the last branch and shows obese in red.
			if(list.get(position).getMeasure_status()==0){
				lishi_list6.setText("未记录");
				lishi_list6.setTextColor(Color.RED);
			}else if(list.get(position).getMeasure_status()==1){
				lishi_list6.setText("偏瘦");
				lishi_list6.setTextColor(Color.BLUE);
			}else if(list.get(position).getMeasure_status()==2){
				lishi_list6.setText("正常");
				lishi_list6.setTextColor(Color.rgb(0x13, 0xAC, 0x40));
			}else if(list.get(position).getMeasure_status()==3){
				lishi_list6.setText("超重");
				lishi_list6.setTextColor(Color.RED);
			}else{
				lishi_list6.setText("肥胖");
				lishi_list6.setTextColor(Color.RED);
			}
		}
		return convertView;
	}

}
