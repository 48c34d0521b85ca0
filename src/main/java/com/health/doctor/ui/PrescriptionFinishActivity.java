/*
 * Shows how well a patient is keeping to an exercise prescription: planned versus actual exercise
 * time for the day and the week, counts of completed and missed days, and a line chart of average
 * heart rate and exercise time per day. The data either arrives as a PrescriptionRunEntity in the
 * launching intent or comes from a REST call made in BackgroundInfo. Results of that call reach
 * the views only through generalHandler messages. Each press of the left chart arrow fetches the
 * week before the last one fetched and puts its days in front of those already charted.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.chart.MPChart;
import com.health.doctor.entity.PrescriptionRunBase;
import com.health.doctor.entity.PrescriptionRunEntity;
import com.health.doctor.entity.QPrescriptionRun;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.ComputePrescriptionFinishService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

/**
 *完成情况界面
 */
@SuppressLint("CutPasteId")
@EActivity
public class PrescriptionFinishActivity extends BaseActivity {

	/**
	 * Injected by AndroidAnnotations in the generated subclass; BackgroundInfo sets its root URL
	 * before every request.
	 */
	@RestService
	ComputePrescriptionFinishService computePrescriptionFinishService;
	
	private ImageView finish_back;
	private TextView finish_dayplantime;
	private TextView finish_weekplantime;
	private TextView finish_dayrealtime;
	private TextView finish_weekrealtime;
	private TextView finish_daystate;
	private TextView finish_weekstate;
	private TextView finish_daynocomplete;
	private TextView finish_daycomplete;
	private TextView finish_xinlvbtn;
	private ImageView finish_chart_left;
	
	private LineChart line_zhexian;
	
	/**
	 * Holds the latest result, from the intent or the last fetch. WriteData and the chart code
	 * read it, so it must be set before message 9 or 10 is handled.
	 */
	private PrescriptionRunEntity prescriptionRunEntity;
	private MPChart mpChart;
	
	private PrescriptionFinishActivity instance;
	
	/**
	 * End date of the latest query. BackgroundInfo moves it back and keeps it, so each arrow press
	 * reaches an older week.
	 */
	private Date date;
	
	/**
	 * Chart series built up across fetches. Index 0 of xVals is a blank padding label, so the
	 * point at x position i is labelled xVals.get(i).
	 */
	private List<Entry> yVals1 = new ArrayList<Entry>(); //Y轴的数据
	private List<Entry> yVals2 = new ArrayList<Entry>(); //Y轴的数据
	private List<String> xVals = new ArrayList<String>(); //X轴的数据
	
	private String CardId = "";
	private String name = "";
	/**
	 * Stays 0 until the left arrow is first pressed, then stays 1. While it is 1, fetched days are
	 * merged into the chart and an empty week shows a toast.
	 */
	private int wr = 0;
	
