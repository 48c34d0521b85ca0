/*
 * Shows blood-sugar entities as rows of the recode_datalist layout with cells two and three
 * hidden, leaving time, fasting value, post-meal value and a status summary. list starts null, so
 * setData must be called before the ListView queries the adapter. The first entity becomes a
 * header of titles when its card id is "-1". Every other non-sentinel entity shows its readings
 * and a colored status.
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
import com.health.doctor.entity.BloodSugarEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RecordDataList3Adapter extends BaseAdapter {
	private Context context;// 运行上下文
	private List<BloodSugarEntity> list = null;
	private LayoutInflater layoutInflater;
	/**
	 * sdf reads the stored yyyy/MM/dd HH:mm:ss timestamp, and dsf writes back just HH:mm:ss for
	 * the time cell.
	 */
	SimpleDateFormat dsf=new SimpleDateFormat("HH:mm:ss");
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * 构造器
	 */
	public RecordDataList3Adapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
	
	/*
	 * 事件数据初始化
	 */
	public void setData(List<BloodSugarEntity> lst) {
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
		
		lishi_list2.setVisibility(View.GONE);
		lishi_list3.setVisibility(View.GONE);
		// A "-1" card id makes a header only at position 0; at other positions such an entry sets
		// no text at all.
		if(list.get(position).getUser_cardid().equals("-1")&&position==0){
			lishi_list1.setText("测量时间");
			lishi_list4.setText("空腹血糖");
			lishi_list5.setText("餐后血糖");
			lishi_list6.setText("总结");
			lishi_list6.setTextColor(Color.BLACK);
		}else if(!list.get(position).getUser_cardid().equals("-1")){
			try {
				// A parse failure only prints its trace, leaving the time cell with its earlier
				// text.
				lishi_list1.setText(dsf.format(sdf.parse(list.get(position).getMeasure_time())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			lishi_list4.setText(list.get(position).getUser_fbg()+"");
			lishi_list5.setText(list.get(position).getUser_pbg()+"");
			// Codes outside 0 to 3 match no branch, so the summary cell keeps whatever text and
			// color the reused view had.
			if(list.get(position).getMeasure_status()==0){//0未记录、1正常、2偏高、3偏低
				lishi_list6.setText("未记录");
				lishi_list6.setTextColor(Color.RED);
			}else if(list.get(position).getMeasure_status()==1){
				lishi_list6.setText("正常");
				lishi_list6.setTextColor(Color.rgb(0x13, 0xAC, 0x40));
			}else if(list.get(position).getMeasure_status()==2){
				lishi_list6.setText("偏高");
				lishi_list6.setTextColor(Color.RED);
			}else if(list.get(position).getMeasure_status()==3){
				lishi_list6.setText("偏低");
				lishi_list6.setTextColor(Color.BLUE);
			}
		}
		return convertView;
	}

}
