/*
 * Fetches one user's prescription run up to today in the background and charts each run day's
 * average heart rate. The range and threshold lines come from HistoryDayChartActivity.heartLines.
 * The reply is kept in heartData, and generalHandler reads it only after message 9. That message
 * is sent only when the run list is non-empty, so index 0 and the last index exist there; -1 shows
 * the no-data text, and 404 shows a timeout toast after any exception.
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
import com.health.doctor.chart.MPChart;
import com.health.doctor.entity.CurrentHeartDataEntity;
import com.health.doctor.entity.PrescriptionRunBase;
import com.health.doctor.entity.QPrescriptionRun;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.CurrentHeartDataService;
import com.health.doctor.tool.Define;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

/**
 * 心率详单: the average heart rate of each exercise day of the prescription, against its range and
 * alarm threshold.
 */
@EActivity
public class StatisticsActivity extends BaseActivity {

	@RestService
	CurrentHeartDataService currentHeartDataService;

	private LineChart statistics_chart;
	private TextView statistics_nodata;
	private TextView statistics_datetitle;
	private String userid;
	/**
	 * Written on the background thread before message 9 is sent; only the handler reads it.
	 */
	private CurrentHeartDataEntity heartData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		userid = getIntent().getStringExtra("userid");
		statistics_chart = (LineChart) findViewById(R.id.statistics_chart);
		statistics_nodata = (TextView) findViewById(R.id.statistics_nodata);
		statistics_datetitle = (TextView) findViewById(R.id.statistics_datetitle);
		findViewById(R.id.statistics_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		BackgroundInfo();
	}

	private Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9:
				List<PrescriptionRunBase> runs = heartData.getSumPrescriptionRun();
				List<Entry> yVals1 = new ArrayList<Entry>();
				List<String> xVals = new ArrayList<String>();
				for (int i = 0; i < runs.size(); i++) {
					// Each run day's x index is its position in the list.
					yVals1.add(new Entry(runs.get(i).getAvgHeart(), i));
					// A "yyyy-MM-dd" date keeps the characters from index 5 on, "MM-dd", and then
					// shows them as "MM/dd".
					xVals.add(runs.get(i).getDate().substring(5).replace("-", "/"));
				}
				// The title spans the first and last dates in the order the server returned them.
				statistics_datetitle.setText(runs.get(0).getDate() + " ~ " + runs.get(runs.size() - 1).getDate());
				// Only the average line is plotted; the empty list fills the second line slot.
				new MPChart(StatisticsActivity.this, statistics_chart, yVals1, new ArrayList<Entry>(), xVals, 1,
						HistoryDayChartActivity.heartLines(heartData.getHeartRange(), heartData.getHeartThreshold()));
				break;
			case -1:
				statistics_chart.setVisibility(View.GONE);
				statistics_nodata.setVisibility(View.VISIBLE);
				break;
			case 404:
				Toast.makeText(StatisticsActivity.this, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Background
	void BackgroundInfo() {
		try {
			QPrescriptionRun query = new QPrescriptionRun();
			// The query carries only an end date, today; the server decides how far back the run
			// goes.
			query.setEndDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
			query.setUserId(userid);
			query.setTenantId(Define.TenantId);
			currentHeartDataService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// The query is sent as plain Gson JSON, and the reply comes back typed as
			// CurrentHeartDataEntity.
			ResponseEntity<CurrentHeartDataEntity> responseEntiy = currentHeartDataService.getCurrentHeartData(new Gson().toJson(query));
			heartData = responseEntiy.getBody();
			// A null or empty run list sends -1. A null body throws here and becomes 404.
			generalHandler.sendEmptyMessage(heartData.getSumPrescriptionRun() != null && heartData.getSumPrescriptionRun().size() > 0 ? 9 : -1);
		} catch (Exception e) {
			// Any failure, from the network to the reply, is reported as the same timeout toast.
			generalHandler.sendEmptyMessage(404);
		}
	}
}
