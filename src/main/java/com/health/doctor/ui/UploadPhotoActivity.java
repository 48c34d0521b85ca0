package com.health.doctor.ui;

import android.os.Bundle;

/**
 * The photo upload screen; the upload task closes it when done.
 */
public class UploadPhotoActivity extends BaseActivity {
	public static UploadPhotoActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}
}
