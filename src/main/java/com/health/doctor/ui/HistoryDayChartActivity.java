/*
 * Shows one line of daily average heart rate, fetched in the background and drawn on the main
 * thread through generalHandler. Unlike HistoryChartActivity, the query is sent as plain Gson
 * JSON, and the reply arrives already typed as LstHeartSum. The reply is kept in heartSum, which
 * the handler reads only after message 9. heartLines turns the reply's range text and threshold
 * into the extra lines MPChart type 1 takes, and StatisticsActivity reuses it.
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
import com.health.doctor.entity.LstHeartSum;
import com.health.doctor.entity.QHeartSumEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.QueryHeartSumService;
import com.health.doctor.tool.Define;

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
 * 每日: a patient's average heart rate per day over the last 30 days, against the prescribed range
 * and the alarm threshold.
 */
@EActivity
public class HistoryDayChartActivity extends BaseActivity {

	@RestService
	QueryHeartSumService queryHeartSumService;

	private LineChart chat1;
	private TextView hischart_nodata;
	private String usercardid;
	private int flag;
	/**
	 * Assigned on the background thread before message 9 is sent, so the handler sees it filled.
	 */
	private LstHeartSum heartSum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historyday_chart);
		usercardid = getIntent().getStringExtra("usercardid");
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

	private Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9:
				List<Entry> yVals1 = new ArrayList<Entry>();
				List<String> xVals = new ArrayList<String>();
				for (int i = 0; i < heartSum.getLst().size(); i++) {
					// Each day's x index is its position in the reply, so entries and labels stay
					// aligned.
					yVals1.add(new Entry((float) heartSum.getLst().get(i).getAvgHeart(), i));
					xVals.add(heartSum.getLst().get(i).getDateRange());
				}
				// The second line is passed as an empty list, so only the average is plotted.
				new MPChart(HistoryDayChartActivity.this, chat1, yVals1, new ArrayList<Entry>(), xVals, 1,
						heartLines(heartSum.getHeartRange(), heartSum.getHeartThreshold()));
				break;
			case -1:
				chat1.setVisibility(View.GONE);
				hischart_nodata.setVisibility(View.VISIBLE);
				break;
			case 404:
				Toast.makeText(HistoryDayChartActivity.this, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/** MPChart type 1's lines: the range "low-high" (none: 0-0) and the alarm threshold. */
	static float[] heartLines(String heartRange, int threshold) {
		// A non-null range must be two numbers joined by "-". For example, "90-140" with threshold
		// 160 gives {90, 140, 160}, and null gives {0, 0, threshold}.
		String[] range = heartRange == null ? new String[] { "0", "0" } : heartRange.split("-");
		return new float[] { Float.parseFloat(range[0]), Float.parseFloat(range[1]), threshold };
	}

	@Background
	void BackgroundInfo() {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Calendar calendar = Calendar.getInstance();
			QHeartSumEntity query = new QHeartSumEntity();
			query.setEndTime(df.format(calendar.getTime()));
			calendar.add(Calendar.DATE, -29);
			query.setStartTime(df.format(calendar.getTime()));
			query.setUserCardId(usercardid);
			// Here the flag is sent as the sum type; when the intent has none, it is "1".
			query.setSumType(String.valueOf(flag));
			query.setTenantId(Define.TenantId);
			queryHeartSumService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<LstHeartSum> responseEntiy = queryHeartSumService.getQueryHeartSum(new Gson().toJson(query));
			heartSum = responseEntiy.getBody();
			// A null or empty list sends -1. A null body throws on getLst and is sent as 404.
			generalHandler.sendEmptyMessage(heartSum.getLst() != null && heartSum.getLst().size() > 0 ? 9 : -1);
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
	}
}
