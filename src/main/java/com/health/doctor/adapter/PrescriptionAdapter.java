/*
 * Shows a weekly plan with one row per day: the day's entries, a date with a weekday name, and
 * three feel icons that mark the day done and rate it. Rows whose day falls later in the week than
 * today hide one of their views. A tap updates the icons and the entry's completeStatus and
 * feelStatus in place. It then posts a Message to the generalHandler of the current
 * PrescriptionActivity instance: what is 1, 2 or 3 for the tapped icon, arg2 is the new
 * completeStatus, and obj holds currentWeek then prescriptionId. setData must supply the list
 * first.
 */
package com.health.doctor.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.tool.Common;
import com.health.doctor.entity.PrescriptionBase;
import com.health.doctor.entity.PrescriptionEntity;
import com.health.doctor.ui.PrescriptionActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrescriptionAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<PrescriptionEntity> list = null;
	private Context context;

	public PrescriptionAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	public void setData(List<PrescriptionEntity> lst) {
		this.list = lst;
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
		final List<String> content = new ArrayList<String>();
		if (convertView == null) {
			// The row is inflated with no parent; recycled rows skip this and reuse their views.
			convertView = layoutInflater.inflate(R.layout.list_prescription, null);
		}
		TextView jihua_list_day = (TextView) convertView.findViewById(R.id.jihua_list_day);
		TextView jihua_list_time = (TextView) convertView.findViewById(R.id.jihua_list_time);
		TextView jihua_list_content = (TextView) convertView.findViewById(R.id.jihua_list_content);
		// The three icons are final so that the click listeners below can redraw them directly,
		// without waiting for a rebind.
		final ImageView jihua_list_qingsong = (ImageView) convertView.findViewById(R.id.jihua_list_qingsong);
		final ImageView jihua_list_lianghao = (ImageView) convertView.findViewById(R.id.jihua_list_lianghao);
		final ImageView jihua_list_henlei = (ImageView) convertView.findViewById(R.id.jihua_list_henlei);
		View jihua_list_point = convertView.findViewById(R.id.jihua_list_point);
		View jihualist_view = convertView.findViewById(R.id.jihualist_view);
		// Today as 1 for Monday through 7 for Sunday. Rows whose currentWeek is above today's
		// value hide jihualist_view; on Wednesday (3), rows with currentWeek 4 to 7 hide it.
		Date date = new Date();
		int wk = Common.getWeekDay();
		if (wk < list.get(position).getCurrentWeek()) {
			jihualist_view.setVisibility(View.GONE);
		}else {
			jihualist_view.setVisibility(View.VISIBLE);
		}
		// Weekday names from Monday to Sunday are picked by row position, not by currentWeek: row
		// 0 is labeled Monday, and more than seven rows would index past the array.
		String[] week = new String[7];
		week[0] = "星期一";
		week[1] = "星期二";
		week[2] = "星期三";
		week[3] = "星期四";
		week[4] = "星期五";
		week[5] = "星期六";
		week[6] = "星期日";
		jihua_list_day.setText(list.get(position).getCurrentDay());
		jihua_list_time.setText(list.get(position).getCurrentDate() + "  " + week[position]);
		List<PrescriptionBase> runBases = list.get(position).getPrescriptionBaseLst();
		String contentString = "";
		// Entries are joined as "type: content", with newlines between them and none after the
		// last.
		for (int i = 0; i < runBases.size(); i++) {
			if (i != runBases.size()-1 && runBases.size() != 1) {
				contentString += runBases.get(i).getType() + ": " + runBases.get(i).getContent() + "\n";
			}else {
				contentString += runBases.get(i).getType() + ": " + runBases.get(i).getContent();
			}
		}
		// A day without entries shows none, also in a recycled row.
		jihua_list_content.setText(contentString);
		// Only a completed day ("1") lights an icon, the one matching feelStatus 1, 2 or 3;
		// otherwise all three are off. A completed day with any other feelStatus keeps whatever
		// the recycled row showed.
		if (list.get(position).getCompleteStatus().equals("1")) {
			if (list.get(position).getFeelStatus().equals("1")) {
				jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_on);
				jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
				jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
			}else if (list.get(position).getFeelStatus().equals("2")) {
				jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
				jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_on);
				jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
			}else if (list.get(position).getFeelStatus().equals("3")) {
				jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
				jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
				jihua_list_henlei.setBackgroundResource(R.drawable.henlei_on);
			}
		}else {
			jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
			jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
			jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
		}
		// Each icon toggles. When completeStatus is "0", the tap completes the day with this feel.
		// On a day already completed with the same feel, it clears all icons and reopens the day.
		// On a day completed with another feel, it switches to this one. Example: a day with
		// completeStatus "1" and feelStatus "2", tapped here, becomes feelStatus "1" with this
		// icon lit, and arg2 is 1.
		jihua_list_qingsong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<Integer> data = new ArrayList<Integer>();
				if (list.get(position).getCompleteStatus().equals("0")) {
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_on);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
					list.get(position).setCompleteStatus("1");
				}else if(list.get(position).getFeelStatus().equals("1")){
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
					list.get(position).setCompleteStatus("0");
				}else {
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_on);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
					list.get(position).setCompleteStatus("1");
					list.get(position).setFeelStatus("1");
				}
				// feelStatus is set to this icon's value on every path, including when the day is
				// reopened, so a reopened day keeps the feel of the last tap.
				list.get(position).setFeelStatus("1");
				Message message = Message.obtain();
				message.what = 1;
				data.add(list.get(position).getCurrentWeek());
				data.add(list.get(position).getPrescriptionId());
				// Every branch above leaves completeStatus at "0" or "1", so this parse always
				// gets a digit, and arg2 tells the handler whether the day is now done.
				message.arg2 = Integer.parseInt(list.get(position).getCompleteStatus());
				message.obj = data;
				// The static instance field of PrescriptionActivity is read at tap time, not at
				// bind time.
				PrescriptionActivity.instance.generalHandler.sendMessage(message);
			}
		});
		// This is the same toggle as the first icon, for feel "2" and message what 2. Tapping it
		// on a day completed with feel "2" reopens the day and sends arg2 0.
		jihua_list_lianghao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<Integer> data = new ArrayList<Integer>();
				if (list.get(position).getCompleteStatus().equals("0")) {
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_on);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
					list.get(position).setCompleteStatus("1");
				}else if(list.get(position).getFeelStatus().equals("2")){
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
					list.get(position).setCompleteStatus("0");
				}else {
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_on);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
					list.get(position).setCompleteStatus("1");
					list.get(position).setFeelStatus("2");
				}
				list.get(position).setFeelStatus("2");
				Message message = Message.obtain();
				message.what = 2;
				data.add(list.get(position).getCurrentWeek());
				data.add(list.get(position).getPrescriptionId());
				message.arg2 = Integer.parseInt(list.get(position).getCompleteStatus());
				message.obj = data;
				PrescriptionActivity.instance.generalHandler.sendMessage(message);
			}
		});
		// This is the same toggle for feel "3" and message what 3.
		jihua_list_henlei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<Integer> data = new ArrayList<Integer>();
				if (list.get(position).getCompleteStatus().equals("0")) {
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_on);
					list.get(position).setCompleteStatus("1");
				}else if(list.get(position).getFeelStatus().equals("3")){
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_off);
					list.get(position).setCompleteStatus("0");
				}else {
					jihua_list_qingsong.setBackgroundResource(R.drawable.qingsong_off);
					jihua_list_lianghao.setBackgroundResource(R.drawable.lianghao_off);
					jihua_list_henlei.setBackgroundResource(R.drawable.henlei_on);
					list.get(position).setCompleteStatus("1");
					list.get(position).setFeelStatus("3");
				}
				list.get(position).setFeelStatus("3");
				Message message = Message.obtain();
				message.what = 3;
				data.add(list.get(position).getCurrentWeek());
				data.add(list.get(position).getPrescriptionId());
				message.arg2 = Integer.parseInt(list.get(position).getCompleteStatus());
				message.obj = data;
				PrescriptionActivity.instance.generalHandler.sendMessage(message);
			}
		});
		return convertView;
	}

}
