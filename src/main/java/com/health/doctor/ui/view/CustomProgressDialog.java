/*
 * Shows a themed dialog whose picture plays a frame animation beside a message; the animation is
 * set as the picture's background when the dialog is built and only started once the dialog is
 * shown.
 */
package com.health.doctor.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrizo.doctor.R;

/**
 * A waiting dialog: a turning picture and a message.
 */
public class CustomProgressDialog extends Dialog {
	private ImageView loadingIv;

	public CustomProgressDialog(Context context, String message, int animResId) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.progress_dialog);
		loadingIv = (ImageView) findViewById(R.id.loadingIv);
		loadingIv.setBackgroundResource(animResId);
		((TextView) findViewById(R.id.loadingTv)).setText(message);
	}

	@Override
	public void show() {
		// The cast on the next line fails unless animResId names an animation-list drawable.
		super.show();
		((AnimationDrawable) loadingIv.getBackground()).start();
	}
}
