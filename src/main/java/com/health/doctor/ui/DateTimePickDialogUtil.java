/*
 * Wraps a DatePicker in an AlertDialog. The picker starts at the date parsed from initDateTime,
 * and 设置 writes the chosen day into the given TextView. The one SimpleDateFormat both parses the
 * start text and formats the result, so the text it writes can be passed back as the next
 * initDateTime.
 */
package com.health.doctor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorrizo.doctor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker dialog that starts at the given date and writes the chosen day into a TextView as
 * "yyyy年MM月dd日".
 */
public class DateTimePickDialogUtil {
	private final Activity activity;
	private final String initDateTime;
	/**
	 * A plain per-instance field; it is used only from the caller's thread and the dialog's click
	 * callback.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		final DatePicker datePicker = (DatePicker) activity.getLayoutInflater().inflate(R.layout.common_datetime, null)
				.findViewById(R.id.datepicker);
		Calendar calendar = Calendar.getInstance();
		try {
			// The start text must match "yyyy年MM月dd日". If parsing fails, the calendar stays at the
			// current moment.
			calendar.setTime(format.parse(initDateTime));
		} catch (Exception e) {
			// an unreadable start shows today
		}
		// Calendar.MONTH and DatePicker both count months from 0, so no adjustment is needed. A
		// null listener means the dialog gets no change callbacks.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		// The dialog is given the picker's parent, not the picker itself, so the inflated layout
		// around the picker stays with it. show() returns a dialog that is already visible.
		return new AlertDialog.Builder(activity).setTitle(initDateTime).setView((android.view.View) datePicker.getParent())
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar chosen = Calendar.getInstance();
						// Only the year, month and day are set; the time of day stays as it is
						// now, but the format does not show it.
						chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						inputDate.setText(format.format(chosen.getTime()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
