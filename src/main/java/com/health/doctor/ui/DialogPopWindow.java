/*
 * Shows a list of strings in a full-width popup. A tap on a row forwards that row's parent, view,
 * position and id to the listener and then closes the popup. Position indexes the items list as it
 * was passed in.
 */
package com.health.doctor.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrizo.doctor.R;

import java.util.List;

/**
 * A popup list of strings; a tap reports the item and closes it.
 */
public class DialogPopWindow extends PopupWindow {

	public interface OnDialogItemClickListene {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	public DialogPopWindow(Context context, List<String> items, final OnDialogItemClickListene listener) {
		super(context);
		ListView list = new ListView(context);
		// Each row is inflated from R.layout.list_list, and the string is placed in its TextView
		// R.id.list_list.
		list.setAdapter(new ArrayAdapter<String>(context, R.layout.list_list, R.id.list_list, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(parent, view, position, id);
				// The listener runs first, so the popup is still showing while it handles the tap.
				dismiss();
			}
		});
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setFocusable(true);
		setOutsideTouchable(true);
	}
}
