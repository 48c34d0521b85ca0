/*
 * Shows one user's measurement history for the kind given by the intent's type (1, 3 or 4). The
 * screen has a header with the values passed in and a status icon, a list of day keys, and the
 * records of the chosen day. onCreate reads the extras, initView fills the header and seeds each
 * displayed list with a zeroed placeholder entity, and DoInBackground then fetches the first page
 * of seven records off the main thread. Results reach the views only through generalHandler:
 * message 1 builds the day keys and fills the first day, and message 3 adds keys after a pull-up
 * page from RefreshBackground. CHANGEDAY switches the shown day, while messages 2 and 404 end the
 * refresh with a toast. The static isNex counts pages across these calls and is reset in
 * onDestroy.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.adapter.RecordDataList1Adapter;
import com.health.doctor.adapter.RecordDataList3Adapter;
import com.health.doctor.adapter.RecordDataList4Adapter;
import com.health.doctor.adapter.RecordDateListAdapter;
import com.health.doctor.entity.BloodFatEntity;
import com.health.doctor.entity.BloodPressureEntity;
import com.health.doctor.entity.BloodSugarEntity;
import com.health.doctor.entity.BodyQualityEntity;
import com.health.doctor.entity.LstBloodFat;
import com.health.doctor.entity.LstBloodSugar;
import com.health.doctor.entity.LstBodyQuality;
import com.health.doctor.entity.RecordQueryEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.QueryBloodFatService;
import com.health.doctor.services.QueryBloodSugarService;
import com.health.doctor.services.QueryBodyQualityService;
import com.health.doctor.tool.Common;
import com.sample.rsa.RSAEncode;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class HistoryRecord1Activity extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * REST clients for the three record kinds; each takes the encrypted query string and returns a
	 * String body that is decrypted before parsing.
	 */
	@RestService
	QueryBodyQualityService queryBodyQualityService;
	@RestService
	QueryBloodSugarService queryBloodSugarService;
	@RestService
	QueryBloodFatService queryBloodFatService;

	/**
	 * Next-page counter, static so it outlives a single instance. It starts at 1 and becomes 2
	 * when the first page arrives. RefreshBackground requests index isNex-1, so successive
	 * pull-ups ask for index 1, 2, 3 and so on.
	 */
	private static int isNex = 1;
	private static boolean flag=true;

	/**
	 * Static handler used only by the pull-down callback; it reaches the list through the static
	 * recode_relist, which holds the view of whichever instance last ran findViewById.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COMPLETE:
				recode_relist.onRefreshComplete();
				break;
			}
		}
	};
	/**
	 * record_list shows the records of the selected day, while dateListView, taken from
	 * recode_relist, shows the day keys.
	 */
	private ListView record_list;
	private ImageView record_image;
	private TextView record_title;
	/**
	 * Header cells named by row and column: column 1 is a label, column 2 a value from the intent
	 * and column 3 a unit. record_lay61 is later set to the selected day's date.
	 */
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
	/**
	 * Whole header rows, hidden per type in initView so that only the rows a kind uses remain.
	 */
	private View record_lay1;
	private View record_lay2;
	private View record_lay3;
	private View record_lay4;
	private View record_lay5;
	private View record_lay6;
	private ImageView record_back;
	private RecordDataList4Adapter recordDataList4Adapter;
	private RecordDataList3Adapter recordDataList3Adapter;
	private RecordDataList1Adapter recordDataList1Adapter;
	private RecordDateListAdapter recordDateListAdapter;
	private String usercardid;
	private static PullToRefreshListView recode_relist;
	private ListView dateListView;
	/**
	 * Day keys for dateListView. Each entry is {MM-dd key, "1" if it is the selected day else
	 * "0"}. Entries are only appended, in arrival order, and are never removed.
	 */
	private ArrayList<String[]> list = new ArrayList<String[]>();
	/**
	 * Measurement status from the intent, mapped to an icon in initView; the mapping differs per
	 * type.
	 */
	private int status;
	/**
	 * Record kind. Only 1, 3 and 4 have branches in initView, DoInBackground and the handler; any
	 * other value leaves the header unfilled and sends no first request.
	 */
	private int type;
	/**
	 * The plain lists hold every record fetched so far for a kind. The eve lists hold what
	 * record_list shows: the placeholder at index 0 plus the selected day's records.
	 */
	private List<BodyQualityEntity> bodyQualityEntities = new ArrayList<BodyQualityEntity>();
	private List<BodyQualityEntity> evebodyQualityEntities = new ArrayList<BodyQualityEntity>();
	private List<BloodSugarEntity> bloodSugarEntities = new ArrayList<BloodSugarEntity>();
	private List<BloodSugarEntity> evebloodSugarEntities = new ArrayList<BloodSugarEntity>();
	private List<BloodFatEntity> bloodFatEntities = new ArrayList<BloodFatEntity>();
	private List<BloodFatEntity> evebloodFatEntities = new ArrayList<BloodFatEntity>();
	/**
	 * Last parsed first-page responses from DoInBackground; RefreshBackground parses into local
	 * values instead.
	 */
	private LstBodyQuality lstBodyQuality;
	private LstBloodSugar lstBloodSugar;
	private LstBloodFat lstBloodFat;
	/**
	 * Header values passed in by the caller as strings and shown unchanged.
	 */
	private String Date = "";
	private String Data1 = "";
	private String Data2 = "";
	private String Data3 = "";
	private String Data4 = "";
	/**
	 * Set in onCreate to the newest instance. The handlers use it as the Context for toasts, and
	 * the back button finishes it.
	 */
	public static HistoryRecord1Activity instance;
	private static final int COMPLETE = 10001;

	/**
	 * Handled by generalHandler with arg1 as the tapped day's position in list and obj as that
	 * day's MM-dd key.
	 */
	public static final int CHANGEDAY = 10002;

	/**
	 * Indexed by kind: index 0 is used for type 1, index 2 for type 3 and index 3 for type 4.
	 */
	String[] Title = { "体质体重历史记录", "血压历史记录", "血糖历史记录", "血脂历史记录" };
	String[] Lay12 = { "体质体重", "血压", "血糖", "血脂" };
	String[] Lay62 = { "体质体重记录", "血压记录", "血糖记录", "血脂记录" };
	/**
	 * sdf matches the measure_time strings, and dsf reformats them for record_lay61, turning
	 * slashes into dashes and dropping the time.
	 */
	SimpleDateFormat dsf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * Zeroed placeholders with card id -1. The matching one is put at index 0 of the displayed
	 * list in initView and again on every day change, so real records always start at index 1.
	 */
	BodyQualityEntity entity1 = new BodyQualityEntity();
	BloodPressureEntity entity2 = new BloodPressureEntity();
	BloodSugarEntity entity3 = new BloodSugarEntity();
	BloodFatEntity entity4 = new BloodFatEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras must be read and the adapters built before findViewById and initView, because
		// initView hands the adapters to the lists and picks its branch from type. DoInBackground
		// comes last, since its result handler uses those views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historyrecord1);
		instance = this;
		Intent intent = getIntent();
		usercardid = intent.getStringExtra("usercardid");
		Date = intent.getStringExtra("date");
		Data1 = intent.getStringExtra("data1");
		Data2 = intent.getStringExtra("data2");
		Data3 = intent.getStringExtra("data3");
		Data4 = intent.getStringExtra("data4");
		status = intent.getIntExtra("status", 0);
		type = intent.getIntExtra("type", 1);// type:1体质体重 3血糖 4血脂
		recordDateListAdapter = new RecordDateListAdapter(instance, 1);
		recordDataList1Adapter = new RecordDataList1Adapter(instance);
		recordDataList3Adapter = new RecordDataList3Adapter(instance);
		recordDataList4Adapter = new RecordDataList4Adapter(instance);
		findViewById();
		initView();
		DoInBackground();
	}

	private void findViewById() {

		record_back = (ImageView) findViewById(R.id.record1_back);
		record_image = (ImageView) findViewById(R.id.record1_image);
		record_list = (ListView) findViewById(R.id.record1_list);
		recode_relist = (PullToRefreshListView) findViewById(R.id.recode1_relist);
		// Only pulling from the list's end is enabled, so the user loads more by pulling up, which
		// calls RefreshBackground.
		recode_relist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The day strip is the inner ListView of the pull-to-refresh view, so loading more pages
		// happens on the day list, not on record_list.
		dateListView = recode_relist.getRefreshableView();
		record_title = (TextView) findViewById(R.id.record1_title);
		record_lay11 = (TextView) findViewById(R.id.record1_lay11);
		record_lay12 = (TextView) findViewById(R.id.record1_lay12);
		record_lay21 = (TextView) findViewById(R.id.record1_lay21);
		record_lay22 = (TextView) findViewById(R.id.record1_lay22);
		record_lay23 = (TextView) findViewById(R.id.record1_lay23);
		record_lay31 = (TextView) findViewById(R.id.record1_lay31);
		record_lay32 = (TextView) findViewById(R.id.record1_lay32);
		record_lay33 = (TextView) findViewById(R.id.record1_lay33);
		record_lay41 = (TextView) findViewById(R.id.record1_lay41);
		record_lay42 = (TextView) findViewById(R.id.record1_lay42);
		record_lay43 = (TextView) findViewById(R.id.record1_lay43);
		record_lay51 = (TextView) findViewById(R.id.record1_lay51);
		record_lay52 = (TextView) findViewById(R.id.record1_lay52);
		record_lay53 = (TextView) findViewById(R.id.record1_lay53);
		record_lay61 = (TextView) findViewById(R.id.record1_lay61);
		record_lay62 = (TextView) findViewById(R.id.record1_lay62);
		record_lay1 = findViewById(R.id.record1_lay1);
		record_lay2 = findViewById(R.id.record1_lay2);
		record_lay3 = findViewById(R.id.record1_lay3);
		record_lay4 = findViewById(R.id.record1_lay4);
		record_lay5 = findViewById(R.id.record1_lay5);
		record_lay6 = findViewById(R.id.record1_lay6);

	}

	private void initView() {
		// The day-key list is still empty here; generalHandler fills it and notifies this adapter
		// after each change.
		recordDateListAdapter.setData(list);
		dateListView.setAdapter(recordDateListAdapter);
		// Type 1 uses rows 2, 3 and 5 for height in cm, weight in kg and BMI, and removes row 4.
		if (type == 1) {
			entity1.setMeasure_time("2016/01/01 00:00:00");
			entity1.setUser_height(0);
			entity1.setUser_weight(0);
			entity1.setUser_bmi(0);
			entity1.setMeasure_status(0);
			entity1.setUser_cardid("-1");
			evebodyQualityEntities.add(entity1);
			record_lay4.setVisibility(View.GONE);
			record_title.setText(Title[0]);
			record_lay11.setText(Date);
			record_lay12.setText(Lay12[0]);
			record_lay62.setText(Lay62[0]);
			record_lay21.setText("身高");
			record_lay22.setText(Data1);
			record_lay23.setText("cm");
			record_lay31.setText("体重");
			record_lay32.setText(Data2);
			record_lay33.setText("kg");
			record_lay51.setText("BMI");
			record_lay52.setText(Data3);
			record_lay53.setText("");
			record_lay62.setText(Lay62[0]);
			recordDataList1Adapter.setData(evebodyQualityEntities);
			record_list.setAdapter(recordDataList1Adapter);
			// Status 0 shows no_ico, 1 low_ico, 2 ok_ico, and both 3 and 4 high_ico; any other
			// value leaves the background as it was.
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
		} else if (type == 3) {
			entity3.setMeasure_time("2016/01/01 00:00:00");
			entity3.setUser_fbg(0);
			entity3.setUser_pbg(0);
			entity3.setMeasure_status(0);
			entity3.setUser_cardid("-1");
			evebloodSugarEntities.add(entity3);
			// INVISIBLE keeps row 4's space while GONE collapses row 5, so only the two blood
			// sugar values show.
			record_lay4.setVisibility(View.INVISIBLE);
			record_lay5.setVisibility(View.GONE);
			record_title.setText(Title[2]);
			record_lay11.setText(Date);
			record_lay12.setText(Lay12[2]);
			record_lay62.setText(Lay62[2]);
			record_lay21.setText("空腹血糖");
			record_lay22.setText(Data1);
			record_lay23.setText("mmol/L");
			record_lay31.setText("餐后血糖");
			record_lay32.setText(Data2);
			record_lay33.setText("mmol/L");
			// Status 0 shows no_ico, 1 ok_ico, 2 high_ico, and any other value low_ico.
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
			recordDataList3Adapter.setData(evebloodSugarEntities);
			record_list.setAdapter(recordDataList3Adapter);
		} else if (type == 4) {
			entity4.setMeasure_time("2016/01/01 00:00:00");
			entity4.setTC(0);
			entity4.setTG(0);
			entity4.setHDL(0);
			entity4.setLDL(0);
			entity4.setMeasure_status(0);
			entity4.setUser_cardid("-1");
			evebloodFatEntities.add(entity4);
			record_title.setText(Title[3]);
			record_lay11.setText(Date);
			record_lay12.setText(Lay12[3]);
			record_lay62.setText(Lay62[3]);
			record_lay21.setText("TC");
			record_lay22.setText(Data1);
			record_lay23.setText("mmol/L");
			record_lay31.setText("TG");
			record_lay32.setText(Data2);
			record_lay33.setText("mmol/L");
			record_lay41.setText("HDL-C");
			record_lay42.setText(Data3);
			record_lay43.setText("mmol/L");
			record_lay51.setText("LDL-C");
			record_lay52.setText(Data4);
			record_lay53.setText("mmol/L");
			// Status 0 shows no_ico, 1 ok_ico and 2 yichang_ico; any other value sets no icon.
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
			recordDataList4Adapter.setData(evebloodFatEntities);
			record_list.setAdapter(recordDataList4Adapter);
		}
		// Pull-down only ends the refresh through the static handler. Pull-up starts
		// RefreshBackground, whose result arrives later as message 3, 2 or 404.
		recode_relist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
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
				instance.finish();
			}
		});

	}

	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages posted by the
	 * background methods run on the UI thread, where the lists and views may be changed.
	 */
	public Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The first page has arrived and this type's full list holds it. isNex goes to 2 so
			// the first pull-up asks for index 1.
			case 1:
				isNex++;
				if (type == 1) {
					for (BodyQualityEntity listbody : bodyQualityEntities) {
						// The key is month-day: the date part of measure_time is split on slashes
						// and parts 1 and 2 are joined with a dash, so month 03 and day 05 give
						// "03-05". The year is dropped, so the same month-day in different years
						// shares one key.
						String date = listbody.getMeasure_time().split(" ")[0];
						String[] dateStrings = date.split("/");
						String[] str = new String[2];
						str[0] = dateStrings[1] + "-" + dateStrings[2];
						str[1] = "0";
						// The first key added gets flag "1" and becomes the selected day; later
						// new keys get "0", and keys already present are skipped.
						if (list.size() != 0) {
							boolean f = false;
							for (String[] ss : list) {
								if (ss[0].equals(dateStrings[1] + "-"+dateStrings[2])) {
									f = true;
								}
							}

							if (!f) {
								list.add(str);
							}
						} else {
							str[1] = "1";
							list.add(str);
						}
						// Only records whose key equals the first key in the list join the
						// displayed list, after the placeholder at index 0.
						if (list.get(0)[0].equals(dateStrings[1] + "-"
								+ dateStrings[2])) {
							evebodyQualityEntities.add(listbody);
						}
					}
					try {
						// Index 1 is the first real record, since index 0 is the placeholder; with
						// only the placeholder the date cell keeps its text. A measure_time that
						// does not match sdf is logged and the cell is left unchanged.
						if (evebodyQualityEntities.size() >= 2) {
							record_lay61.setText(dsf.format(sdf
									.parse((evebodyQualityEntities.get(1))
											.getMeasure_time())));
						}
					} catch (java.text.ParseException e) {
						e.printStackTrace();
					}
					recordDataList1Adapter.notifyDataSetChanged();
				} else if (type == 3) {
					for (BloodSugarEntity listbody : bloodSugarEntities) {
						String date = listbody.getMeasure_time().split(" ")[0];
						String[] dateStrings = date.split("/");
						String[] str = new String[2];
						str[0] = dateStrings[1] + "-" + dateStrings[2];
						str[1] = "0";
						if (list.size() != 0) {
							boolean f = false;
							for (String[] ss : list) {
								if (ss[0].equals(dateStrings[1] + "-"+dateStrings[2])) {
									f = true;
								}
							}

							if (!f) {
								list.add(str);
							}
						} else {
							str[1] = "1";
							list.add(str);
						}
						if (list.get(0)[0].equals(dateStrings[1] + "-"
								+ dateStrings[2])) {
							evebloodSugarEntities.add(listbody);
						}
					}
					try {
						if (evebloodSugarEntities.size() >= 2) {
							record_lay61.setText(dsf.format(sdf
									.parse((evebloodSugarEntities.get(1))
											.getMeasure_time())));
						}
					} catch (java.text.ParseException e) {
						e.printStackTrace();
					}
					recordDataList3Adapter.notifyDataSetChanged();
				} else if (type == 4) {
					for (BloodFatEntity listbody : bloodFatEntities) {
						String date = listbody.getMeasure_time().split(" ")[0];
						String[] dateStrings = date.split("/");
						String[] str = new String[2];
						str[0] = dateStrings[1] + "-" + dateStrings[2];
						str[1] = "0";
						if (list.size() != 0) {
							boolean f = false;
							for (String[] ss : list) {

								if (ss[0].equals(dateStrings[1] + "-"+dateStrings[2])) {
									f = true;
								}
							}

							if (!f) {
								list.add(str);
							}
						} else {
							str[1] = "1";
							list.add(str);
						}
						if (list.get(0)[0].equals(dateStrings[1] + "-"
								+ dateStrings[2])) {
							evebloodFatEntities.add(listbody);
						}
					}
					try {
						if (evebloodFatEntities.size() >= 2) {
							record_lay61.setText(dsf.format(sdf
									.parse(((evebloodFatEntities.get(1))
											.getMeasure_time()))));
						}
					} catch (java.text.ParseException e) {
						e.printStackTrace();
					}
					recordDataList4Adapter.notifyDataSetChanged();
				}
				recordDateListAdapter.notifyDataSetChanged();
				recode_relist.onRefreshComplete();
				break;
			// A null response from either background method.
			case 2:
				recode_relist.onRefreshComplete();
				Toast.makeText(instance, "The data is null", 2000).show();
				break;
			// arg1 is 1 when RefreshBackground appended a non-empty page and 0 when the page was
			// empty. The loops walk the whole accumulated list, so only days not yet present are
			// added, each with flag "0". The displayed records stay on the selected day.
			case 3:
				if (msg.arg1 > 0) {
					if (type == 1) {
						for (BodyQualityEntity listbody : bodyQualityEntities) {
							String date = listbody.getMeasure_time().split(" ")[0];
							String[] dateStrings = date.split("/");
							String[] str = new String[2];
							str[0] = dateStrings[1] + "-" + dateStrings[2];
							str[1] = "0";
							// Unlike message 1, a key added to an empty list here gets "0", so no
							// day is marked as selected.
							if (list.size() == 0) {
								list.add(str);
							} else {
								boolean f = false;
								for (int y = 0; y < list.size(); y++) {
									if (list.get(y)[0]
											.equals(dateStrings[1]
													+ "-" + dateStrings[2])) {
										f = true;
										break;
									}
								}
								if (!f) {
									list.add(str);
								}
							}
						}
					} else if (type == 3) {
						for (BloodSugarEntity listbody : bloodSugarEntities) {
							String date = listbody.getMeasure_time().split(" ")[0];
							String[] dateStrings = date.split("/");
							String[] str = new String[2];
							str[0] = dateStrings[1] + "-" + dateStrings[2];
							str[1] = "0";
							if (list.size() == 0) {
								list.add(str);
							} else {
								boolean f = false;
								for (int y = 0; y < list.size(); y++) {
									if (list.get(y)[0]
											.equals(dateStrings[1]+ "-" +dateStrings[2])) {
										f = true;
										break;
									}
								}
								if (!f) {
									list.add(str);
								}
							}
						}
					} else if (type == 4) {
						for (BloodFatEntity listbody : bloodFatEntities) {
							String date = listbody.getMeasure_time().split(" ")[0];
							String[] dateStrings = date.split("/");
							String[] str = new String[2];
							str[0] = dateStrings[1] + "-" + dateStrings[2];
							str[1] = "0";
							if (list.size() == 0) {
								list.add(str);
							} else {
								boolean f = false;
								for (int y = 0; y < list.size(); y++) {
									if (list.get(y)[0]
											.equals(dateStrings[1] + "-"
													+ dateStrings[2])) {
										f = true;
										break;
									}
								}
								if (!f) {
									list.add(str);
								}
							}
						}
					}
					recordDateListAdapter.notifyDataSetChanged();
					Toast.makeText(instance, "数据加载完成", 2000).show();
					flag=true;
					// isNex advances only after a non-empty page, so an empty or failed pull-up
					// requests the same index again next time.
					isNex=isNex+1;
				} else {
					Toast.makeText(instance, "没有更多了", Toast.LENGTH_SHORT).show();
				}
				recode_relist.onRefreshComplete();
				break;
			// Sent by either background method when any exception is thrown while building the
			// request, calling the service or parsing the reply.
			case 404:
				recode_relist.onRefreshComplete();
				Toast.makeText(instance, "请求超时", 2000).show();
				break;
			// arg1 is the tapped position: that key's flag becomes "1" and all others become "0".
			// obj is the day key; an empty key only updates the flags.
			case CHANGEDAY:			
				for (int i = 0; i < list.size(); i++) {
					if (msg.arg1 == i) {
						list.get(i)[1] = "1";
					} else {
						list.get(i)[1] = "0";
					}
				}
				if (!msg.obj.toString().isEmpty()) {
					if (type == 1) {
						// The shown list is rebuilt as the fixed entity plus the records whose day
						// key equals obj. If none match, get(1) throws, the outer catch logs it,
						// and record_lay61 keeps its previous text.
						evebodyQualityEntities.clear();
						evebodyQualityEntities.add(entity1);
						try{
						for (BodyQualityEntity bodylist : bodyQualityEntities) {
							String date = bodylist.getMeasure_time().split(" ")[0];
							String[] dateStrings = date.split("/");
							date=dateStrings[1] + "-" + dateStrings[2];
							if(date.equals(msg.obj.toString())){
								evebodyQualityEntities.add(bodylist);
							}
						}
						
							try {
								record_lay61.setText(dsf
										.format(sdf
												.parse(evebodyQualityEntities
														.get(1)
														.getMeasure_time())));
							} catch (java.text.ParseException e) {
								e.printStackTrace();
							}
						
					}catch(Exception e){
						Log.e("change_day_error", e.getMessage());
					}
					recordDataList1Adapter.notifyDataSetChanged();
				} else if (type == 3) {
					// Same rebuild as type 1 on the blood sugar lists: placeholder first, then the
					// records of this day.
					evebloodSugarEntities.clear();
					evebloodSugarEntities.add(entity3);
					try{
					for (BloodSugarEntity bodylist : bloodSugarEntities) {
						String date = bodylist.getMeasure_time().split(" ")[0];
						String[] dateStrings = date.split("/");
						date=dateStrings[1] + "-" + dateStrings[2];
						if(date.equals(msg.obj.toString())){
							evebloodSugarEntities.add(bodylist);
						}
					}
						try {
							record_lay61.setText(dsf
									.format(sdf
											.parse(evebloodSugarEntities
													.get(1)
													.getMeasure_time())));
						} catch (java.text.ParseException e) {
							e.printStackTrace();
						}
					}catch(Exception e){
						Log.e("change_day_error", e.getMessage());
					}
					recordDataList3Adapter.notifyDataSetChanged();
				} else if (type == 4) {
					// Same rebuild as type 1 on the blood fat lists.
					evebloodFatEntities.clear();
					evebloodFatEntities.add(entity4);
					try{
						for (BloodFatEntity bodylist : bloodFatEntities) {
							String date = bodylist.getMeasure_time().split(" ")[0];
							String[] dateStrings = date.split("/");
							date=dateStrings[1] + "-" + dateStrings[2];
							if(date.equals(msg.obj.toString())){
								evebloodFatEntities.add(bodylist);
							}
						}
						try {
							record_lay61.setText(dsf
									.format(sdf
											.parse(evebloodFatEntities
													.get(1)
													.getMeasure_time())));
						} catch (java.text.ParseException e) {
							e.printStackTrace();
						}
					}catch(Exception e){
						Log.e("change_day_error", e.getMessage());
					}
					recordDataList4Adapter.notifyDataSetChanged();
				}
			}
				// Runs for every CHANGEDAY, so the new flags show even when obj is empty.
				recordDateListAdapter.notifyDataSetChanged();
				recode_relist.onRefreshComplete();
				break;
			// Any other what value only ends the refresh.
			default:
				recode_relist.onRefreshComplete();
			}
		}

	};

	/**
	 * Loads the first page (index 0, seven records) for the screen's type on a worker thread. The
	 * query is turned into JSON, passed through Common.toURLEncoded and URLDecoder.decode, then
	 * through RSAEncode.encryptRSA. The response body goes through RSAEncode.decodeRSA before Gson
	 * parses it. A null response sends message 2, a non-empty list replaces this type's full list
	 * and sends 1, an empty list sends nothing, and any exception sends 404.
	 */
	@Background
	void DoInBackground() {
		try {
			Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			RecordQueryEntity recode = new RecordQueryEntity();
			recode.setUserCardId(usercardid);
			recode.setPageSize(7);
			recode.setIndex(0);
			if (type == 1) {
				// The root URL is set here on each service instance. RefreshBackground does not
				// set it itself, so it uses the value already set on the same field.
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
						// The list reference is replaced here and later extended by
						// RefreshBackground; the handler reads it on the main thread after message
						// 1.
						bodyQualityEntities = lstBodyQuality.getLst();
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
			flag=true;
			generalHandler.sendEmptyMessage(404);
		}
	}

	/**
	 * Pull-up load of the next page. It queries the service of the screen's type and appends the
	 * result to that type's list before message 3 is sent. The obtained
	 * message is sent only on a non-null response; the null and error paths send their own empty
	 * messages.
	 */
	@Background
	void RefreshBackground() {
		Message msgMessage = Message.obtain();
		try {
			// 创建一个Gson创建工具
			Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			RecordQueryEntity recode = new RecordQueryEntity();
			recode.setUserCardId(usercardid);
			recode.setPageSize(7);
			// Since isNex is 2 after the first page, this requests index 1 on the first pull-up,
			// then 2, 3 and so on after each non-empty page.
			recode.setIndex(isNex-1);
			
			// each type pages through its own service and list
			String query = RSAEncode.encryptRSA(URLDecoder.decode(Common.toURLEncoded(gson.toJson(recode))));
			// Any type other than 3 or 4 falls through to the body-quality service here, while
			// DoInBackground has no such default branch.
			ResponseEntity<String> responseEntiy = type == 3 ? queryBloodSugarService.getQueryBloodSugar(query)
					: type == 4 ? queryBloodFatService.getQueryBloodFat(query)
					: queryBodyQualityService.getQueryBodyQuality(query);

			// 如果返回是的为null则返回错误提示
			if (responseEntiy == null) {
				flag=false;
				generalHandler.sendEmptyMessage(2);
			} else {
				String json = RSAEncode.decodeRSA(responseEntiy.getBody());
				// Each wrapper is parsed as its own class and only its list is kept; the wildcard
				// type lets one variable hold any of the three.
				List<?> page = type == 3 ? gson.fromJson(json, LstBloodSugar.class).getLst()
						: type == 4 ? gson.fromJson(json, LstBloodFat.class).getLst()
						: gson.fromJson(json, LstBodyQuality.class).getLst();
				// The page is appended to the same list that message 3 reads, before the message
				// is sent. The raw List cast allows addAll of the wildcard page, and the same type
				// test picks both the parsed class and the target list, so their element types
				// match.
				if (page.size() > 0) {
					// 通知handler更新looper界面
					msgMessage.arg1 = 1;
					((List) (type == 3 ? bloodSugarEntities : type == 4 ? bloodFatEntities : bodyQualityEntities)).addAll(page);
				} else {
					msgMessage.arg1 = 0;
				}
				// what 3 is sent for both empty and non-empty pages, and arg1 tells them apart.
				msgMessage.what = 3;
				generalHandler.sendMessage(msgMessage);
			}
		} catch (Exception e) {
			flag=true;
			generalHandler.sendEmptyMessage(404);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isNex is static, so it is reset here and the next instance pages from the start again.
		isNex=1;
		flag=true;
	}

}
