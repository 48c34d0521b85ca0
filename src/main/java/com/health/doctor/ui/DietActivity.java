/*
 * Shows a patient's diet for a prescription period. On start it fetches a calorie summary for the
 * card ID passed in the intent, fills in the day and week plan, real and balance figures, lists
 * foods in four meal columns and draws a history line chart. The arrow buttons move a shared
 * calendar one day and fetch only that day's records. Requests run on background threads, are
 * RSA-encrypted, and their JSON replies are stored in fields before a message code is posted to
 * generalHandler, which updates the views.
 */
package com.health.doctor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.chart.MPChart;
import com.health.doctor.entity.DietaryHistoryCaloric;
import com.health.doctor.entity.DietaryPresSumFinish;
import com.health.doctor.entity.LSTDietaryRecord;
import com.health.doctor.entity.PrescriptionEntity;
import com.health.doctor.entity.QDietaryRecordEntity;
import com.health.doctor.entity.RDietaryRecord;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.QueryDietaryCalculateService;
import com.health.doctor.services.QueryDietaryRecordByTimeService;
import com.health.doctor.tool.Common;
import com.health.doctor.ui.view.CustomProgressDialog;
import com.sample.rsa.RSAEncode;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class DietActivity extends Activity {
	
	private String cardid,name;
	private CustomProgressDialog dialog;
	private ImageView diet_back,diet_leftselect,diet_rightselect;
	private TextView diet_name,diet_card,diet_starttime,diet_endtime,
	diet_sumweek,diet_dayplanatp,diet_weekplanatp,diet_dayrealatp,diet_weekrealatp,
	diet_daybalance,diet_weekbalance,diet_date;
	private LinearLayout diet_foodlist1,diet_foodlist2,diet_foodlist3,diet_foodlist4,
	diet_foodcount1,diet_foodcount2,diet_foodcount3,diet_foodcount4;
	/**
	 * Holds this activity for the anonymous listeners, the handler and TextView styling, which
	 * need an Activity reference rather than their own this.
	 */
	private DietActivity instance;

	// AndroidAnnotations' HasViews declares View findViewById(int); API 35's is generic.
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
	/**
	 * Records of the current day as returned by the server. A background method writes it and the
	 * handler reads it, so it is the hand-off between the two threads.
	 */
	private List<RDietaryRecord> lstBases = new ArrayList<RDietaryRecord>();
	private List<RDietaryRecord> lstZao = new ArrayList<RDietaryRecord>();
	private List<RDietaryRecord> lstWu = new ArrayList<RDietaryRecord>();
	private List<RDietaryRecord> lstWan = new ArrayList<RDietaryRecord>();
	private List<RDietaryRecord> lstJia = new ArrayList<RDietaryRecord>();
	/**
	 * A single shared empty record added to any meal list that ends up empty, so each meal column
	 * shows at least one blank row.
	 */
	private RDietaryRecord nodata = new RDietaryRecord();
	private LineChart diet_line;
	private List<PrescriptionEntity> lstPrescriptionEntities  = new ArrayList<PrescriptionEntity>();
	private List<DietaryHistoryCaloric> LstHistoryCaloric = new ArrayList<DietaryHistoryCaloric>(); 
	private QDietaryRecordEntity recordEntity = new QDietaryRecordEntity();
	private DietaryPresSumFinish finish;
	/**
	 * fmat sends the request time, df shows the date above the lists and fdm rounds calorie
	 * figures to one decimal, e.g. 1234.56 shows as "1234.6".
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat fmat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private DecimalFormat fdm = new DecimalFormat("0.0"); 
	/**
	 * The day being viewed. It starts at the current moment, and each arrow tap changes it by
	 * exactly one day while keeping the time of day.
	 */
	Calendar cal = Calendar.getInstance(); 
	@RestService
	QueryDietaryCalculateService queryDietaryCalculate;
	@RestService
	QueryDietaryRecordByTimeService queryDietaryRecordByTime;

    private List<Entry> yVals1 = new ArrayList<Entry>();  
    private List<Entry> yVals2 = new ArrayList<Entry>();
    private List<String> xVals = new ArrayList<String>();

	private MPChart mpChart;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diet);
		Intent intent = getIntent();
		cardid = intent.getStringExtra("usercardid");
		name = intent.getStringExtra("name");
		instance = this;
		// The dialog ("加载中", loading) is shown before every request and dismissed by each handler
		// branch that is reached.
		dialog = new CustomProgressDialog(this, "加载中",
				R.anim.frame);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		// Must run before initView, since the listeners are attached to the views this method
		// looks up.
		findViewById();
		initView();
		dialog.show();
		DietaryCalculateBackground();
	}
	
	private void findViewById(){
		diet_back = (ImageView)findViewById(R.id.diet_back);
		diet_name = (TextView)findViewById(R.id.diet_name);
		diet_card = (TextView)findViewById(R.id.diet_card);
		diet_card.setText("ID:"+cardid);
		diet_name.setText(name);
		diet_starttime = (TextView)findViewById(R.id.diet_starttime);
		diet_endtime = (TextView)findViewById(R.id.diet_endtime);
		diet_sumweek = (TextView)findViewById(R.id.diet_sumweek);
		diet_dayplanatp = (TextView)findViewById(R.id.diet_dayplanatp);
		diet_weekplanatp = (TextView)findViewById(R.id.diet_weekplanatp);
		diet_dayrealatp = (TextView)findViewById(R.id.diet_dayrealatp);
		diet_weekrealatp = (TextView)findViewById(R.id.diet_weekrealatp);
		diet_daybalance = (TextView)findViewById(R.id.diet_daybalance);
		diet_weekbalance = (TextView)findViewById(R.id.diet_weekbalance);
		diet_foodlist1 = (LinearLayout)findViewById(R.id.diet_foodlist1);
		diet_foodlist2 = (LinearLayout)findViewById(R.id.diet_foodlist2);
		diet_foodlist3 = (LinearLayout)findViewById(R.id.diet_foodlist3);
		diet_foodlist4 = (LinearLayout)findViewById(R.id.diet_foodlist4);
		diet_foodcount1 = (LinearLayout)findViewById(R.id.diet_foodcount1);
		diet_foodcount2 = (LinearLayout)findViewById(R.id.diet_foodcount2);
		diet_foodcount3 = (LinearLayout)findViewById(R.id.diet_foodcount3);
		diet_foodcount4 = (LinearLayout)findViewById(R.id.diet_foodcount4);
		diet_line = (LineChart)findViewById(R.id.diet_line);
		diet_leftselect = (ImageView)findViewById(R.id.diet_leftselect);
		diet_rightselect = (ImageView)findViewById(R.id.diet_rightselect);
		diet_date = (TextView)findViewById(R.id.diet_date);
	}
	private void initView(){
		diet_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				instance.finish();
			}
		});
		diet_leftselect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The date is changed before the fetch is started, so the request and the date
				// label both use the new day.
				cal.add(Calendar.DATE, -1);
				dialog.show();
				DietaryRecordByTimeBackground();
			}
		});
		diet_rightselect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cal.add(Calendar.DATE, 1);
				dialog.show();
				DietaryRecordByTimeBackground();
			}
		});
	}
	@Background
	void DietaryCalculateBackground() {
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			queryDietaryCalculate.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<String> responseEntiy = queryDietaryCalculate
					.getDietaryCalculate(RSAEncode
							.encryptRSA(cardid));
			if (responseEntiy != null) {
				DietaryPresSumFinish res = gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), DietaryPresSumFinish.class);
				finish = res;
				LstHistoryCaloric = res.getLstHistoryCaloric();
				generalHandler
						.sendEmptyMessage(INFO_DIETARYRECORDSUMMARYCALCULATOR);
			}
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(CODE_HAVE);
		}
	}
	@Background
	void DietaryRecordByTimeBackground() {
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			recordEntity.setCardId(cardid);
			recordEntity.setTime(fmat.format(cal.getTime()));
			queryDietaryRecordByTime.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<String> responseEntiy = queryDietaryRecordByTime
					.getDietaryRecordByTime(RSAEncode
							.encryptRSA(URLDecoder.decode(Common
									.toURLEncoded(gson
											.toJson(recordEntity)))));
			if (responseEntiy != null) {
				LSTDietaryRecord res = gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), LSTDietaryRecord.class);
				lstBases = res.getLst();
				generalHandler
						.sendEmptyMessage(INFO_DIETARYRECORDBYTIME);
			}
		} catch (Exception e) {
			Log.e("WWWWWWW", e.toString());
			generalHandler.sendEmptyMessage(CODE_HAVE);
		}
	}
	private static final int INFO_DIETARYRECORDBYTIME = 12;
	private static final int INFO_DIETARYRECORDSUMMARYCALCULATOR = 11;
	private static final int INFO_FAILD = -1;
	private static final int CODE_HAVE = 404;
	/**
	 * Created on the main thread with the activity, so handleMessage runs there and may touch
	 * views. It switches on the codes the background methods post.
	 */
	public Handler generalHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Full refresh after the summary call. It fills the day and week figures, takes the
			// day's records from the summary, regroups them by meal and then draws both the lists
			// and the chart.
			case INFO_DIETARYRECORDSUMMARYCALCULATOR:
				diet_starttime.setText(finish.getPresStartTime() == null ? "" : finish.getPresStartTime().toString());
				diet_endtime.setText(finish.getPresEndTime() == null ? "" : finish.getPresEndTime().toString());
				diet_sumweek.setText(finish.getPresManageCycle()+"");
				diet_dayplanatp.setText(fdm.format(finish.getDayCaloricSum().getCaloricPlanValue()));
				diet_dayrealatp.setText(fdm.format(finish.getDayCaloricSum().getCaloricRealValue()));
				diet_daybalance.setText(fdm.format(finish.getDayCaloricSum().getCaloricBalancedValue()));
				diet_weekplanatp.setText(fdm.format(finish.getWeekCaloricSum().getCaloricPlanValue()));
				diet_weekrealatp.setText(fdm.format(finish.getWeekCaloricSum().getCaloricRealValue()));
				diet_weekbalance.setText(fdm.format(finish.getWeekCaloricSum().getCaloricBalancedValue()));
				// Cleared before regrouping, as for a day switch that came first.
				lstZao.clear();
				lstWu.clear();
				lstWan.clear();
				lstJia.clear();
				lstBases.clear();
				lstBases = finish.getLstDietaryRecordAndroid();
				diet_foodlist1.removeAllViews();
				diet_foodcount1.removeAllViews();
				diet_foodlist2.removeAllViews();
				diet_foodcount2.removeAllViews();
				diet_foodlist3.removeAllViews();
				diet_foodcount3.removeAllViews();
				diet_foodlist4.removeAllViews();
				diet_foodcount4.removeAllViews();
				// Splits records by mealtime class: 1 goes to the first column, 2 to the second, 3
				// to the third and 4 to the fourth. Records with any other class are dropped.
				if (lstBases != null && lstBases.size() > 0) { 
					for (int i = 0; i < lstBases.size(); i++) {
						if (lstBases.get(i).getMealtimeClass() == 1) {
							lstZao.add(lstBases.get(i));
						} else if (lstBases.get(i).getMealtimeClass() == 2) {
							lstWu.add(lstBases.get(i));
						} else if (lstBases.get(i).getMealtimeClass() == 3) {
							lstWan.add(lstBases.get(i));
						}else if (lstBases.get(i).getMealtimeClass() == 4) {
							lstJia.add(lstBases.get(i));
						}
					}
				}
				if (lstZao.size() == 0)
					lstZao.add(nodata);
				if (lstWu.size() == 0)
					lstWu.add(nodata);
				if (lstWan.size() == 0)
					lstWan.add(nodata);
				if (lstJia.size() == 0)
					lstJia.add(nodata);
				insertData();
				setChartData();
				dialog.dismiss();
				break;
			// Day change: the records are already in lstBases, so only the meal lists are rebuilt.
			// The summary figures and the chart are left as they were.
			case INFO_DIETARYRECORDBYTIME:
				dialog.dismiss();
				lstZao.clear();
				lstWu.clear();
				lstWan.clear();
				lstJia.clear();
				diet_foodlist1.removeAllViews();
				diet_foodcount1.removeAllViews();
				diet_foodlist2.removeAllViews();
				diet_foodcount2.removeAllViews();
				diet_foodlist3.removeAllViews();
				diet_foodcount3.removeAllViews();
				diet_foodlist4.removeAllViews();
				diet_foodcount4.removeAllViews();
				if (lstBases != null && lstBases.size() > 0) { 
					for (int i = 0; i < lstBases.size(); i++) {
						if (lstBases.get(i).getMealtimeClass() == 1) {
							lstZao.add(lstBases.get(i));
						} else if (lstBases.get(i).getMealtimeClass() == 2) {
							lstWu.add(lstBases.get(i));
						} else if (lstBases.get(i).getMealtimeClass() == 3) {
							lstWan.add(lstBases.get(i));
						}else if (lstBases.get(i).getMealtimeClass() == 4) {
							lstJia.add(lstBases.get(i));
						}
					}
				}
				if (lstZao.size() == 0)
					lstZao.add(nodata);
				if (lstWu.size() == 0)
					lstWu.add(nodata);
				if (lstWan.size() == 0)
					lstWan.add(nodata);
				if (lstJia.size() == 0)
					lstJia.add(nodata);
				insertData();
				break;
			case INFO_FAILD: {
				dialog.dismiss();
				break;
			}
			case CODE_HAVE: {
				dialog.dismiss();
				break;
			}
			default: {
				dialog.dismiss();
				super.handleMessage(msg);
				break;
			}
			}
		}
	};
	/**
	 * Returns the weight in grams when it is positive, otherwise the portion count, otherwise "".
	 * Doubles print with a decimal point: (150, 2) gives "150.0克", (0, 1.5) gives "1.5份" and (0,
	 * 0) gives "".
	 */
	private String getValue(double Weight, double Copies){
		String result = "";
		if(Weight+Copies>0){
			if(Weight>0){
				result = Weight+"克";
			}else if(Copies>0){
				result = Copies+"份";
			}
		}
		return result;
	}
	/**
	 * Labels the date with cal's day and weekday, then adds one name row and one amount row per
	 * record to each meal's pair of columns. Both rows use the same index, so their striping
	 * matches.
	 */
	private void insertData(){
		diet_date.setText(df.format(cal.getTime())+" "+getWeekDay());
		if(lstZao.size()>0){
			for (int j = 0; j < lstZao.size(); j++) {
				diet_foodlist1.addView(addView(lstZao.get(j).getFoodsName(),j,0));
				diet_foodcount1.addView(addView(getValue(lstZao.get(j).getFoodsWeight(), lstZao.get(j).getFoodsCopies()),j,1));
			}
		}
		if(lstWu.size()>0){
			for (int j = 0; j < lstWu.size(); j++) {
				diet_foodlist2.addView(addView(lstWu.get(j).getFoodsName(),j,0));
				diet_foodcount2.addView(addView(getValue(lstWu.get(j).getFoodsWeight(), lstWu.get(j).getFoodsCopies()),j,1));
			}
		}
		if(lstWan.size()>0){
			for (int j = 0; j < lstWan.size(); j++) {
				diet_foodlist3.addView(addView(lstWan.get(j).getFoodsName(),j,0));
				diet_foodcount3.addView(addView(getValue(lstWan.get(j).getFoodsWeight(), lstWan.get(j).getFoodsCopies()),j,1));
			}
		}
		if(lstJia.size()>0){
			for (int j = 0; j < lstJia.size(); j++) {
				diet_foodlist4.addView(addView(lstJia.get(j).getFoodsName(),j,0));
				diet_foodcount4.addView(addView(getValue(lstJia.get(j).getFoodsWeight(), lstJia.get(j).getFoodsCopies()),j,1));
			}
		}
	}
	/**
	 * Builds one 60-pixel-high table cell. Even indexes get the white background and odd ones the
	 * other food colour, which alternates the rows. Amount cells (type 1) get a 2-pixel left
	 * margin that sets them off from the name column.
	 */
	private View addView(String title,int j,int type){
		TextView tv1 = new TextView(this);
		if (j % 2 == 0) {
			tv1.setBackgroundResource(R.color.sscf_food_whitebg);
		} else {
			tv1.setBackgroundResource(R.color.sscf_food_bg);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, 60);
		if(type == 1){
			lp.setMargins(2, 0, 0, 0);
		}else{
			lp.setMargins(0, 0, 0, 0);
		}
		tv1.setLayoutParams(lp);
		tv1.setGravity(Gravity.CENTER);
		tv1.setTextAppearance(instance, R.style.sscf_style);
		tv1.setText(title);
		return tv1;
	}
	/**
	 * Calendar.DAY_OF_WEEK counts from Sunday = 1, so 1 maps to "天" (Sunday) and 2 to 7 map to "一"
	 * through "六", giving labels like "星期三" for 4.
	 */
	private String getWeekDay(){
		String data = "";
		String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(week)) {
			data = "天";
		} else if ("2".equals(week)) {
			data = "一";
		} else if ("3".equals(week)) {
			data = "二";
		} else if ("4".equals(week)) {
			data = "三";
		} else if ("5".equals(week)) {
			data = "四";
		} else if ("6".equals(week)) {
			data = "五";
		} else if ("7".equals(week)) {
			data = "六";
		}
		return "星期"+data;
	}
	/**
	 * Puts one point per history entry at x index i+1 and pads the labels with an empty string at
	 * both ends. With three entries the axis has five labels and the points sit at 1, 2 and 3,
	 * which leaves space at each edge. yVals2 is passed as it stands, and a new MPChart is built
	 * on each call.
	 */
	private void setChartData() {
		List<Entry> y1 = new ArrayList<Entry>();  
		List<String> x = new ArrayList<String>();  
		x.add("");
        for (int i = 0; i < LstHistoryCaloric.size(); i++) {   
            // The calorie value is turned into a string and parsed as a float, whatever its
            // declared numeric type.
            y1.add(new Entry((Float.parseFloat((LstHistoryCaloric.get(i).getCaloricValue()) + "")), i+1));  
            x.add(LstHistoryCaloric.get(i).getCurrentData());
        }  
		x.add("");
        yVals1 = y1;
		xVals = x;
		mpChart = null;
		mpChart = new MPChart(instance, diet_line, yVals1,yVals2,xVals,2,null);
	}
}
