/*
 * Shows one user's reading history for one measurement type, chosen by the type extra (1 to 4).
 * The screen has a header filled from the intent extras, a list of day keys, and a two-line chart
 * of the selected day's readings. onCreate fills the header through initView and then starts
 * DoInBackground, which fetches the first page of seven readings from that type's REST service and
 * posts message 1 to generalHandler. Pulling the list up runs RefreshBackground for the next page,
 * which comes back as message 3, and a CHANGEDAY message reselects a day and redraws through
 * setDataInChart. The background methods touch no views: they fill the entity lists and post
 * messages, and generalHandler applies the results.
 */
package com.health.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.adapter.RecordDateListAdapter;
import com.health.doctor.chart.HistoryMPChart;
import com.health.doctor.entity.BloodFatEntity;
import com.health.doctor.entity.BloodPressureEntity;
import com.health.doctor.entity.BloodSugarEntity;
import com.health.doctor.entity.BodyQualityEntity;
import com.health.doctor.entity.LstBloodFat;
import com.health.doctor.entity.LstBloodPressure;
import com.health.doctor.entity.LstBloodSugar;
import com.health.doctor.entity.LstBodyQuality;
import com.health.doctor.entity.RecordQueryEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.QueryBloodFatService;
import com.health.doctor.services.QueryBloodPressureService;
import com.health.doctor.services.QueryBloodSugarService;
import com.health.doctor.services.QueryBodyQualityService;
import com.health.doctor.tool.Common;
import com.sample.rsa.RSAEncode;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class HistoryRecordActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set in onCreate to the running activity; the back button and the handler toasts go through
	 * it, so it always points at the most recently created screen.
	 */
	public static HistoryRecordActivity instance;

	private String usercardid;

	private TextView record_title;// 标题
	private ImageView record_back;// 返回按钮
	private ImageView record_image;
	private TextView record_lay11;
	private TextView record_lay12;

	private TextView record_lay21;
	private TextView record_lay22;
	private TextView record_lay23;
	private TextView record_lay31;
	private TextView record_lay32;
	private TextView record_lay33;
	private TextView record_lay41;
	private TextView record_lay42;
	private TextView record_lay43;
	private TextView record_lay51;
	private TextView record_lay52;
	private TextView record_lay53;
	private TextView record_lay61;
	private TextView record_lay62;
	private LineChart record_chart;
	/**
	 * Static so the static handler can stop its refresh indicator; each onCreate overwrites it
	 * with the new screen's view.
	 */
	private static PullToRefreshListView recode_relist;
	private ListView dateListView;
	private View record_lay1, record_lay2, record_lay3, record_lay4,
			record_lay5, record_lay6;

	private RecordDateListAdapter recordDateListAdapter;

	/**
	 * The only code the static handler acts on; it just ends the pull refresh.
	 */
	private static final int COMPLETE = 10001;

	/**
	 * Public so other code can post it to generalHandler; arg1 must be the row index in list and
	 * obj the MM-dd key of that row.
	 */
	public static final int CHANGEDAY = 10002;

	private HistoryMPChart mpChart;
	// 绘图数值
	private List<Entry> yVals1 = new ArrayList<Entry>();
	private List<Entry> yVals2 = new ArrayList<Entry>();

	/**
	 * yVals1, yVals2 and xVals are cleared and refilled by setDataInChart on every redraw, so they
	 * never carry points from a previous day.
	 */
	private List<String> xVals = new ArrayList<String>();

	/**
	 * Picks the icon in initView, and its meaning depends on type: 1 gives the low icon for type 1
	 * but the ok icon for types 2 to 4.
	 */
	private int status;// 判断结果 0未测量
	/**
	 * Read once in onCreate with default 1 and used as the switch in every method; a value outside
	 * 1 to 4 leaves the header unset and makes DoInBackground load nothing.
	 */
	private int type; // 类型 1.体质体重2.血压3.血糖4.血脂

	/**
	 * Page counter: RefreshBackground asks for index isNex - 1, and messages 1 and 3 advance it
	 * after each non-empty page, so after the first page (index 0) the next pull asks for index 1.
	 * It is static, so onDestroy puts it back to 1.
	 */
	private static int isNex = 1; // 下一页

	/**
	 * One entry per distinct day, as {MM-dd key, selected}, where selected is "1" for the
	 * highlighted row and "0" otherwise; it is handed to the adapter in initView and changed in
	 * place before each notifyDataSetChanged.
	 */
	private ArrayList<String[]> list = new ArrayList<String[]>();

	/**
	 * Each type keeps a full list of every loaded reading and an eve list holding only the
	 * selected day's readings, which is what the chart plots.
	 */
	private List<BodyQualityEntity> bodyQualityEntities = new ArrayList<BodyQualityEntity>(); // 体重数据

	private List<BodyQualityEntity> evebodyQualityEntities = new ArrayList<BodyQualityEntity>();// 选中数据

	private List<BloodPressureEntity> bloodPressureEntities = new ArrayList<BloodPressureEntity>(); // 血压数据

	private List<BloodPressureEntity> evebloodPressureEntities = new ArrayList<BloodPressureEntity>();// 选中数据

	private List<BloodSugarEntity> bloodSugarEntities = new ArrayList<BloodSugarEntity>(); // 血糖数据

	private List<BloodSugarEntity> evebloodSugarEntities = new ArrayList<BloodSugarEntity>();// 选中数据

	private List<BloodFatEntity> bloodFatEntities = new ArrayList<BloodFatEntity>(); // 血脂数据

	private List<BloodFatEntity> evebloodFatEntities = new ArrayList<BloodFatEntity>();// 选中数据

	private static boolean flag = true;

	/**
	 * date fills the header, and data1 to data4 fill the value cells of rows 2 to 5 depending on
	 * type; getStringExtra gives null for a missing extra.
	 */
	private String date = "";
	private String data1 = "";
	private String data2 = "";
	private String data3 = "";
	private String data4 = "";

	/**
	 * Injected by AndroidAnnotations; DoInBackground sets the root URL of the service it calls
	 * before calling it.
	 */
	@RestService
	QueryBodyQualityService queryBodyQualityService;
	@RestService
	QueryBloodFatService queryBloodFatService;
	@RestService
	QueryBloodPressureService queryBloodPressureService;
	@RestService
	QueryBloodSugarService queryBloodSugarService;

	/**
	 * Each holds the last first-page response of its type as parsed in DoInBackground.
	 */
	private LstBodyQuality lstBodyQuality;

	private LstBloodPressure lstBloodPressure;

	private LstBloodSugar lstBloodSugar;

	private LstBloodFat lstBloodFat;

	/**
	 * These arrays are indexed by type - 1 in initView.
	 */
	String[] title = new String[] { "体质体重历史记录", "血压历史记录", "血糖历史记录",
			"血脂历史记录" };
	String[] lay12 = new String[] { "体质体重", "血压", "血糖", "血脂" };
	String[] lay62 = new String[] { "体质体重记录", "血压记录", "血糖记录",
			"血脂记录" };

	/**
	 * sdf is the pattern measure_time is parsed with; dsf formats the selected-day label and ddf
	 * the blood pressure axis labels.
	 */
	SimpleDateFormat dsf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat ddf = new SimpleDateFormat("HH:mm:ss");
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historyrecord);
		instance = this;
		Intent intent = getIntent();
		date = intent.getStringExtra("date");
		usercardid = intent.getStringExtra("usercardid");
		data1 = intent.getStringExtra("data1");
		data2 = intent.getStringExtra("data2");
		data3 = intent.getStringExtra("data3");
		data4 = intent.getStringExtra("data4");
		status = intent.getIntExtra("status", 0);
		type = intent.getIntExtra("type", 1);
		// Needs instance, so it comes after instance is set.
		recordDateListAdapter = new RecordDateListAdapter(instance, 0);
		// Order matters: views must be found before initView writes to them, and DoInBackground
		// starts last so its messages find the adapter and list view ready.
		findViewById();
		initView();
		DoInBackground();
	}

	private void findViewById() {
		record_back = (ImageView) findViewById(R.id.record_back);

		record_image = (ImageView) findViewById(R.id.record_image);
		record_chart = (LineChart) findViewById(R.id.record_chart);

		recode_relist = (PullToRefreshListView) findViewById(R.id.recode_relist);

		// Only a pull from the end loads data; that pull runs RefreshBackground.
		recode_relist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		// The adapter goes on the inner ListView, not on the pull wrapper.
		dateListView = recode_relist.getRefreshableView();

		record_title = (TextView) findViewById(R.id.record_title);

		record_lay11 = (TextView) findViewById(R.id.record_lay11);
		record_lay12 = (TextView) findViewById(R.id.record_lay12);
		record_lay21 = (TextView) findViewById(R.id.record_lay21);
		record_lay22 = (TextView) findViewById(R.id.record_lay22);
		record_lay23 = (TextView) findViewById(R.id.record_lay23);
		record_lay31 = (TextView) findViewById(R.id.record_lay31);
		record_lay32 = (TextView) findViewById(R.id.record_lay32);
		record_lay33 = (TextView) findViewById(R.id.record_lay33);
		record_lay41 = (TextView) findViewById(R.id.record_lay41);
		record_lay42 = (TextView) findViewById(R.id.record_lay42);
		record_lay43 = (TextView) findViewById(R.id.record_lay43);
		record_lay51 = (TextView) findViewById(R.id.record_lay51);
		record_lay52 = (TextView) findViewById(R.id.record_lay52);
		record_lay53 = (TextView) findViewById(R.id.record_lay53);
		record_lay61 = (TextView) findViewById(R.id.record_lay61);
		record_lay62 = (TextView) findViewById(R.id.record_lay62);

		record_lay1 = (View) findViewById(R.id.record_lay1);
		record_lay2 = (View) findViewById(R.id.record_lay2);
		record_lay3 = (View) findViewById(R.id.record_lay3);
		record_lay4 = (View) findViewById(R.id.record_lay4);
		record_lay5 = (View) findViewById(R.id.record_lay5);
		record_lay6 = (View) findViewById(R.id.record_lay6);
	}

	private void initView() {
		recordDateListAdapter.setData(list);
		dateListView.setAdapter(recordDateListAdapter);
		xVals.clear();
		yVals1.clear();
		yVals2.clear();
		// Each type sets its own labels and units and hides the rows it doesn't use: type 1
		// removes row 4, types 2 and 3 keep row 4's space but hide it and remove row 5, and type 4
		// shows every row.
		if (type == 1) {
			record_lay4.setVisibility(View.GONE);
			record_title.setText(title[0]);
			record_lay11.setText(date);
			record_lay12.setText(lay12[0]);
			record_lay62.setText(lay62[0]);
			record_lay21.setText("身高");
			record_lay22.setText(data1);
			record_lay23.setText("cm");
			record_lay31.setText("体重");
			record_lay32.setText(data2);
			record_lay33.setText("kg");
			record_lay51.setText("BMI");
			record_lay52.setText(data3);
			record_lay53.setText("");
			record_lay62.setText(lay62[0]);
			// For type 1, 0 gives the no-data icon, 1 low, 2 ok, and 3 and 4 both high; other
			// values leave the icon unset.
			if (status == 0) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.no_ico));
			}
			if (status == 1) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.low_ico));
			} else if (status == 2) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ok_ico));
			} else if (status == 3) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.high_ico));
			} else if (status == 4) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.high_ico));
			}
		} else if (type == 2) {
			record_lay4.setVisibility(View.INVISIBLE);
			record_lay5.setVisibility(View.GONE);
			record_title.setText(title[1]);
			record_lay11.setText(date);
			record_lay12.setText(lay12[1]);
			record_lay62.setText(lay62[1]);
			record_lay21.setText("收缩压");
			record_lay22.setText(data1);
			record_lay23.setText("mmHg");
			record_lay31.setText("舒张压");
			record_lay32.setText(data2);
			record_lay33.setText("mmHg");
			// Types 2 and 3 map 0 to no data, 1 to ok, 2 to high, and any other value to low.
			if (status == 0) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.no_ico));
			} else if (status == 1) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ok_ico));
			} else if (status == 2) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.high_ico));
			} else {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.low_ico));
			}
		} else if (type == 3) {
			record_lay4.setVisibility(View.INVISIBLE);
			record_lay5.setVisibility(View.GONE);
			record_title.setText(title[2]);
			record_lay11.setText(date);
			record_lay12.setText(lay12[2]);
			record_lay62.setText(lay62[2]);
			record_lay21.setText("空腹血糖");
			record_lay22.setText(data1);
			record_lay23.setText("mmol/L");
			record_lay31.setText("餐后血糖");
			record_lay32.setText(data2);
			record_lay33.setText("mmol/L");
			if (status == 0) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.no_ico));
			} else if (status == 1) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ok_ico));
			} else if (status == 2) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.high_ico));
			} else {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.low_ico));
			}
		} else if (type == 4) {
			record_title.setText(title[3]);
			record_lay11.setText(date);
			record_lay12.setText(lay12[3]);
			record_lay62.setText(lay62[3]);
			record_lay21.setText("TC");
			record_lay22.setText(data1);
			record_lay23.setText("mmol/L");
			record_lay31.setText("TG");
			record_lay32.setText(data2);
			record_lay33.setText("mmol/L");
			record_lay41.setText("HDL-C");
			record_lay42.setText(data3);
			record_lay43.setText("mmol/L");
			record_lay51.setText("LDL-C");
			record_lay52.setText(data4);
			record_lay53.setText("mmol/L");
			// Type 4 maps 0 to no data, 1 to ok and 2 to the yichang icon; other values leave the
			// icon unset.
			if (status == 0) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.no_ico));
			} else if (status == 1) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ok_ico));
			} else if (status == 2) {
				record_image.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.yichang_ico));
			}
		}
		recode_relist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull from the start loads nothing; it only stops the indicator through
						// the static handler.
						handler.sendEmptyMessage(COMPLETE);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						RefreshBackground();
					}
				});
		record_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HistoryRecordActivity.instance.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Reacts only to COMPLETE by ending the pull refresh on the static list view; every other code
	 * is ignored.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case COMPLETE:
				recode_relist.onRefreshComplete();
				break;
			default:
				break;
			}
		};
	};

	@Background
	void DoInBackground() {
		try {

			Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			RecordQueryEntity recode = new RecordQueryEntity();
			recode.setUserCardId(usercardid);
			// First page is index 0 with seven readings; RefreshBackground continues from index
			// isNex - 1 with the same size.
			recode.setPageSize(7);
			recode.setIndex(0);
			if (type == 1) {

				// The root URL is set here, and RefreshBackground later calls the same type's
				// service without setting it again. The query is recode's JSON passed through
				// Common.toURLEncoded, URLDecoder.decode and RSAEncode.encryptRSA, and the reply
				// body goes through RSAEncode.decodeRSA before Gson parses it.
				queryBodyQualityService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				ResponseEntity<String> responseEntiy = queryBodyQualityService
						.getQueryBodyQuality(RSAEncode.encryptRSA(URLDecoder
								.decode(Common.toURLEncoded(gson.toJson(recode)))));
				if (responseEntiy == null) {
					generalHandler.sendEmptyMessage(2);
				} else {
					lstBodyQuality = gson.fromJson(
							RSAEncode.decodeRSA(responseEntiy.getBody()),
							LstBodyQuality.class);
					if (lstBodyQuality.getLst().size() > 0) {
						// Page 0 replaces the full list; later pages are appended by
						// RefreshBackground.
						bodyQualityEntities = lstBodyQuality.getLst();
						generalHandler.sendEmptyMessage(1);
					}
				}
			} else if (type == 2) {
				queryBloodPressureService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				ResponseEntity<String> responseEntiy = queryBloodPressureService
						.getQueryBloodPressure(RSAEncode.encryptRSA(URLDecoder
								.decode(Common.toURLEncoded(gson.toJson(recode)))));
				if (responseEntiy == null) {
					generalHandler.sendEmptyMessage(2);
				} else {
					lstBloodPressure = gson.fromJson(
							RSAEncode.decodeRSA(responseEntiy.getBody()),
							LstBloodPressure.class);
					if (lstBloodPressure.getLst().size() > 0) {
						bloodPressureEntities = lstBloodPressure.getLst();
						generalHandler.sendEmptyMessage(1);
					}
				}
			} else if (type == 3) {
				queryBloodSugarService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				ResponseEntity<String> responseEntiy = queryBloodSugarService
						.getQueryBloodSugar(RSAEncode.encryptRSA(URLDecoder
								.decode(Common.toURLEncoded(gson.toJson(recode)))));
				if (responseEntiy == null) {
					generalHandler.sendEmptyMessage(2);
				} else {
					lstBloodSugar = gson.fromJson(
							RSAEncode.decodeRSA(responseEntiy.getBody()),
							LstBloodSugar.class);
					if (lstBloodSugar.getLst().size() > 0) {
						bloodSugarEntities = lstBloodSugar.getLst();
						generalHandler.sendEmptyMessage(1);
					}
				}
			} else if (type == 4) {
				queryBloodFatService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				ResponseEntity<String> responseEntiy = queryBloodFatService
						.getQueryBloodFat(RSAEncode.encryptRSA(URLDecoder
								.decode(Common.toURLEncoded(gson.toJson(recode)))));
				if (responseEntiy == null) {
					generalHandler.sendEmptyMessage(2);
				} else {
					lstBloodFat = gson.fromJson(
							RSAEncode.decodeRSA(responseEntiy.getBody()),
							LstBloodFat.class);
					if (lstBloodFat.getLst().size() > 0) {
						bloodFatEntities = lstBloodFat.getLst();
						generalHandler.sendEmptyMessage(1);
					}
				}
			}
		} catch (Exception e) {
			flag = true;
			generalHandler.sendEmptyMessage(404);
		}
	}

	/**
	 * Loads the page at index isNex - 1, seven readings per page, from the service of the
	 * screen's type, appends it to that type's list and posts the result as message 3.
	 */
	@Background
	void RefreshBackground() {
		// Filled and sent only for a non-null response; null responses and exceptions send plain
		// messages 2 and 404 instead.
		Message msgMessage = Message.obtain();
		try {
			Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			RecordQueryEntity recode = new RecordQueryEntity();
			recode.setUserCardId(usercardid);
			recode.setPageSize(7);
			recode.setIndex(isNex - 1);
			// each type pages through its own service and list
			String query = RSAEncode.encryptRSA(URLDecoder.decode(Common.toURLEncoded(gson.toJson(recode))));
			// Any type other than 2, 3 or 4 falls to the body quality service, the same as type 1.
			ResponseEntity<String> responseEntiy = type == 2 ? queryBloodPressureService.getQueryBloodPressure(query)
					: type == 3 ? queryBloodSugarService.getQueryBloodSugar(query)
					: type == 4 ? queryBloodFatService.getQueryBloodFat(query)
					: queryBodyQualityService.getQueryBodyQuality(query);
			if (responseEntiy == null) {
				flag = false;
				generalHandler.sendEmptyMessage(2);
			} else {
				String json = RSAEncode.decodeRSA(responseEntiy.getBody());
				List<?> page = type == 2 ? gson.fromJson(json, LstBloodPressure.class).getLst()
						: type == 3 ? gson.fromJson(json, LstBloodSugar.class).getLst()
						: type == 4 ? gson.fromJson(json, LstBloodFat.class).getLst()
						: gson.fromJson(json, LstBodyQuality.class).getLst();
				// arg1 tells case 3 whether readings came back. With 1, the page is appended to
				// the type's full list, which case 3 then rescans. With 0, case 3 reports no more
				// data and isNex does not move.
				if (page.size() > 0) {
					msgMessage.arg1 = 1;
					((List) (type == 2 ? bloodPressureEntities : type == 3 ? bloodSugarEntities : type == 4 ? bloodFatEntities : bodyQualityEntities)).addAll(page);
				} else {
					msgMessage.arg1 = 0;
				}
				msgMessage.what = 3;
				generalHandler.sendMessage(msgMessage);
			}
		} catch (Exception e) {
			flag = true;
			generalHandler.sendEmptyMessage(404);
		}

	}

	/**
	 * Runs on the thread that created the activity and handles every result. Message 1 builds the
	 * day list from the first page, 2 and 404 report failures, 3 adds new days after a page load,
	 * and CHANGEDAY reselects a day. Every branch ends the pull refresh.
	 */
	public Handler generalHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// measure_time must have the form yyyy/MM/dd HH:mm:ss: a date part a/b/c gives the
				// key b-c. The first key found goes in with "1", later new keys with "0", and
				// repeats are skipped, so the list keeps first-seen order.
				if (type == 1) {
					for (BodyQualityEntity listbody : bodyQualityEntities) {
						String time[] = listbody.getMeasure_time()
								.split(" ");// 时间处理
						String date[] = time[0].split("/");// 时间处理
						String[] str = { date[1] + "-" + date[2], "0" };
						if (list.size() != 0) {
							boolean isadddate = false;// 判断集合内是否存在该时间
							for (String[] strlist : list) {
								if (strlist[0].equals(date[1] + "-"
										+ date[2])) {
									isadddate = true;
								}
							}

							if (!isadddate) {
								list.add(str);
							}
						} else {
							// The first day added to an empty list starts selected.
							str[1] = "1";
							list.add(str);
						}
						// Only readings of the first listed day go into the selected list, so the
						// chart opens on that day.
						if (list.get(0)[0].equals(date[1] + "-" + date[2]))
							evebodyQualityEntities.add(listbody);
					}
					try {
						// The label shows the first selected reading's date, converted from the
						// sdf pattern to dsf; a parse failure only prints the stack trace and
						// leaves the label unchanged.
						if (evebodyQualityEntities.size() > 0) {
							record_lay61.setText(dsf.format(sdf
									.parse(evebodyQualityEntities.get(0)
											.getMeasure_time())));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

				} else if (type == 2) {
					// The same steps as type 1, applied to the blood pressure readings.
					for (BloodPressureEntity listbody : bloodPressureEntities) {
						String time[] = listbody.getMeasure_time()
								.split(" ");// 时间处理
						String date[] = time[0].split("/");// 时间处理
						String[] str = { date[1] + "-" + date[2], "0" };
						if (list.size() != 0) {
							boolean isadddate = false;
							for (String[] strlist : list) {
								if (strlist[0].equals(date[1] + "-"
										+ date[2])) {
									isadddate = true;
								}
							}

							if (!isadddate) {
								list.add(str);
							}
						} else {
							str[1] = "1";
							list.add(str);
						}
						if (list.get(0)[0].equals(date[1] + "-" + date[2]))
							evebloodPressureEntities.add(listbody);
					}
					try {
						if (evebloodPressureEntities.size() > 0) {
							record_lay61
									.setText(dsf.format(sdf
											.parse(evebloodPressureEntities.get(
													0).getMeasure_time())));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

				} else if (type == 3) {
					// The same steps as type 1, applied to the blood sugar readings.
					for (BloodSugarEntity listbody : bloodSugarEntities) {
						String time[] = listbody.getMeasure_time()
								.split(" ");// 时间处理
						String date[] = time[0].split("/");// 时间处理
						String[] str = { date[1] + "-" + date[2], "0" };
						if (list.size() != 0) {
							boolean isadddate = false;
							for (String[] strlist : list) {
								if (strlist[0].equals(date[1] + "-"
										+ date[2])) {
									isadddate = true;
								}
							}

							if (!isadddate) {
								list.add(str);
							}
						} else {
							str[1] = "1";
							list.add(str);
						}
						if (list.get(0)[0].equals(date[1] + "-" + date[2]))
							evebloodSugarEntities.add(listbody);
					}
					try {
						if (evebloodSugarEntities.size() > 0) {
							record_lay61.setText(dsf.format(sdf
									.parse(evebloodSugarEntities.get(0)
											.getMeasure_time())));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

				} else if (type == 4) {
					// The same steps as type 1, applied to the blood fat readings.
					for (BloodFatEntity listbody : bloodFatEntities) {
						String time[] = listbody.getMeasure_time()
								.split(" ");// 时间处理
						String date[] = time[0].split("/");// 时间处理
						String[] str = { date[1] + "-" + date[2], "0" };
						if (list.size() != 0) {
							boolean isadddate = false;
							for (String[] strlist : list) {
								if (strlist[0].equals(date[1] + "-"
										+ date[2])) {
									isadddate = true;
								}
							}

							if (!isadddate) {
								list.add(str);
							}
						} else {
							str[1] = "1";
							list.add(str);
						}
						if (list.get(0)[0].equals(date[1] + "-" + date[2]))
							evebloodFatEntities.add(listbody);
					}
					try {
						if (evebloodFatEntities.size() > 0) {
							record_lay61.setText(dsf.format(sdf
									.parse(evebloodFatEntities.get(0)
											.getMeasure_time())));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// Once the day list is built, the chart is drawn and the list refreshed, and isNex
				// moves on so the next pull asks for index 1.
				setDataInChart(type);
				recordDateListAdapter.notifyDataSetChanged();
				recode_relist.onRefreshComplete();
				isNex++;
				break;
			case 2:
				// 暂无数据
				recode_relist.onRefreshComplete();
				Toast.makeText(instance, "The data is null", Toast.LENGTH_SHORT)
						.show();
				break;
			case 3:
				// Rescans the whole full list, earlier pages included, and adds only keys not yet
				// present, all unselected; the selected list and the chart stay on the current
				// day.
				if (msg.arg1 > 0) {
					if (type == 1) {
						for (BodyQualityEntity listbody : bodyQualityEntities) {
							String time[] = listbody.getMeasure_time().split(
									" ");// 时间处理
							String date[] = time[0].split("/");// 时间处理
							String[] str = { date[1] + "-" + date[2], "0" };
							if (list.size() == 0)
								list.add(str);
							else {
								// This local shadows the static flag inside the loop; the flag set
								// after the loops is the static field.
								boolean flag = false;
								for (int i = 0; i < list.size(); i++) {

									if (list.get(i)[0].equals(date[1] + "-"
											+ date[2])) {
										flag = true;
										break;
									}
								}
								if (!flag)
									list.add(str);
							}
						}
					} else if (type == 2) {
						// The same rescan as type 1, for blood pressure.
						for (BloodPressureEntity listbody : bloodPressureEntities) {
							String time[] = listbody.getMeasure_time().split(
									" ");// 时间处理
							String date[] = time[0].split("/");// 时间处理
							String[] str = { date[1] + "-" + date[2], "0" };
							if (list.size() == 0)
								list.add(str);
							else {
								boolean flag = false;
								for (int i = 0; i < list.size(); i++) {

									if (list.get(i)[0].equals(date[1] + "-"
											+ date[2])) {
										flag = true;
										break;
									}
								}
								if (!flag)
									list.add(str);
							}
						}
					} else if (type == 3) {
						// The same rescan as type 1, for blood sugar.
						for (BloodSugarEntity listbody : bloodSugarEntities) {
							String time[] = listbody.getMeasure_time().split(
									" ");// 时间处理
							String date[] = time[0].split("/");// 时间处理
							String[] str = { date[1] + "-" + date[2], "0" };
							if (list.size() == 0)
								list.add(str);
							else {
								boolean flag = false;
								for (int i = 0; i < list.size(); i++) {

									if (list.get(i)[0].equals(date[1] + "-"
											+ date[2])) {
										flag = true;
										break;
									}
								}
								if (!flag)
									list.add(str);
							}
						}
					} else if (type == 4) {
						// The same rescan as type 1, for blood fat.
						for (BloodFatEntity listbody : bloodFatEntities) {
							String time[] = listbody.getMeasure_time().split(
									" ");// 时间处理
							String date[] = time[0].split("/");// 时间处理
							String[] str = { date[1] + "-" + date[2], "0" };
							if (list.size() == 0)
								list.add(str);
							else {
								boolean flag = false;
								for (int i = 0; i < list.size(); i++) {

									if (list.get(i)[0].equals(date[1] + "-"
											+ date[2])) {
										flag = true;
										break;
									}
								}
								if (!flag)
									list.add(str);
							}
						}
					}
					recordDateListAdapter.notifyDataSetChanged();
					Toast.makeText(HistoryRecordActivity.instance, "数据加载完成",
							2000).show();
					flag = true;
					isNex++;
				} else
					Toast.makeText(HistoryRecordActivity.instance, "没有更多了",
							2000).show();
				recode_relist.onRefreshComplete();
				break;
			case 404:
				recode_relist.onRefreshComplete();
				Toast.makeText(HistoryRecordActivity.instance, "请求超时", 2000)
						.show();
				break;
			case CHANGEDAY:
				// 切换标签绘图
				for (int i = 0; i < list.size(); i++) {
					if (msg.arg1 == i) {
						list.get(i)[1] = "1";
					} else {
						list.get(i)[1] = "0";
					}
				}
				if (msg.obj.toString() != "") {

					if (type == 1) {
						evebodyQualityEntities.clear();
						try {
							for (BodyQualityEntity bodylist : bodyQualityEntities) {
								String[] time = bodylist.getMeasure_time()
										.split(" ");
								String[] str = time[0].split("/");
								// Rebuilds the selected list from scratch with every reading whose
								// key equals the tapped key; the label shows the last match's
								// date padded to yyyy-MM-dd.
								if ((str[1] + "-" + str[2]).equals(msg.obj
										.toString())) {
									evebodyQualityEntities.add(bodylist);
									record_lay61.setText(str[0]
											+ "-"
											+ DateAddZero(str[1])
											+ "-"
											+ DateAddZero(str[2])
											);
								}
							}
						} catch (Exception e) {
							// An exception, such as a short date or a non-numeric day in
							// DateAddZero, ends the scan and keeps the matches found so far.
							Log.e("change_day_error", e.getMessage());
						}

					} else if (type == 2) {
						// The same rebuild as type 1, for blood pressure.
						evebloodPressureEntities.clear();
						try {
							for (BloodPressureEntity bodylist : bloodPressureEntities) {
								String[] time = bodylist.getMeasure_time()
										.split(" ");
								String[] str = time[0].split("/");
								if ((str[1] + "-" + str[2]).equals(msg.obj
										.toString())) {
									evebloodPressureEntities.add(bodylist);
									record_lay61.setText(str[0]
											+ "-"
											+ DateAddZero(str[1])
											+ "-"
											+ DateAddZero(str[2])
											);
								}
							}
						} catch (Exception e) {
							Log.e("change_day_error", e.getMessage());
						}

					} else if (type == 3) {
						// The same rebuild as type 1, for blood sugar.
						evebloodSugarEntities.clear();
						try {
							for (BloodSugarEntity bodylist : bloodSugarEntities) {
								String[] time = bodylist.getMeasure_time()
										.split(" ");
								String[] str = time[0].split("/");
								if ((str[1] + "-" + str[2]).equals(msg.obj
										.toString())) {
									evebloodSugarEntities.add(bodylist);
									record_lay61.setText(str[0]
											+ "-"
											+ DateAddZero(str[1])
											+ "-"
											+ DateAddZero(str[2])
											);
								}
							}
						} catch (Exception e) {
							Log.e("change_day_error", e.getMessage());
						}

					} else if (type == 4) {
						// The same rebuild as type 1, for blood fat.
						evebloodFatEntities.clear();
						try {
							for (BloodFatEntity bodylist : bloodFatEntities) {
								String[] time = bodylist.getMeasure_time()
										.split(" ");
								String[] str = time[0].split("/");
								if ((str[1] + "-" + str[2]).equals(msg.obj
										.toString())) {
									evebloodFatEntities.add(bodylist);
									record_lay61.setText(str[0]
											+ "-"
											+ DateAddZero(str[1])
											+ "-"
											+ DateAddZero(str[2])
											);
								}
							}
						} catch (Exception e) {
							Log.e("change_day_error", e.getMessage());
						}

					}
				}
				// Redraws from the rebuilt selected list; when nothing matched, the chart gets
				// only the two empty labels.
				setDataInChart(type);
				recordDateListAdapter.notifyDataSetChanged();
				recode_relist.onRefreshComplete();
				break;
			default:
				recode_relist.onRefreshComplete();
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isNex and flag are static and outlive this screen, so they are reset here for the next
		// one.
		isNex = 1;
		flag = true;
	}

	/**
	 * Rebuilds both series from the selected list of the given type and hands them to a new
	 * HistoryMPChart on record_chart. xVals gets an empty label at each end and point i sits at x
	 * = i + 1, so with two readings xVals is ["", t1, t2, ""] and the points fall on positions 1
	 * and 2.
	 */
	private void setDataInChart(int type) {
		xVals.clear();
		yVals1.clear();
		yVals2.clear();
		xVals.add("");
		if (type == 1) {
			for (int i = 0; i < evebodyQualityEntities.size(); i++) {
				// Values go through Float.parseFloat("" + value), so if a getter returns null the
				// text null reaches parseFloat and throws NumberFormatException, which nothing
				// here catches.
				yVals1.add(new Entry(
						Float.parseFloat(""
								+ evebodyQualityEntities.get(i)
										.getUser_weight()), i + 1));
				yVals2.add(new Entry(Float.parseFloat(""
						+ evebodyQualityEntities.get(i).getUser_bmi()), i + 1));
				xVals.add(evebodyQualityEntities.get(i).getMeasure_time());

			}
		} else if (type == 2) {
			// Blood pressure labels show only HH:mm:ss of the parsed time, while the other types
			// use the raw measure_time.
			for (int i = 0; i < evebloodPressureEntities.size(); i++) {
				yVals1.add(new Entry(Float
						.parseFloat(""
								+ evebloodPressureEntities.get(i).getUser_sbp()),
						i + 1));
				yVals2.add(new Entry(Float
						.parseFloat(""
								+ evebloodPressureEntities.get(i).getUser_dbp()),
						i + 1));
				try {
					xVals.add(ddf.format(sdf.parse(evebloodPressureEntities
							.get(i).getMeasure_time())));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} else if (type == 3) {
			for (int i = 0; i < evebloodSugarEntities.size(); i++) {
				yVals1.add(new Entry(Float.parseFloat(""
						+ evebloodSugarEntities.get(i).getUser_fbg()), i + 1));
				yVals2.add(new Entry(Float.parseFloat(""
						+ evebloodSugarEntities.get(i).getUser_pbg()), i + 1));
				xVals.add(evebloodSugarEntities.get(i).getMeasure_time());
			}
		} else if (type == 4) {
			for (int i = 0; i < evebloodFatEntities.size(); i++) {
				yVals1.add(new Entry(Float.parseFloat(""
						+ evebloodFatEntities.get(i).getTC()), i + 1));
				yVals2.add(new Entry(Float.parseFloat(""
						+ evebloodFatEntities.get(i).getTG()), i + 1));
				xVals.add(evebloodFatEntities.get(i).getMeasure_time());
			}
		}
		xVals.add("");
		mpChart = new HistoryMPChart(getApplicationContext(), this.record_chart,
				yVals1, yVals2, xVals, xVals, type);
	}

	//加零
	private String DateAddZero(String date) {
		// Pads by numeric value: 5 becomes 05 and 12 stays 12; a non-numeric string throws
		// NumberFormatException, which CHANGEDAY catches.
		if (Integer.parseInt(date)<=9) {
			date = "0"+date;
		}
		return date;
	}

}
