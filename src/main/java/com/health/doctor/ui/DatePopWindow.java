/*
 * Builds a full-width popup around a date picker. Tapping tv_today reports the picked year, month
 * and day to the listener and then closes the popup. The popup is focusable and closes on a touch
 * outside it.
 */
package com.health.doctor.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.dorrizo.doctor.R;

/**
 * A popup to pick a day; 确定 reports it (month 1 to 12) and closes it.
 */
public class DatePopWindow extends PopupWindow {

	public interface DataListener {
		void select(int selYear, int selMonth, int selDay);
	}

	public DatePopWindow(Context context, final DataListener listener) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.date_pop_window, null);
		final DatePicker picker = (DatePicker) view.findViewById(R.id.monthDateView);
		view.findViewById(R.id.tv_today).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// DatePicker months run from 0 to 11, so 1 is added; a picker set to March reports
				// 3. The listener is called before dismiss.
				listener.select(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background is set here; PopupWindow needs one so that outside touches can dismiss it.
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setFocusable(true);
		setOutsideTouchable(true);
	}
}
