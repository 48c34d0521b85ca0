/*
 * Reads a patient card id and a measure flag from the intent, fetches daily sums on a background
 * thread and draws two lines on the main thread. BackgroundInfo builds one query, RSA-encrypts its
 * JSON, sends it to the service picked by flag, decrypts and parses the reply, and fills three
 * shared lists through add(). It then posts a code to generalHandler: 9 draws the chart, -1 shows
 * the no-data text, and 404 shows a timeout toast after any exception. The lists are written only
 * before that message is sent and read only after it.
 */
package com.health.doctor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.health.doctor.chart.HistoryMPChart;
import com.health.doctor.entity.LstSBloodFat;
import com.health.doctor.entity.LstSBloodPressure;
import com.health.doctor.entity.LstSBloodSugar;
import com.health.doctor.entity.LstSBodyQuality;
import com.health.doctor.entity.QHeartSumEntity;
import com.health.doctor.entity.SBloodFat;
import com.health.doctor.entity.SBloodPressure;
import com.health.doctor.entity.SBloodSugar;
import com.health.doctor.entity.SBodyQuality;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.QueryBloodFatSumService;
import com.health.doctor.services.QueryBloodPressureSumService;
import com.health.doctor.services.QueryBloodSugarSumService;
import com.health.doctor.services.QueryBodyQualitySumService;
import com.health.doctor.tool.Define;
import com.sample.rsa.RSAEncode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

/**
 * 统计: a patient's daily averages of one measure over the last 30 days. flag 1 body (weight,
 * BMI), 2 blood pressure (SBP, DBP), 3 blood sugar (post-meal, fasting), 4 blood fat (TC, TG).
 */
@EActivity
public class HistoryChartActivity extends BaseActivity {

	/**
	 * AndroidAnnotations injects these REST clients; each gets its root URL set just before use,
	 * from InnerContacts.REST_SERVICE_PATH.
	 */
	@RestService
	QueryBodyQualitySumService queryBodyQualitySumService;
	@RestService
	QueryBloodPressureSumService queryBloodPressureSumService;
	@RestService
	QueryBloodSugarSumService queryBloodSugarSumService;
	@RestService
	QueryBloodFatSumService queryBloodFatSumService;

	private LineChart chat1;
	private TextView hischart_nodata;
	private String usercardid;
	private int flag;
	/**
	 * These three lists run in parallel: entry i of yVals1 and yVals2 both belong to the date
	 * label xVals[i].
	 */
	private List<Entry> yVals1 = new ArrayList<Entry>();
	private List<Entry> yVals2 = new ArrayList<Entry>();
	private List<String> xVals = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historychart);
		usercardid = getIntent().getStringExtra("usercardid");
		// A missing flag means 1 (body); any value other than 1, 2 or 3 falls through to blood
		// fat.
		flag = getIntent().getIntExtra("flag", 1);
		chat1 = (LineChart) findViewById(R.id.chat1);
		hischart_nodata = (TextView) findViewById(R.id.hischart_nodata);
		findViewById(R.id.hischart_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		BackgroundInfo();
	}

	/**
	 * The handler is created while the activity is being built on the main thread, so its messages
	 * are handled there.
	 */
	private Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9:
				// The same date list is passed for both x-label arguments.
				new HistoryMPChart(HistoryChartActivity.this, chat1, yVals1, yVals2, xVals, xVals, flag);
				break;
			case -1:
				chat1.setVisibility(View.GONE);
				hischart_nodata.setVisibility(View.VISIBLE);
				break;
			case 404:
				Toast.makeText(HistoryChartActivity.this, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/** Adds one day's pair of averages. */
	private void add(String dateRange, double val1, double val2) {
		// The x index is taken before the label is appended. The first call therefore gives index
		// 0 to both entries and then makes xVals size 1.
		yVals1.add(new Entry((float) val1, xVals.size()));
		yVals2.add(new Entry((float) val2, xVals.size()));
		xVals.add(dateRange);
	}

	@Background
	void BackgroundInfo() {
		try {
			Gson gson = new Gson();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Calendar calendar = Calendar.getInstance();
			QHeartSumEntity query = new QHeartSumEntity();
			// The window ends today and starts 29 days earlier, which gives 30 calendar days
			// counting both ends.
			query.setEndTime(df.format(calendar.getTime()));
			calendar.add(Calendar.DATE, -29);
			query.setStartTime(df.format(calendar.getTime()));
			query.setUserCardId(usercardid);
			// The sum type here is always "1", whatever the flag.
			query.setSumType("1");
			query.setTenantId(Define.TenantId);
			// The same encrypted body goes to whichever service the flag selects.
			String body = RSAEncode.encryptRSA(gson.toJson(query));
			ResponseEntity<String> responseEntiy;
			switch (flag) {
			case 1:
				queryBodyQualitySumService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				responseEntiy = queryBodyQualitySumService.getBodyQualitySum(body);
				// The reply body is RSA-decoded before Gson parses it. A null body or list throws,
				// and the catch turns that into 404.
				for (SBodyQuality sum : gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), LstSBodyQuality.class).getLst()) {
					add(sum.getDateRange(), sum.getAvgWeight(), sum.getAvgBmi());
				}
				break;
			case 2:
				queryBloodPressureSumService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				responseEntiy = queryBloodPressureSumService.getBloodPressureSum(body);
				for (SBloodPressure sum : gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), LstSBloodPressure.class).getLst()) {
					add(sum.getDateRange(), sum.getAvgSbp(), sum.getAvgDbp());
				}
				break;
			case 3:
				queryBloodSugarSumService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				responseEntiy = queryBloodSugarSumService.getBloodSugarSum(body);
				for (SBloodSugar sum : gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), LstSBloodSugar.class).getLst()) {
					add(sum.getDateRange(), sum.getAvgPbg(), sum.getAvgFbg());
				}
				break;
			default:
				queryBloodFatSumService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				responseEntiy = queryBloodFatSumService.getBloodFatSum(body);
				for (SBloodFat sum : gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), LstSBloodFat.class).getLst()) {
					add(sum.getDateRange(), sum.getAvgTC(), sum.getAvgTG());
				}
				break;
			}
			// No rows gives -1, so the chart is hidden instead of being drawn empty.
			generalHandler.sendEmptyMessage(xVals.isEmpty() ? -1 : 9);
		} catch (Exception e) {
			// Network errors, decode errors and parse errors all end here, as the same timeout
			// toast.
			generalHandler.sendEmptyMessage(404);
		}
	}
}
