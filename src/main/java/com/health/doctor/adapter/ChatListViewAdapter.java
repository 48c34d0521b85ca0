/*
 * Feeds a ListView with chat rows, one per ChatItemInfo in a list handed in at construction. Each
 * row is built by inflating the layout resource that the item itself names into a fresh
 * LinearLayout. Its name, date and text views are cached in a holder on the row's tag. Tapping a
 * row starts WelcomeActivity from the adapter's context.
 */
package com.health.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.javabean.ChatItemInfo;
import com.health.doctor.ui.WelcomeActivity;

import java.util.List;

public class ChatListViewAdapter extends BaseAdapter {

	private Context context;

	/**
	 * The caller's list is kept by reference, so changes to it show on the next refresh.
	 */
	private List<ChatItemInfo> list;

	public ChatListViewAdapter(Context contexts, List<ChatItemInfo> coll) {
		this.context = contexts;
		list = coll;
	}

	public boolean areAllItemsEnabled() {
		return true;
	}

	public boolean isEnabled(int position) {
		return true;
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

	/**
	 * Rows are not recycled, so ListView never hands back a convertView built from another row's
	 * layout. That keeps each row's layout matching getLayoutID().
	 */
	public int getItemViewType(int position) {
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatItemInfo entity = list.get(position);

		ChatListItemHolder holder = null;
		if (convertView == null) {
			holder = new ChatListItemHolder();

			// The item picks its own layout resource, so rows are built per item rather than from
			// one fixed layout.
			int itemLayout = entity.getLayoutID();
			linearLayout = new LinearLayout(context);

			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// With attachToRoot true, the inflated views become children of linearLayout, which
			// then serves as the row view, and the findViewById calls below search inside it.
			layoutInflater.inflate(itemLayout, linearLayout, true);
			// white with zero alpha
			linearLayout.setBackgroundColor(0x00FFFFFF);

			convertView = linearLayout;
			layout_bj = (LinearLayout) convertView.findViewById(R.id.layout_bj);

			holder.name = (TextView) convertView
					.findViewById(R.id.messagedetail_row_name);

			holder.date = (TextView) linearLayout
					.findViewById(R.id.messagedetail_row_date);

			holder.text = (TextView) linearLayout
					.findViewById(R.id.messagedetail_row_text);

			// The holder rides on the tag so that a handed-back row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ChatListItemHolder) convertView.getTag();
		}

		holder.name.setText(entity.getName());
		holder.date.setText(entity.getDate());
		holder.text.setText(entity.getText());
		
		// The listener goes on the layout held in the linearLayout field, which getView last set
		// when it built a row.
		addListener(holder.name, holder.date, holder.text, linearLayout);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return list.isEmpty();
	}

	/**
	 * layoutInflater, linearLayout and layout_bj are reassigned each time getView builds a row, so
	 * they refer to the most recently built one.
	 */
	LayoutInflater layoutInflater;

	LinearLayout linearLayout;

	LinearLayout layout_bj;

	TextView tvName;

	TextView tvDate;

	TextView tvText;

	private static class ChatListItemHolder {
		TextView name;

		TextView date;

		TextView text;
	}

	/**
	 * Any tap on the given layout opens WelcomeActivity through the adapter's context with a plain
	 * Intent.
	 */
	public void addListener(final TextView tvName, final TextView tvDate, final TextView tvText, LinearLayout layout_bj){
		
		layout_bj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WelcomeActivity.class);
				context.startActivity(intent);
				
			}
		});
	}
}
