/*
 * Shows one stored question and its reply by filling four text views from the intent extras
 * twtime, wenti, hftime and huifu, and closes on the back icon or the back key.
 */
package com.health.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrizo.doctor.R;

public class HisDetailActivity extends BaseActivity implements View.OnClickListener {
	private HisDetailActivity instance;

	private ImageView hisdetail_back;
	
	private TextView hisdetail_twtime;
	
	private TextView hisdetail_wenti;
	
	private TextView hisdetail_hftime;
	
	private TextView hisdetail_huifu;
	

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hisdetail);
		final Intent intent = getIntent();
		instance = this;
		findViewById();
		initView();
		// The views must be bound by findViewById before these setText calls, or the fields are
		// still null.
		hisdetail_twtime.setText(intent.getStringExtra("twtime"));
		hisdetail_wenti.setText(intent.getStringExtra("wenti"));
		hisdetail_hftime.setText(intent.getStringExtra("hftime"));
		hisdetail_huifu.setText(intent.getStringExtra("huifu"));
	}
	
	private void initView() {
		hisdetail_back.setOnClickListener(this);
	}

	private void findViewById() {
		hisdetail_back =(ImageView) findViewById(R.id.hisdetail_back);
		hisdetail_twtime =(TextView) findViewById(R.id.hisdetail_twtime);
		hisdetail_wenti =(TextView) findViewById(R.id.hisdetail_wenti);
		hisdetail_hftime =(TextView) findViewById(R.id.hisdetail_hftime);
		hisdetail_huifu =(TextView) findViewById(R.id.hisdetail_huifu);

	}

	@Override public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.hisdetail_back:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Calls finish after the default back handling, so the back key ends the screen the same way
	 * as the back icon.
	 */
	@Override public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
