/*
 * Shows blood-pressure entities as rows of the recode_datalist layout, reusing the six-cell row
 * and hiding cells two and three so that only time, systolic, diastolic and summary appear.
 * setData must run before the ListView queries the adapter, because list starts null. A "-1" card
 * id at position 0 yields a header row of titles. Other entities show their readings and a colored
 * status label.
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
import com.health.doctor.entity.BloodPressureEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RecordDataList2Adapter extends BaseAdapter {
	private Context context;// 运行上下文
	private List<BloodPressureEntity> list = null;
	private LayoutInflater layoutInflater;
	/**
	 * sdf parses the stored full timestamp and dsf keeps only its time of day, so a value ending
	 * in 14:05:09 shows as 14:05:09.
	 */
	SimpleDateFormat dsf=new SimpleDateFormat("HH:mm:ss");
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * 构造器
	 */
	public RecordDataList2Adapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}
	
	/*
	 * 事件数据初始化
	 */
	public void setData(List<BloodPressureEntity> lst) {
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
		
		// Hidden on every row, header included, before either branch runs.
		lishi_list2.setVisibility(View.GONE);
		lishi_list3.setVisibility(View.GONE);
		// Header only when the sentinel sits at position 0; a "-1" entry elsewhere fills no cells.
		if(list.get(position).getUser_cardid().equals("-1")&&position==0){
			lishi_list1.setText("测量时间");
			lishi_list4.setText("收缩压");
			lishi_list5.setText("舒张压");
			lishi_list6.setText("总结");
			lishi_list6.setTextColor(Color.BLACK);
		}else if(!list.get(position).getUser_cardid().equals("-1")){
			try {
				lishi_list1.setText(dsf.format(sdf.parse(list.get(position).getMeasure_time())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Appending "" gives the string form of each reading for setText.
			lishi_list4.setText(list.get(position).getUser_sbp()+"");
			lishi_list5.setText(list.get(position).getUser_dbp()+"");
			// Codes 0 to 3 map to not recorded, normal, high and low; any other code sets no
			// summary, so a reused row keeps its old label and color.
			if(list.get(position).getMeasure_status()==0){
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