	private SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescriptionfinish);
        
        instance=this;
        
        Intent intent = getIntent();
        CardId = intent.getStringExtra("userid");
        name = intent.getStringExtra("name");
        prescriptionRunEntity = (PrescriptionRunEntity) intent.getSerializableExtra("prescriptionRunEntity");
        line_zhexian=(LineChart) findViewById(R.id.line_zhexian);
        
        date=new Date();
        
        findViewById();
        initView();
        
        // With no data from the caller, the first fetch ends today. With data, the chart message
        // is queued to run after onCreate returns, while WriteData fills the summary text at once.
        if (prescriptionRunEntity == null){
			BackgroundInfo();
		}else{
			if (prescriptionRunEntity.getSumPrescriptionRun().size() > 0) {
				generalHandler.sendEmptyMessage(10);
			}else {
				generalHandler.sendEmptyMessage(-1);
			}
			WriteData();
		}
	}
	
	@SuppressLint({ "ShowToast", "HandlerLeak" })
	public Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			float[] xinlvdata = null;
			switch (msg.what) {
			case 404:
			case -404:
				Toast.makeText(instance, "请求超时", Toast.LENGTH_LONG).show();
				break;
			case 9:
				WriteData();
				break;
			case 10:
				// An older week was just fetched, so its days take x positions 1 to n and the
				// points already shown move to n+1 onward. Example: 3 days shown (labels blank, a,
				// b, c, blank) plus 2 new days d, e give labels blank, d, e, a, b, c, blank, with
				// points at 1 to 5.
				if (wr == 1) {
					List<Entry> vals1 = new ArrayList<Entry>();
					List<Entry> vals2 = new ArrayList<Entry>();
					List<String> xvals = new ArrayList<String>();
					xvals.add("");
					for (int i = 0; i < prescriptionRunEntity.getSumPrescriptionRun().size(); i++) {
						vals1.add(new Entry(Float.parseFloat(prescriptionRunEntity.getSumPrescriptionRun().get(i).getAvgHeart() +""), i + 1));
						vals2.add(new Entry(Float.parseFloat(prescriptionRunEntity.getSumPrescriptionRun().get(i).getSportTime() + ""), i + 1));
						xvals.add(prescriptionRunEntity.getSumPrescriptionRun().get(i).getDate().substring(5)
								.replace("-", "/"));
					}
					
					for (int i = 0; i < yVals1.size(); i++) {
						vals1.add(new Entry(yVals1.get(i).getVal(), i + 1 + prescriptionRunEntity
										.getSumPrescriptionRun().size()));
						vals2.add(new Entry(yVals2.get(i).getVal(), i + 1 + prescriptionRunEntity
										.getSumPrescriptionRun().size()));
						// i+1 skips the old leading blank label. The loop stops at yVals1.size(),
						// so the old trailing blank is dropped and one new blank is added after
						// the loop.
						xvals.add( xVals.get(i+1).toString());
					}
					
					xvals.add("");
					yVals1 = vals1;
					yVals2 = vals2;
					xVals = xvals;
					
					// Each fetch builds a new MPChart over the same LineChart view; xinlvdata is
					// always null here.
					mpChart = new MPChart(instance, line_zhexian, yVals1, yVals2, xVals,
							0, xinlvdata);
				}else {
					List<Entry> vals1 = new ArrayList<Entry>();
					List<Entry> vals2= new ArrayList<Entry>();
					List<String> xvals = new ArrayList<String>();
					xvals.add("");
					for (int i = 0; i < prescriptionRunEntity.getSumPrescriptionRun().size(); i++) {
						vals1.add(new Entry(Float.parseFloat(prescriptionRunEntity.getSumPrescriptionRun().get(i).getAvgHeart()+""), i + 1));
						vals2.add(new Entry(Float.parseFloat(prescriptionRunEntity.getSumPrescriptionRun().get(i).getSportTime()+""), i + 1));
						xvals.add(prescriptionRunEntity.getSumPrescriptionRun().get(i).getDate().substring(5).replace("-", "/"));
					}
					xvals.add("");
					yVals1 = vals1;
					yVals2 = vals2;
					xVals = xvals;
					mpChart = new MPChart(instance, line_zhexian, yVals1, yVals2, xVals, 0, xinlvdata);
				}
				break;
			// An empty week hides the left arrow, so nothing older can be requested after that.
			case -1:
				if (wr == 1) {
					finish_chart_left.setVisibility(View.GONE);
					Toast.makeText(instance, "没有更多了", 2000).show();
				}else {
					finish_chart_left.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 写入UI数据
	 * */
	private void WriteData() {
		//计划运动时间
		finish_dayplantime.setText(prescriptionRunEntity.getDayPlanTime() +"");
		finish_weekplantime.setText(prescriptionRunEntity.getWeekPlanTime() +"");
		//实际运动时间
		finish_dayrealtime.setText(prescriptionRunEntity.getDayRealTime() +"");
		finish_weekrealtime.setText(prescriptionRunEntity.getWeekRealTime() +"");
		//未完成
		finish_daynocomplete.setText(prescriptionRunEntity.getSumDayNoComplete() +"天");
		//完成
		finish_daycomplete.setText(prescriptionRunEntity.getSumDayComplete() +"天");
		//运动情况是否达标
		if (prescriptionRunEntity.getDayRealTime() >= prescriptionRunEntity.getDayPlanTime()) {
			// Reaching the plan exactly counts as met, because the test is >=.
			finish_daystate.setTextColor(getResources().getColor(R.color.green));
			finish_daystate.setText("是");
		}else {
			finish_daystate.setTextColor(getResources().getColor(R.color.red));
			finish_daystate.setText("否");
		}
		if (prescriptionRunEntity.getWeekRealTime() >= prescriptionRunEntity.getWeekPlanTime()) {
			finish_weekstate.setTextColor(getResources().getColor(R.color.green));
			finish_weekstate.setText("是");
		}else {
			finish_weekstate.setTextColor(getResources().getColor(R.color.red));
			finish_weekstate.setText("否");
		}
		
	}

	@Background
	void BackgroundInfo() {
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
					.create();
			
			Calendar c=new GregorianCalendar();  
			c.setTime(date);  
			// The first request ends today; each arrow press (wr 1) moves the end date a week
			// further back.
			if (wr == 1) {
				c.add(Calendar.DATE,-7);  //减7 
			}
			
			date=c.getTime();
			
			// The query is sent as JSON built by Gson: the end date as yyyy-MM-dd, the patient id
			// and the tenant id.
			QPrescriptionRun qr = new QPrescriptionRun();
			qr.setEndDate(df.format(date));
			qr.setUserId(CardId);
			qr.setTenantId(Define.TenantId);
			
			computePrescriptionFinishService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<PrescriptionRunEntity> responseEntiy = computePrescriptionFinishService
					.getComputePrescriptionFinish(URLDecoder.decode(
							Common.toURLEncoded(gson.toJson(qr)), "UTF-8"));
			// A null response sends -404, which the handler treats the same as a thrown exception
			// (404).
			if (responseEntiy == null) {
				generalHandler.sendEmptyMessage(-404);
			} else {
				// 成功获取后台返回信息
				prescriptionRunEntity = responseEntiy.getBody();
				if (prescriptionRunEntity.getSumPrescriptionRun().size() > 0) {
					generalHandler.sendEmptyMessage(10);
				}else {
					generalHandler.sendEmptyMessage(-1);
				}
				// Sent after 10 or -1, so the chart update for a result is queued before the
				// summary text is rewritten.
				generalHandler.sendEmptyMessage(9);
			}
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
	}
	
	private void findViewById() {
		        //返回
				finish_back=(ImageView) findViewById(R.id.finish_back);
				//计划运动时间 一周/一天
				finish_dayplantime=(TextView) findViewById(R.id.finish_dayplantime);
				finish_weekplantime=(TextView) findViewById(R.id.finish_weekplantime);
				//实际运动时间 一周/一天
				finish_dayrealtime=(TextView) findViewById(R.id.finish_dayrealtime);
				finish_weekrealtime=(TextView) findViewById(R.id.finish_weekrealtime);
				//运动情况是否达标
				finish_daystate=(TextView) findViewById(R.id.finish_daystate);
				finish_weekstate=(TextView) findViewById(R.id.finish_weekstate);
				finish_daynocomplete=(TextView) findViewById(R.id.finish_daynocomplete);
				finish_daycomplete=(TextView) findViewById(R.id.finish_daycomplete);
				//心率详单
				finish_xinlvbtn=(TextView) findViewById(R.id.finish_xinlvbtn);
				finish_chart_left=(ImageView) findViewById(R.id.finish_chart_left);
	}
	
	private void initView(){
		//返回
		finish_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//心率详单
		finish_xinlvbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(instance,StatisticsActivity_.class);
				intent.putExtra("userid", CardId);
				startActivity(intent);			
				}
		});
		// wr is set before the fetch so that BackgroundInfo steps the date back and the handler
		// merges the new days instead of replacing the old ones.
		finish_chart_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wr = 1;
				BackgroundInfo();
			}
		});
	}
}
