package com.health.doctor.ui;

import android.app.Activity;
import android.view.View;

/**
 * The common parent of the app's screens.
 */
public class BaseActivity extends Activity {

	// AndroidAnnotations' HasViews declares View findViewById(int); API 35's is generic.
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
