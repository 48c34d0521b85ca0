/*
 * Shows the latest health record for the person whose card id arrives in the launching intent, in
 * four panels: body measures from getBodyQuality, blood pressure, blood sugar and blood fat.
 * onCreate binds the views, wires the click listeners and starts GetDataBackground, which
 * AndroidAnnotations runs off the UI thread; onResume starts it again. That method sends the card
 * id through RSAEncode to the injected REST service, decodes and parses the reply into
 * healthRecordEntity, then posts message 1 (or 404 on any exception) to generalHandler. The
 * handler fills texts, colors and status icons on the UI thread, and the click handlers open
 * record and chart screens with the card id, a type or flag of 1 to 4, and the values currently on
 * screen.
 */
package com.health.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.HealthRecordEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetLastHealthRecordService;
import com.health.doctor.ui.view.CustomProgressDialog;
import com.sample.rsa.RSAEncode;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class HealthFilesActivity extends BaseActivity implements View.OnClickListener{
	private View files_tztz;
	private View files_xueya;//血压
	private View files_xuetang;//血糖
	private View files_xuezhi;//血脂
	private ImageView files_back;
	/**
	 * Each panel has a pair of image buttons: the _jl one opens a record screen with the values
	 * shown here, the _tj one opens a chart screen; all eight route to onClick.
	 */
	private ImageView files_tztz_jl;
	private ImageView files_tztz_tj;
	private ImageView files_xy_jl;
	private ImageView files_xy_tj;
	private ImageView files_xt_jl;
	private ImageView files_xt_tj;
	private ImageView files_xz_jl;
	private ImageView files_xz_tj;
	/**
	 * Holds this activity from onCreate on; used as the Context for intents, finish and the Toast.
	 */
	private HealthFilesActivity instance;
	/**
	 * These text views are filled by generalHandler and read back as strings by onClick, so
	 * whatever they show at click time is what the record screens receive.
	 */
	private TextView files_height;//身高
	private TextView files_weight;//体重
	private TextView files_bmi;
	private TextView files_ssymmhg;//收缩
	private TextView files_szymmhg;//舒张
	private TextView files_kfxt;
	private TextView files_chxt;
	private TextView files_tc;
	private TextView files_tg;
	private TextView files_hdlc;
	private TextView files_ldlc;
	
	/**
	 * Status icons for the four groups in order: body measures, blood pressure, blood sugar, blood
	 * fat.
	 */
	private ImageView files_image1;
	private ImageView files_image2;
	private ImageView files_image3;
	private ImageView files_image4;
	
	/**
	 * Used only in onClick, on the UI thread, to stamp each record intent with the current day as
	 * yyyy-MM-dd.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Written by GetDataBackground on a worker thread and read by generalHandler and onClick; it
	 * stays null until the first successful parse.
	 */
	private HealthRecordEntity healthRecordEntity;
	private String usercardid;
	/**
	 * Shown once in onCreate and dismissed by either handler message; back can cancel it, a touch
	 * outside cannot.
	 */
	private CustomProgressDialog dialog;
	
	/**
	 * Injected REST client; GetDataBackground sets its root URL before every call.
	 */
	@RestService
	GetLastHealthRecordService getLastHealthRecordService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or every lookup returns null.
		setContentView(R.layout.activity_healthfiles);
		instance = this;
		dialog = new CustomProgressDialog(this, "加载中",R.anim.progress_round);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// Null when the launching intent has no "usercardid" extra; the value is sent to the
		// service and forwarded to every record and chart screen.
		usercardid = getIntent().getStringExtra("usercardid");
		// Views are bound before initView because that method attaches listeners to them.
		findViewById();
		initView();
		// The dialog exists and is shown before the fetch starts, so the handler always has a
		// dialog to dismiss.
		dialog.show();
		GetDataBackground();
	}
	/**
	 * Binds every view field from the layout; a missing id gives a null field that fails later in
	 * initView or the handler.
	 */
	private void findViewById() {
		files_tztz = findViewById(R.id.files_tztz);
		files_xueya = findViewById(R.id.files_xueya);
		files_xuetang = findViewById(R.id.files_xuetang);
		files_xuezhi = findViewById(R.id.files_xuezhi);
		files_back = (ImageView)findViewById(R.id.files_back);
		files_tztz_jl = (ImageView)findViewById(R.id.files_tztz_jl);
		files_tztz_tj = (ImageView)findViewById(R.id.files_tztz_tj);
		files_xy_jl = (ImageView)findViewById(R.id.files_xy_jl);
		files_xy_tj = (ImageView)findViewById(R.id.files_xy_tj);
		files_xt_jl = (ImageView)findViewById(R.id.files_xt_jl);
		files_xt_tj = (ImageView)findViewById(R.id.files_xt_tj);
		files_xz_jl = (ImageView)findViewById(R.id.files_xz_jl);
		files_xz_tj = (ImageView)findViewById(R.id.files_xz_tj);
		files_height = (TextView)findViewById(R.id.files_height);
		files_weight = (TextView)findViewById(R.id.files_weight);
		files_bmi = (TextView)findViewById(R.id.files_bmi);
		files_ssymmhg = (TextView)findViewById(R.id.files_ssymmhg);
		files_szymmhg = (TextView)findViewById(R.id.files_szymmhg);
		files_kfxt = (TextView)findViewById(R.id.files_kfxt);
		files_chxt = (TextView)findViewById(R.id.files_chxt);
		files_tc = (TextView)findViewById(R.id.files_tc);
		files_tg = (TextView)findViewById(R.id.files_tg);
		files_hdlc = (TextView)findViewById(R.id.files_hdlc);
		files_ldlc = (TextView)findViewById(R.id.files_ldlc);
		files_image1 = (ImageView)findViewById(R.id.files_image1);
		files_image2 = (ImageView)findViewById(R.id.files_image2);
		files_image3 = (ImageView)findViewById(R.id.files_image3);
		files_image4 = (ImageView)findViewById(R.id.files_image4);
	}
	/**
	 * Registers this activity as the single click listener for the back button and the eight panel
	 * buttons.
	 */
	private void initView() {
		files_back.setOnClickListener(this);
		files_tztz_jl.setOnClickListener(this);
		files_tztz_tj.setOnClickListener(this);
		files_xy_jl.setOnClickListener(this);
		files_xy_tj.setOnClickListener(this);
		files_xt_jl.setOnClickListener(this);
		files_xt_tj.setOnClickListener(this);
		files_xz_jl.setOnClickListener(this);
		files_xz_tj.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Dispatches on view id; each record case packs a type 1 to 4, the card id, today's date,
		// the on-screen values and the group's measure status, while each chart case packs only
		// the card id and a flag 1 to 4.
		switch (v.getId()) {
		case R.id.files_back:
			instance.finish();
			break;
		case R.id.files_tztz_jl:
			// Types 1, 3 and 4 open HistoryRecord1Activity_; only blood pressure, type 2, opens
			// HistoryRecordActivity_.
			Intent files_tztz_jl_tent = new Intent(instance,HistoryRecord1Activity_.class);
			files_tztz_jl_tent.putExtra("type", 1);
			files_tztz_jl_tent.putExtra("date",df.format(new Date()));
			files_tztz_jl_tent.putExtra("usercardid",usercardid);
			// The values are the displayed strings, so when no record has arrived, or a value was
			// hidden as zero, the layout's or the previous text is sent.
			files_tztz_jl_tent.putExtra("data1", files_height.getText().toString());
			files_tztz_jl_tent.putExtra("data2", files_weight.getText().toString());
			files_tztz_jl_tent.putExtra("data3", files_bmi.getText().toString());
			// healthRecordEntity is set only by GetDataBackground; until then, or without the
			// group, the status is 0.
			files_tztz_jl_tent.putExtra("status", healthRecordEntity == null || healthRecordEntity.getBodyQuality() == null ? 0 : healthRecordEntity.getBodyQuality().getMeasure_status());
			startActivity(files_tztz_jl_tent);
			break;
		case R.id.files_tztz_tj:
			// The chart screen gets no values, only the card id and a flag matching the record
			// type of the same panel.
			Intent files_tztz_tj_tent = new Intent(instance,HistoryChartActivity_.class);
			files_tztz_tj_tent.putExtra("usercardid", usercardid);
			files_tztz_tj_tent.putExtra("flag", 1);
			startActivity(files_tztz_tj_tent);
			break;
		case R.id.files_xy_jl:
			Intent files_xy_jl_tent = new Intent(instance,HistoryRecordActivity_.class);
			files_xy_jl_tent.putExtra("type", 2);
			files_xy_jl_tent.putExtra("usercardid",usercardid);
			files_xy_jl_tent.putExtra("date",df.format(new Date()));
			files_xy_jl_tent.putExtra("data1", files_ssymmhg.getText().toString());
			files_xy_jl_tent.putExtra("data2", files_szymmhg.getText().toString());
			// Same fallback as above: status 0 while no record is loaded or the group is absent.
			files_xy_jl_tent.putExtra("status", healthRecordEntity == null || healthRecordEntity.getBloodPressure() == null ? 0 : healthRecordEntity.getBloodPressure().getMeasure_status());
			startActivity(files_xy_jl_tent);
			break;
		case R.id.files_xy_tj:
			Intent files_xy_tj_tent = new Intent(instance,HistoryChartActivity_.class);
			files_xy_tj_tent.putExtra("usercardid", usercardid);
			files_xy_tj_tent.putExtra("flag", 2);
			startActivity(files_xy_tj_tent);
			break;
		case R.id.files_xt_jl:
			Intent files_xt_jl_tent = new Intent(instance,HistoryRecord1Activity_.class);
			files_xt_jl_tent.putExtra("type", 3);
			files_xt_jl_tent.putExtra("usercardid",usercardid);
			files_xt_jl_tent.putExtra("date",df.format(new Date()));
			files_xt_jl_tent.putExtra("data1", files_kfxt.getText().toString());
			files_xt_jl_tent.putExtra("data2", files_chxt.getText().toString());
			files_xt_jl_tent.putExtra("status", healthRecordEntity == null || healthRecordEntity.getBloodSugar() == null ? 0 : healthRecordEntity.getBloodSugar().getMeasure_status());
			startActivity(files_xt_jl_tent);
			break;
		case R.id.files_xt_tj:
			Intent files_xt_tj_tent = new Intent(instance,HistoryChartActivity_.class);
			files_xt_tj_tent.putExtra("usercardid", usercardid);
			files_xt_tj_tent.putExtra("flag", 3);
			startActivity(files_xt_tj_tent);
			break;
		case R.id.files_xz_jl:
			Intent files_xz_jl_tent = new Intent(instance,HistoryRecord1Activity_.class);
			files_xz_jl_tent.putExtra("type", 4);
			files_xz_jl_tent.putExtra("usercardid",usercardid);
			files_xz_jl_tent.putExtra("date",df.format(new Date()));
			files_xz_jl_tent.putExtra("data1", files_tc.getText().toString());
			files_xz_jl_tent.putExtra("data2", files_tg.getText().toString());
			// Blood fat sends four values, data1 to data4, where the other record screens get two
			// or three.
			files_xz_jl_tent.putExtra("data3", files_hdlc.getText().toString());
			files_xz_jl_tent.putExtra("data4", files_ldlc.getText().toString());
			files_xz_jl_tent.putExtra("status", healthRecordEntity == null || healthRecordEntity.getBloodFat() == null ? 0 : healthRecordEntity.getBloodFat().getMeasure_status());
			startActivity(files_xz_jl_tent);
			break;
		case R.id.files_xz_tj:
			Intent files_xz_tj_tent = new Intent(instance,HistoryChartActivity_.class);
			files_xz_tj_tent.putExtra("usercardid", usercardid);
			files_xz_tj_tent.putExtra("flag", 4);
			startActivity(files_xz_tj_tent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refetches each time the activity returns to the foreground, so the panels follow any new
		// record after other screens close; the progress dialog is not shown again here.
		GetDataBackground();
	}
	/**
	 * AndroidAnnotations runs this on a background thread, so it must not touch views; it reports
	 * back only through generalHandler.
	 */
	@Background
	void GetDataBackground() {
		try {
			// Date fields in the reply are parsed with this pattern; a date in any other form
			// throws and ends in message 404.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			getLastHealthRecordService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// The card id goes out through RSAEncode.encryptRSA, and the reply body goes through
			// decodeRSA before JSON parsing.
			ResponseEntity<String> responseEntiy = getLastHealthRecordService.getLastHealthRecord(RSAEncode.encryptRSA(usercardid));
			// A null response sends no message, so the dialog stays up and the panels keep their
			// previous contents.
			if (responseEntiy != null){
				healthRecordEntity = gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), HealthRecordEntity.class);
				// Posted only after healthRecordEntity is assigned, so message 1 always sees the
				// freshly parsed record.
				generalHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
	}

	/**
	 * Built at field initialization on the thread that creates the activity, so it binds to that
	 * thread's Looper and its handleMessage runs on the UI thread.
	 */
	public Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 renders healthRecordEntity; message 404 shows a timeout toast; both
			// dismiss the dialog first.
			switch (msg.what) {
			case 1:
				dialog.dismiss();
				// Status 0 or no group shows only the no_ico icon and leaves the text as the layout set it.
				if (healthRecordEntity.getBodyQuality() == null || healthRecordEntity.getBodyQuality().getMeasure_status() == 0) {
					files_image1.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.no_ico));
				}else{
					// Height and weight are shown as the raw numbers with string concatenation,
					// without rounding.
					files_height.setText(healthRecordEntity.getBodyQuality().getUser_height()+"");
					files_weight.setText(healthRecordEntity.getBodyQuality().getUser_weight()+"");
					// BMI picks one color for height, weight and BMI together: 24 up to but not
					// including 28 is orange, 28 and above red, below 18.5 green, else blue; 23.9
					// is blue, 24.0 orange, 18.5 blue.
					if (healthRecordEntity.getBodyQuality().getUser_bmi() >= 24 && healthRecordEntity.getBodyQuality().getUser_bmi() < 28) {
						files_height.setTextColor(getResources().getColor(R.color.orangetitle));
						files_weight.setTextColor(getResources().getColor(R.color.orangetitle));
						files_bmi.setTextColor(getResources().getColor(R.color.orangetitle));
					} else if(healthRecordEntity.getBodyQuality().getUser_bmi() >= 28){
						files_height.setTextColor(getResources().getColor(R.color.red));
						files_weight.setTextColor(getResources().getColor(R.color.red));
						files_bmi.setTextColor(getResources().getColor(R.color.red));
					}else if (healthRecordEntity.getBodyQuality().getUser_bmi() < 18.5) {
						files_height.setTextColor(getResources().getColor(R.color.green_text));
						files_weight.setTextColor(getResources().getColor(R.color.green_text));
						files_bmi.setTextColor(getResources().getColor(R.color.green_text));
					}else{
						files_height.setTextColor(getResources().getColor(R.color.blue_text));
						files_weight.setTextColor(getResources().getColor(R.color.blue_text));
						files_bmi.setTextColor(getResources().getColor(R.color.blue_text));
					}
					files_bmi.setText(healthRecordEntity.getBodyQuality().getUser_bmi()+"");
					// Status 1 to 4 each pick an icon; any other nonzero status leaves the icon as
					// it was.
					if (healthRecordEntity.getBodyQuality().getMeasure_status() == 1) {
						files_image1.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.shin_ico));
					} else if (healthRecordEntity.getBodyQuality().getMeasure_status() == 2) {
						files_image1.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.ok_ico));
					} else if (healthRecordEntity.getBodyQuality().getMeasure_status() == 3) {
						files_image1.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.cz_ico));
					} else if (healthRecordEntity.getBodyQuality().getMeasure_status() == 4) {
						files_image1.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.fat_ico));
					}
				}
				// Unlike the body group, an absent blood pressure group leaves its icon and texts
				// untouched.
				if (healthRecordEntity.getBloodPressure() != null) {
					if (healthRecordEntity.getBloodPressure().getMeasure_status() == 0) {
						files_image2.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.no_ico));
					}else{
						// The readings are shown truncated toward zero by intValue, so 128.7 shows
						// as 128, while the colors below compare the untruncated value.
						Double ssy = new Double(healthRecordEntity.getBloodPressure().getUser_sbp());
						Double szy = new Double(healthRecordEntity.getBloodPressure().getUser_dbp());
						files_ssymmhg.setText(ssy.intValue()+"");
						files_szymmhg.setText(szy.intValue()+"");
						// Systolic 140 and above is red, below 90 green, else blue; 139.9 is blue
						// and 140.0 red.
						if (healthRecordEntity.getBloodPressure().getUser_sbp() >= 140) {
							files_ssymmhg.setTextColor(getResources().getColor(R.color.red));
						} else if(healthRecordEntity.getBloodPressure().getUser_sbp() < 90){
							files_ssymmhg.setTextColor(getResources().getColor(R.color.green_text));
						}else{
							files_ssymmhg.setTextColor(getResources().getColor(R.color.blue_text));
						}
						// Diastolic 90 and above is red, below 60 green, else blue.
						if (healthRecordEntity.getBloodPressure().getUser_dbp() >= 90) {
							files_szymmhg.setTextColor(getResources().getColor(R.color.red));
						} else if(healthRecordEntity.getBloodPressure().getUser_dbp() < 60){
							files_szymmhg.setTextColor(getResources().getColor(R.color.green_text));
						}else{
							files_szymmhg.setTextColor(getResources().getColor(R.color.blue_text));
						}
						// Status 1 is ok, 2 high, 3 low; any other value falls back to no_ico.
						if (healthRecordEntity.getBloodPressure().getMeasure_status() == 1) {
							files_image2.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.ok_ico));
						} else if (healthRecordEntity.getBloodPressure().getMeasure_status() == 2) {
							files_image2.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.high_ico));
						} else if (healthRecordEntity.getBloodPressure().getMeasure_status() == 3) {
							files_image2.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.low_ico));
						}else{
							files_image2.setBackgroundDrawable(getResources().getDrawable(R.drawable.no_ico));
						}
					}
				}
				if (healthRecordEntity.getBloodSugar() != null) {
					if (healthRecordEntity.getBloodSugar().getMeasure_status() == 0) {
						files_image3.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.no_ico));
					}else{
						// A zero reading is hidden, and INVISIBLE keeps its space; both branches
						// set visibility because a later refetch can turn a hidden value back on.
						if (healthRecordEntity.getBloodSugar().getUser_fbg() == 0) {
							files_kfxt.setVisibility(View.INVISIBLE);
						}else{
							files_kfxt.setVisibility(View.VISIBLE);
							files_kfxt.setText(healthRecordEntity.getBloodSugar().getUser_fbg()+"");
							// Fasting value strictly above 6.1 is red, below 3.4 green, else blue;
							// exactly 6.1 stays blue.
							if (healthRecordEntity.getBloodSugar().getUser_fbg() > 6.1) {
								files_kfxt.setTextColor(getResources().getColor(R.color.red));
							} else if(healthRecordEntity.getBloodSugar().getUser_fbg() < 3.4){
								files_kfxt.setTextColor(getResources().getColor(R.color.green_text));
							}else{
								files_kfxt.setTextColor(getResources().getColor(R.color.blue_text));
							}
						}
						if (healthRecordEntity.getBloodSugar().getUser_pbg() == 0) {
							files_chxt.setVisibility(View.INVISIBLE);
						}else{
							files_chxt.setVisibility(View.VISIBLE);
							files_chxt.setText(healthRecordEntity.getBloodSugar().getUser_pbg()+"");
							// Second value strictly above 7.8 is red, below 3.6 green, else blue.
							if (healthRecordEntity.getBloodSugar().getUser_pbg() > 7.8) {
								files_chxt.setTextColor(getResources().getColor(R.color.red));
							} else if(healthRecordEntity.getBloodSugar().getUser_pbg() < 3.6){
								files_chxt.setTextColor(getResources().getColor(R.color.green_text));
							}else{
								files_chxt.setTextColor(getResources().getColor(R.color.blue_text));
							}
						}
						// Same icon mapping as blood pressure: 1 ok, 2 high, 3 low, otherwise
						// no_ico.
						if (healthRecordEntity.getBloodSugar().getMeasure_status() == 1) {
							files_image3.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.ok_ico));
						} else if (healthRecordEntity.getBloodSugar().getMeasure_status() == 2) {
							files_image3.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.high_ico));
						} else if (healthRecordEntity.getBloodSugar().getMeasure_status() == 3) {
							files_image3.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.low_ico));
						}else{
							files_image3.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.no_ico));
						}
					}
				}
				if (healthRecordEntity.getBloodFat() != null) {
					if(healthRecordEntity.getBloodFat().getMeasure_status() == 0){
						files_image4.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.no_ico));
					}else{
						// Each of the four fat values follows the same rule: zero hides the view,
						// nonzero shows it, sets the text and colors it against its own bounds.
						if (healthRecordEntity.getBloodFat().getTC() == 0) {
							files_tc.setVisibility(View.INVISIBLE);
						}else{
							files_tc.setVisibility(View.VISIBLE);
							files_tc.setText(healthRecordEntity.getBloodFat().getTC()+"");
							// TC strictly above 5.7 is red, below 3.1 green, else blue.
							if (healthRecordEntity.getBloodFat().getTC() > 5.7) {
								files_tc.setTextColor(getResources().getColor(R.color.red));
							} else if(healthRecordEntity.getBloodFat().getTC() < 3.1){
								files_tc.setTextColor(getResources().getColor(R.color.green_text));
							}else{
								files_tc.setTextColor(getResources().getColor(R.color.blue_text));
							}
						}
						if (healthRecordEntity.getBloodFat().getTG() == 0) {
							files_tg.setVisibility(View.INVISIBLE);
						}else{
							files_tg.setVisibility(View.VISIBLE);
							files_tg.setText(healthRecordEntity.getBloodFat().getTG()+"");
							// TG strictly above 1.7 is red, below 0.4 green, else blue.
							if (healthRecordEntity.getBloodFat().getTG() > 1.7) {
								files_tg.setTextColor(getResources().getColor(R.color.red));
							} else if(healthRecordEntity.getBloodFat().getTG() < 0.4){
								files_tg.setTextColor(getResources().getColor(R.color.green_text));
							}else{
								files_tg.setTextColor(getResources().getColor(R.color.blue_text));
							}
						}
						
						if (healthRecordEntity.getBloodFat().getHDL() == 0) {
							files_hdlc.setVisibility(View.INVISIBLE);
						}else{
							files_hdlc.setVisibility(View.VISIBLE);
							files_hdlc.setText(healthRecordEntity.getBloodFat().getHDL()+"");
							// HDL strictly above 1.6 is red, below 1.0 green, else blue.
							if (healthRecordEntity.getBloodFat().getHDL() > 1.6) {
								files_hdlc.setTextColor(getResources().getColor(R.color.red));
							} else if(healthRecordEntity.getBloodFat().getHDL() < 1.0){
								files_hdlc.setTextColor(getResources().getColor(R.color.green_text));
							}else{
								files_hdlc.setTextColor(getResources().getColor(R.color.blue_text));
							}
						}
						
						if (healthRecordEntity.getBloodFat().getLDL() == 0) {
							files_ldlc.setVisibility(View.INVISIBLE);
						}else{
							files_ldlc.setVisibility(View.VISIBLE);
							files_ldlc.setText(healthRecordEntity.getBloodFat().getLDL()+"");
							// LDL has no green band: above 3.4 or negative is red, anything else
							// blue, so 3.4 itself is blue.
							if (healthRecordEntity.getBloodFat().getLDL() > 3.4 || healthRecordEntity.getBloodFat().getLDL() < 0) {
								files_ldlc.setTextColor(getResources().getColor(R.color.red));
							} else{
								files_ldlc.setTextColor(getResources().getColor(R.color.blue_text));
							}
						}
						// Blood fat has only two set icons, 1 ok and 2 yichang; every other status
						// shows no_ico.
						if (healthRecordEntity.getBloodFat().getMeasure_status() == 1) {
							files_image4.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.ok_ico));
						} else if (healthRecordEntity.getBloodFat().getMeasure_status() == 2) {
							files_image4.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.yichang_ico));
						}else{
							files_image4.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.no_ico));
						}
					}
				}
				break;
			// A failed fetch dismisses the dialog and toasts, leaving the panels as they were
			// before the call.
			case 404:
				dialog.dismiss();
				Toast.makeText(instance, "请求超时", Toast.LENGTH_SHORT).show();
				break;
			// Any other message code goes to the base Handler, which does nothing with it.
			default:
				super.handleMessage(msg);
				break;
			}
		};
	};
}
