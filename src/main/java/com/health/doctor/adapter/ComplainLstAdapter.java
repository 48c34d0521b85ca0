/*
 * Shows complaint entries, each with its target, a rating icon and label, its text, and buttons to
 * edit or delete it. Button taps are not handled here. Each tap is posted as a Message to the
 * generalHandler of the current CommentActivity instance: what 2 with the whole entry for edit,
 * and what 3 with the entry's id for delete.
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
import com.health.doctor.entity.ComplainInfoEntity;
import com.health.doctor.ui.CommentActivity;

import java.util.List;

public class ComplainLstAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<ComplainInfoEntity> list = null;
	private Context context;

	public ComplainLstAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Must be called before the list is shown, because list starts null and getCount reads its
	 * size. The list is kept by reference.
	 */
	public void setData(List<ComplainInfoEntity> lst) {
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
		if (convertView == null) {
			// The row is inflated without a parent, so the root's layout params from the XML are
			// not applied; recycled rows skip this step.
			convertView = layoutInflater.inflate(R.layout.list_comment, null);
		}
		TextView commentlist_doctor = (TextView) convertView.findViewById(R.id.commentlist_doctor);
		ImageView commentlist_pj_image = (ImageView) convertView.findViewById(R.id.commentlist_pj_image);
		TextView commentlist_pj_text = (TextView) convertView.findViewById(R.id.commentlist_pj_text);
		TextView commentlist_content = (TextView) convertView.findViewById(R.id.commentlist_content);
		View commentlist_modify = convertView.findViewById(R.id.commentlist_modify);
		View commentlist_delete = convertView.findViewById(R.id.commentlist_delete);
		
		commentlist_doctor.setText(list.get(position).getComplainObject());
		// Levels "1", "2" and "3" choose the good, middling and poor icon and label. Any other
		// value leaves the icon and label as they were, which in a recycled row means the previous
		// entry's rating.
		if (list.get(position).getComplainLevel().equals("1")) {
			commentlist_pj_image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hp_small));
			commentlist_pj_text.setText("好评");
		}else if (list.get(position).getComplainLevel().equals("2")) {
			commentlist_pj_image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.zp_small));
			commentlist_pj_text.setText("中评");
		}else if (list.get(position).getComplainLevel().equals("3")) {
			commentlist_pj_image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comment_three));
			commentlist_pj_text.setText("差评");
		}
		commentlist_content.setText(list.get(position).getComplainContent());
		// position is final and captured at bind time, so each button acts on the entry the row
		// showed when it was bound; a later rebind replaces the listener.
		commentlist_modify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.what = 2;
				msg.obj = list.get(position);
				CommentActivity.instance.generalHandler.sendMessage(msg);
			}
		});
		commentlist_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.what = 3;
				// Delete sends only the id, while edit sends the whole entry.
				msg.obj = list.get(position).getComplainId();
				CommentActivity.instance.generalHandler.sendMessage(msg);
			}
		});
		return convertView;
	}

}
