/*
 * Shows messages, one row per PrescriptionEntity, with its date and its entries joined into one
 * block of text. setData must supply the list before the adapter is used, because the list starts
 * null and getCount reads its size.
 */
package com.health.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.entity.PrescriptionBase;
import com.health.doctor.entity.PrescriptionEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<PrescriptionEntity> list = null;
	private Context context;

	public MessageAdapter(Context context) {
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
			convertView = layoutInflater.inflate(R.layout.list_mymessage, null);
		}
		TextView messagelist_time = (TextView) convertView.findViewById(R.id.messagelist_time);
		TextView messagelist_content = (TextView) convertView.findViewById(R.id.messagelist_content);
		messagelist_time.setText(list.get(position).getCurrentDate());
		String contentString = "";
		List<PrescriptionBase> runBases = list.get(position).getPrescriptionBaseLst();
		// Each entry becomes "type: content", and a newline follows every entry but the last.
		// Entries of types A and B give "A: x\nB: y" with no trailing newline, and a single entry
		// gives just "A: x".
		for (int i = 0; i < runBases.size(); i++) {
			if (i != runBases.size()-1 && runBases.size() != 1) {
				contentString += runBases.get(i).getType() + ": " + runBases.get(i).getContent() + "\n";
			}else {
				contentString += runBases.get(i).getType() + ": " + runBases.get(i).getContent();
			}
		}
		// An empty base list shows no text, also in a recycled row.
		messagelist_content.setText(contentString);
		return convertView;
	}

}
