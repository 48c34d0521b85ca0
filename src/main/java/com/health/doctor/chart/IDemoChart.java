/*
 * Contract for a chart entry that returns an Intent plus display name and description.
 */
package com.health.doctor.chart;

import android.content.Context;
import android.content.Intent;

public interface IDemoChart {
	
	String NAME = "name";
	String DESC = "desc";
	
	public Intent execute(Context context);
	public String getName();
	public String getDesc();
}
