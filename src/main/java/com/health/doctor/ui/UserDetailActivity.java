/*
 * Shows one patient's profile and latest health readings. Profile values come from the string
 * array passed in the launching Intent under "data" and are filled in on the main thread during
 * onCreate. BackgroundInfo then runs off the main thread and fetches the health record for the id
 * at index 0. It stores the record in healthDataEntity and posts message 9 to generalHandler,
 * whose initData writes and colors each reading on the main thread. Any exception in the fetch
 * posts 404 instead, which shows a timeout toast.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.HealthDataEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetUserHealthService;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
@SuppressLint("NewApi")
public class UserDetailActivity extends BaseActivity implements View.OnClickListener{
	
	
	/**
	 * Injected REST client; BackgroundInfo sets its root URL before every call.
	 */
	@RestService
	GetUserHealthService getUserHealthService;
	private ImageView userdetail_back;
	private ImageView userdetail_image;
	private TextView userdetail_name;
	private TextView userdetail_sex;
	private TextView userdetail_age;
	private TextView userdetail_card;
	private TextView userdetail_fengxian;
	private TextView userdetail_mobile;
	/**
	 * Intent array layout as read by the code: 0 card/user id, 1 name, 2 mobile, 3 sex code, 4
	 * age, 5 height, 6 weight, 7 risk code.
	 */
	private String[] dataStrings;
	private TextView userdetail_date;
	private TextView userdetail_height;
	private TextView userdetail_weight;
	private TextView userdetail_bmi;
	private TextView userdetail_ssy;
	private TextView userdetail_szy;
	private TextView userdetail_kfxt;
	private TextView userdetail_chxt;
	private TextView userdetail_xhdb;
	private TextView userdetail_tc;
	private TextView userdetail_tg;
	private TextView userdetail_hdl;
	private TextView userdetail_ldl;
	/**
	 * Reference to this activity, used as the Toast context and by the worker thread to reach
	 * generalHandler.
	 */
	private UserDetailActivity instance;
	/**
	 * Written on the worker thread before message 9 is sent and read only by initData, so it is
	 * set whenever initData runs.
	 */
	private HealthDataEntity healthDataEntity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or every lookup returns null.
		setContentView(R.layout.activity_userdetail);
		dataStrings = getIntent().getStringArrayExtra("data");
		this.instance=this;
		// Views are bound before initView writes to them and before any handler message can
		// arrive.
		findViewById();
		initView();
		BackgroundInfo();
	}

	/**
	 * Copies the Intent values into the profile views, turning coded fields into labels and empty
	 * strings into zero defaults; for example, age "45" shows "45岁" and "" shows "0岁".
	 */
	private void initView() {
		userdetail_back.setOnClickListener(this);
		// Any non-empty array is read at indexes 0 to 7, so callers must pass at least eight
		// entries.
		if(dataStrings.length>0) {
			userdetail_name.setText(dataStrings[1]);
			userdetail_mobile.setText(dataStrings[2]);
			// Only codes "1" and "2" set the sex label and avatar; any other value leaves the
			// layout defaults.
			if(dataStrings[3].equals("1")) {
				userdetail_sex.setText("男");
				userdetail_image.setBackground(getResources().getDrawable(R.drawable.man));
			}else if(dataStrings[3].equals("2")) {
				userdetail_sex.setText("女");
				userdetail_image.setBackground(getResources().getDrawable(R.drawable.woman));
			}
			
			if(dataStrings[4].equals("")) {
				userdetail_age.setText("0岁");
			}else {
				userdetail_age.setText(dataStrings[4]+"岁");
			}
			userdetail_card.setText(dataStrings[0]);
			if(dataStrings[5].equals("")) {
				userdetail_height.setText("0.0cm");
			}else {
				userdetail_height.setText(dataStrings[5]+"cm");
			}
			if(dataStrings[6].equals("")) {
				userdetail_weight.setText("0.0kg");
			}else {
				userdetail_weight.setText(dataStrings[6]+"kg");
			}
			// Risk code "0" or "" shows unknown, and "1", "2" and "3" map to low, medium and high;
			// other codes leave the text unchanged.
			if(dataStrings[7].equals("0")||dataStrings[7].equals("")) {
				userdetail_fengxian.setText("未知");
			}else if(dataStrings[7].equals("1")) {
				userdetail_fengxian.setText("低风险");
			}else if(dataStrings[7].equals("2")) {
				userdetail_fengxian.setText("中风险");
			}else if(dataStrings[7].equals("3")) {
				userdetail_fengxian.setText("高风险");
			}
			
			
		}
	}

	@SuppressLint("CutPasteId")
	private void findViewById() {
		userdetail_back=(ImageView) findViewById(R.id.userdetail_back);
		userdetail_image=(ImageView) findViewById(R.id.userdetail_image);
		userdetail_name = (TextView) findViewById(R.id.userdetail_name);
		userdetail_sex =(TextView) findViewById(R.id.userdetail_sex);
		userdetail_age =(TextView) findViewById(R.id.userdetail_age);
		userdetail_card = (TextView) findViewById(R.id.userdetail_card);
		userdetail_fengxian = (TextView)findViewById(R.id.userdetail_fengxian);
		userdetail_mobile = (TextView) findViewById(R.id.userdetail_mobile);
		userdetail_date = (TextView) findViewById(R.id.userdetail_date);
		userdetail_height = (TextView) findViewById(R.id.userdetail_height);
		userdetail_weight = (TextView) findViewById(R.id.userdetail_weight);
		userdetail_bmi = (TextView) findViewById(R.id.userdetail_bmi);
		userdetail_ssy = (TextView) findViewById(R.id.userdetail_ssy);
		userdetail_szy = (TextView) findViewById(R.id.userdetail_szy);
		userdetail_kfxt = (TextView) findViewById(R.id.userdetail_kfxt);
		userdetail_chxt = (TextView) findViewById(R.id.userdetail_chxt);
		userdetail_xhdb = (TextView) findViewById(R.id.userdetail_xhdb);
		userdetail_tc = (TextView) findViewById(R.id.userdetail_tc);
		userdetail_tg = (TextView) findViewById(R.id.userdetail_tg);
		userdetail_hdl = (TextView) findViewById(R.id.userdetail_hdl);
		userdetail_ldl = (TextView) findViewById(R.id.userdetail_ldl);
	}
	
	/**
	 * Created during construction on the main thread, so handleMessage and initData run there and
	 * may touch views; message 9 fills the readings, 404 shows a timeout toast, and other codes
	 * are ignored.
	 */
	public Handler generalHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 9:
				this.initData();
				break;
			case 404:
				Toast.makeText(instance, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
		
		// String readings that are null show "0" in red; others are parsed as doubles and shown
		// blue inside a half-open reference range [low, high), red outside it.
		private void initData()
		{
			if(healthDataEntity.getBMIValue()==null) {
				userdetail_bmi.setText("0");
			}else {
				userdetail_bmi.setText(healthDataEntity.getBMIValue());
			}
			if(healthDataEntity.getCheckTime()==null) {
				userdetail_date.setText("");
			}else {
				userdetail_date.setText(healthDataEntity.getCheckTime());
			}
			// Systolic and diastolic values are numeric, so they are concatenated with "" to
			// produce text.
			userdetail_ssy.setText(healthDataEntity.getSBPValue()+"");
			// Example: 120 is in [90,130) and shows blue; 130 or 89 shows red.
			if(healthDataEntity.getSBPValue()>=90&&healthDataEntity.getSBPValue()<130) {
				userdetail_ssy.setTextColor(getResources().getColor(R.color.blue_text));
			}else {
				userdetail_ssy.setTextColor(getResources().getColor(R.color.red));
			}
			userdetail_szy.setText(healthDataEntity.getDBPValue()+"");
			if(healthDataEntity.getDBPValue()>=60&&healthDataEntity.getDBPValue()<90) {
				userdetail_szy.setTextColor(getResources().getColor(R.color.blue_text));
			}else {
				userdetail_szy.setTextColor(getResources().getColor(R.color.red));
			}
			
			if(healthDataEntity.getGLUValue()==null) {
				userdetail_kfxt.setText("0");
				userdetail_kfxt.setTextColor(getResources().getColor(R.color.red));
			}else {
				userdetail_kfxt.setText(healthDataEntity.getGLUValue());
				// Example: "5.0" is blue; "6.1" is red because the upper bound is exclusive.
				if(Double.parseDouble(healthDataEntity.getGLUValue())>=3.4&&Double.parseDouble(healthDataEntity.getGLUValue())<6.1) {
					userdetail_kfxt.setTextColor(getResources().getColor(R.color.blue_text));
				}else {
					userdetail_kfxt.setTextColor(getResources().getColor(R.color.red));
				}
			}
			if(healthDataEntity.getPPGValue()==null) {
				userdetail_chxt.setText("0");
				userdetail_chxt.setTextColor(getResources().getColor(R.color.red));
			}else {
				userdetail_chxt.setText(healthDataEntity.getPPGValue());
				if(Double.parseDouble(healthDataEntity.getPPGValue())>=3.6&&Double.parseDouble(healthDataEntity.getPPGValue())<7.8) {
					userdetail_chxt.setTextColor(getResources().getColor(R.color.blue_text));
				}else {
					userdetail_chxt.setTextColor(getResources().getColor(R.color.red));
				}
			}
			if(healthDataEntity.getHGBValue()==null) {
				userdetail_xhdb.setText("0");
				userdetail_xhdb.setTextColor(getResources().getColor(R.color.red));
			}else {
				userdetail_xhdb.setText(healthDataEntity.getHGBValue());
				// Hemoglobin has no range check, so any non-null value shows blue.
				userdetail_xhdb.setTextColor(getResources().getColor(R.color.blue_text));
			}
			if(healthDataEntity.getTCValue()==null) {
				userdetail_tc.setText("0");
				userdetail_tc.setTextColor(getResources().getColor(R.color.red));
			}else {
				userdetail_tc.setText(healthDataEntity.getTCValue());
				if(Double.parseDouble(healthDataEntity.getTCValue())>=3.1&&Double.parseDouble(healthDataEntity.getTCValue())<5.7) {
					userdetail_tc.setTextColor(getResources().getColor(R.color.blue_text));
				}else {
					userdetail_tc.setTextColor(getResources().getColor(R.color.red));
				}
			}
			if(healthDataEntity.getTGValue()==null) {
				userdetail_tg.setText("0");
				userdetail_tg.setTextColor(getResources().getColor(R.color.red));
			}else {
				userdetail_tg.setText(healthDataEntity.getTGValue());
				if(Double.parseDouble(healthDataEntity.getTGValue())>=0.4&&Double.parseDouble(healthDataEntity.getTGValue())<1.7) {
					userdetail_tg.setTextColor(getResources().getColor(R.color.blue_text));
				}else {
					userdetail_tg.setTextColor(getResources().getColor(R.color.red));
				}
			}
			if(healthDataEntity.getHDLValue()==null) {
				userdetail_hdl.setText("0");
				userdetail_hdl.setTextColor(getResources().getColor(R.color.red));
			}else {
				userdetail_hdl.setText(healthDataEntity.getHDLValue());
				if(Double.parseDouble(healthDataEntity.getHDLValue())>=1.0&&Double.parseDouble(healthDataEntity.getHDLValue())<1.6) {
					userdetail_hdl.setTextColor(getResources().getColor(R.color.blue_text));
				}else {
					userdetail_hdl.setTextColor(getResources().getColor(R.color.red));
				}
			}
			// A null LDL shows "0" without setting a color, so the layout's color stays; present
			// values use the range [0,3.4).
			if(healthDataEntity.getLDLValue()==null) {
				userdetail_ldl.setText("0");
			}else {
				userdetail_ldl.setText(healthDataEntity.getLDLValue());
				if(Double.parseDouble(healthDataEntity.getLDLValue())>=0&&Double.parseDouble(healthDataEntity.getLDLValue())<3.4) {
					userdetail_ldl.setTextColor(getResources().getColor(R.color.blue_text));
				}else {
					userdetail_ldl.setTextColor(getResources().getColor(R.color.red));
				}
			}
		}
		
	};
	@Override
	public void onClick(View v) {
		// Only the back button is handled; it closes this screen.
		switch(v.getId()){  
			case R.id.userdetail_back:
				this.finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Runs on a worker thread and reports back only through generalHandler messages.
	 */
	@Background
	void BackgroundInfo() {
		try {
			new GsonBuilder()
			.setDateFormat("yyyy-MM-dd HH:mm:ss")
			.create();
			String userIdString = this.dataStrings[0];
			// The service path is the value WelcomeActivity loads from preferences.
			this.getUserHealthService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<HealthDataEntity> responseEntiy = this.getUserHealthService.getUserHealth(userIdString);
			// A null response sends no message, so only the profile section is filled.
			if (responseEntiy != null)
			{
				healthDataEntity = responseEntiy.getBody();
				instance.generalHandler.sendEmptyMessage(9);
			}
			
		} catch (Exception ex) {
			// Any failure, including network errors and a missing array, is reported as 404.
			instance.generalHandler.sendEmptyMessage(404);
		}
	}
}
