/*
 * Shows one patient's profile and prescription run, and lets the doctor change the start date and
 * the management target, call the patient, or open related screens. The patient arrives as the
 * "data" string array extra, read by position. Index 0 is the id sent to the server; indexes 1–7
 * fill the name, mobile, sex, age, height, weight and risk views. onCreate binds the views, fills
 * them from that array, then starts BackgroundInfo to fetch the prescription run. Picking a target
 * in the drop-down runs SubmitBackgroundInfo. Both background methods report only through
 * generalHandler codes, which the main thread turns into text updates or toasts.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.PrescriptionRunEntity;
import com.health.doctor.entity.QPrescriptionRun;
import com.health.doctor.entity.UManageObj;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.ComputePrescriptionFinishService;
import com.health.doctor.services.UpdateManageObjectService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@SuppressLint("NewApi")
@EActivity
public class PatientActivity extends BaseActivity implements View.OnClickListener {

	private ImageView patient_back, patient_phone;
	private ImageView patient_image;
	private TextView patient_name, patient_mobile;// 姓名
	private TextView patient_sex, patient_age;// 性别//年龄
	private TextView patient_card, patient_height,// 卡号//身高
			patient_fengxian;// 风险
	private TextView patient_target;// 管理目标
	private LinearLayout patient_start_time_layout, patient_target_layout;
	private Button patient_phone_call, patient_phone_cancle;
	private View patient_qingkuang;
	private View patient_chufang;
	private View patient_everyday;
	private RelativeLayout patient_phone_layout;
	private TextView patient_start_time, patient_end_time, patient_weight;

	private TextView patient_now_time;

	/**
	 * True while the call panel is shown. The phone icon toggles it, and the cancel button always
	 * resets it to false.
	 */
	private boolean isOpen = false;

	/**
	 * Static and set in onCreate; the handler and both pop-up windows use it as their Context.
	 */
	public static PatientActivity instance;

	private DatePopWindow popWindow;
	/**
	 * Day-precision format used to show today, to parse the date picker's choice, and to set the
	 * query's end date.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	private String startTime;// 开始时间
	private String target;// 管理目标

	@RestService
	ComputePrescriptionFinishService computePrescriptionFinishService;

	@RestService
	UpdateManageObjectService updateManageObjectService;

	private DialogPopWindow target_popWindow;

	private List<String> target_list = new ArrayList<String>();

	/**
	 * Choices for the target drop-down, copied into target_list in initView before the pop-up is
	 * built.
	 */
	private String[] targets = { "代谢综合征", "高血压", "糖尿病", "肥胖", "高血压前期", "糖尿病前期",
			"血脂异常", "健康促进" };

	private String[] dataStrings;// 数据

	/**
	 * Set by BackgroundInfo just before message 9. Until then it is null, and it is forwarded
	 * as-is to the finish screen.
	 */
	private PrescriptionRunEntity prescriptionRunEntity;

	private String endTime;// 结束时间

	// 回调显示数据
	@SuppressLint("HandlerLeak")
	public Handler generalHandler = new Handler() {
		// 1 and 2 come from SubmitBackgroundInfo's result code, and 9 follows a successful
		// BackgroundInfo. 404 means an exception and -404 a null response; both show the same
		// timeout toast.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(instance, "修改成功!", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(instance, "修改失败!", Toast.LENGTH_SHORT).show();
				break;
			case 9:
				//设置处方起止时间和管理目标
				patient_start_time.setText(prescriptionRunEntity.getPrescriptionStartTime());
				patient_end_time.setText(prescriptionRunEntity.getPrescriptionEndTime());
				patient_target.setText(prescriptionRunEntity.getManageObject());
				break;
			case 404:
			case -404:
				Toast.makeText(instance, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient);
		instance = this;

		// Read before initView because initView, onClick and both background methods index into
		// this array.
		dataStrings = getIntent().getStringArrayExtra("data");

		findViewById();
		initView();

		BackgroundInfo();
	}

	private void findViewById() {
		patient_back = (ImageView) findViewById(R.id.patient_back);
		patient_image = (ImageView) findViewById(R.id.patient_image);
		patient_name = (TextView) findViewById(R.id.patient_name);
		patient_mobile = (TextView) findViewById(R.id.patient_mobile);
		patient_sex = (TextView) findViewById(R.id.patient_sex);
		patient_age = (TextView) findViewById(R.id.patient_age);
		patient_card = (TextView) findViewById(R.id.patient_card);
		patient_height = (TextView) findViewById(R.id.patient_height);
		patient_weight = (TextView) findViewById(R.id.patient_weight);
		patient_fengxian = (TextView) findViewById(R.id.patient_fengxian);
		patient_target = (TextView) findViewById(R.id.patient_target);
		patient_target_layout = (LinearLayout) findViewById(R.id.patient_target_layout);
		patient_qingkuang = (View) findViewById(R.id.patient_qingkuang);
		patient_chufang = (View) findViewById(R.id.patient_chufang);
		patient_everyday = (View) findViewById(R.id.patient_everyday);
		patient_phone_layout = (RelativeLayout) findViewById(R.id.patient_phone_layout);
		patient_phone = (ImageView) findViewById(R.id.patient_phone);
		patient_phone_call = (Button) findViewById(R.id.patient_phone_call);
		patient_phone_cancle = (Button) findViewById(R.id.patient_phone_cancle);

		patient_start_time = (TextView) findViewById(R.id.patient_start_time);
		patient_start_time_layout = (LinearLayout) findViewById(R.id.patient_start_time_layout);
		patient_end_time = (TextView) findViewById(R.id.patient_end_time);
		patient_now_time = (TextView) findViewById(R.id.patient_now_time);

	}

	private void initView() {
		patient_back.setOnClickListener(this);
		patient_qingkuang.setOnClickListener(this);
		patient_chufang.setOnClickListener(this);
		patient_everyday.setOnClickListener(this);
		patient_phone.setOnClickListener(this);
		patient_phone_call.setOnClickListener(this);
		patient_phone_cancle.setOnClickListener(this);

		patient_target_layout.setOnClickListener(this);
		patient_start_time_layout.setOnClickListener(this);

		patient_now_time.setText(df.format(new Date()));

		Collections.addAll(target_list, targets);

		// A picked date becomes startTime and the end date is set 84 days later. Only the two text
		// views change; nothing is sent to the server here.
		popWindow = new DatePopWindow(instance, new DatePopWindow.DataListener() {

			@Override
			public void select(int selYear, int selMonth, int selDay) {
				// Month and day are not zero-padded, but SimpleDateFormat's numeric fields still
				// parse single digits, and the formatted end date comes out padded.
				startTime = selYear + "-" + selMonth + "-" + selDay;

				try {
					Date date = df.parse(startTime);
					Calendar calendar = new GregorianCalendar();
					calendar.setTime(date);
					// Twelve weeks is 84 days, so the end date always falls on the same weekday as
					// the start.
					calendar.add(Calendar.DATE, 12 * 7);

					patient_start_time.setText(startTime);
					patient_end_time.setText(df.format(calendar.getTime()));

				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
		});
		target_popWindow = new DialogPopWindow(instance, target_list,
				new DialogPopWindow.OnDialogItemClickListene() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The label updates at once, before the server answers; the toast from
						// message 1 or 2 then reports the outcome.
						target = target_list.get(position);
						patient_target.setText(target);
						
						//进入后台提交管理目标
						SubmitBackgroundInfo();
					}
				});

		// Positions 1 through 7 are read without a further length check, so a non-empty array must
		// hold at least eight entries.
		if (dataStrings.length > 0) 
		{
			patient_name.setText(dataStrings[1]);
			patient_mobile.setText(dataStrings[2]);

			// Code 1 or 2 selects both the sex text and the avatar; any other value leaves both as
			// the layout defines them.
			if (dataStrings[3].equals("1")) {
				patient_sex.setText("男");
				patient_image
						.setBackground(getResources().getDrawable(R.drawable.man));
			} else if (dataStrings[3].equals("2")) {
				patient_sex.setText("女");
				patient_image
						.setBackground(getResources().getDrawable(R.drawable.woman));
			}

			// An empty age shows as 25, and an empty height or weight as 0.0.
			if (dataStrings[4].equals("")) {
				patient_age.setText("25岁");
			} else {
				patient_age.setText(dataStrings[4] + "岁");
			}

			patient_card.setText("ID:" + dataStrings[0]);

			if (dataStrings[5].equals("")) {
				patient_height.setText("0.0cm");
			} else {
				patient_height.setText(dataStrings[5] + "cm");
			}

			if (dataStrings[6].equals("")) {
				patient_weight.setText("0.0kg");
			} else {
				patient_weight.setText(dataStrings[6] + "kg");
			}

			// Risk code 0 or empty shows unknown, 1 low, 2 medium and 3 high. Other values leave
			// the text untouched.
			if (dataStrings[7].equals("0") || dataStrings[7].equals("")) {
				patient_fengxian.setText("未知");
			} else if (dataStrings[7].equals("1")) {
				patient_fengxian.setText("低");
			} else if (dataStrings[7].equals("2")) {
				patient_fengxian.setText("中");
			} else if (dataStrings[7].equals("3")) {
				patient_fengxian.setText("高");
			}
		}

	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.patient_back:
			finish();
			break;
		case R.id.patient_phone:
			if (isOpen) {
				// The panel scales around its top-right corner (pivot x 1.0, y 0) over 500 ms.
				// Opening reverses the scale, so both directions share that corner.
				Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0);
				scaleAnimation.setDuration(500);
				scaleAnimation.setFillAfter(true);
				patient_phone_layout.startAnimation(scaleAnimation);
				patient_phone_layout.setVisibility(View.GONE);

				isOpen = false;
			} else {
				patient_phone_layout.setVisibility(View.VISIBLE);

				Animation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0);
				scaleAnimation.setDuration(500);
				scaleAnimation.setFillAfter(true);
				patient_phone_layout.startAnimation(scaleAnimation);

				isOpen = true;
			}
			break;
		case R.id.patient_phone_call:
			Intent intent = new Intent();
			// ACTION_CALL dials without showing the dialer and needs the call permission. The
			// number comes from the text displayed, not from dataStrings directly.
			intent.setAction("android.intent.action.CALL");
			intent.setData(Uri.parse("tel:" + patient_mobile.getText().toString()));
			startActivity(intent);
			break;
		case R.id.patient_phone_cancle:
			Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0);
			scaleAnimation.setDuration(500);
			scaleAnimation.setFillAfter(true);
			patient_phone_layout.startAnimation(scaleAnimation);
			patient_phone_layout.setVisibility(View.GONE);

			isOpen = false;
			break;
		case R.id.patient_target_layout:
			target_popWindow.showAsDropDown(v);
			break;
		case R.id.patient_start_time_layout:
			popWindow.showAsDropDown(v);
			break;
		case R.id.patient_qingkuang:
			
			// The underscore classes are the subclasses AndroidAnnotations generates, and those
			// must be started. The run travels as a Serializable extra, along with the id and
			// name.
			Intent in = new Intent(instance, PrescriptionFinishActivity_.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("prescriptionRunEntity", prescriptionRunEntity);
			
			in.putExtras(bundle);
			in.putExtra("userid", dataStrings[0]);
			in.putExtra("name", dataStrings[1]);
			startActivity(in);
			break;
		case R.id.patient_everyday:
			
			Intent chart=new Intent(instance,HistoryDayChartActivity_.class);
			chart.putExtra("usercardid", dataStrings[0]);
			chart.putExtra("flag", 1);
			startActivity(chart);

			break;
		case R.id.patient_chufang:

			Intent intent2 = new Intent(instance,
					PrescriptionAdjustActivity_.class);
			// The whole patient array is forwarded unchanged, so the adjust screen reads the same
			// positions as this one.
			intent2.putExtra("data", dataStrings);
			startActivity(intent2);

			break;
		}
	}

	/*
	 * 后台加载
	 */
	@Background
	void BackgroundInfo() {
		try {
			// json转换
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
					.create();

			// Asks for this user's and tenant's run up to today, using the same day format as the
			// display.
			QPrescriptionRun qPrescriptionRun = new QPrescriptionRun();
			qPrescriptionRun.setEndDate(df.format(new Date()));
			qPrescriptionRun.setUserId(dataStrings[0]);
			qPrescriptionRun.setTenantId(Define.TenantId);

			computePrescriptionFinishService
					.setRootUrl(InnerContacts.REST_SERVICE_PATH);

			// The JSON is URL-encoded by Common.toURLEncoded and then decoded as UTF-8 before
			// being passed as the service argument.
			ResponseEntity<PrescriptionRunEntity> responseEntiy = computePrescriptionFinishService
					.getComputePrescriptionFinish(URLDecoder.decode(
							Common.toURLEncoded(gson.toJson(qPrescriptionRun)),
							"UTF-8"));

			if (responseEntiy == null) {
				generalHandler.sendEmptyMessage(-404);
			} else {
				// Stored before posting 9 because the handler reads this field directly to fill
				// the start, end and target texts.
				prescriptionRunEntity = responseEntiy.getBody();
				
				generalHandler.sendEmptyMessage(9);
			}
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}

	}

	/*
	 * 提交后台服务
	 */
	@Background
	void SubmitBackgroundInfo() {
		try {
			// json转换
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
					.create();
			
			// target holds the item just chosen in the drop-down, since this is only called from
			// that listener.
			UManageObj uManageObj=new UManageObj();
			uManageObj.setManageObj(target);
			uManageObj.setUserId(dataStrings[0]);
			uManageObj.setTenantId(Define.TenantId);
			
			updateManageObjectService
					.setRootUrl(InnerContacts.REST_SERVICE_PATH);

			ResponseEntity<Integer> responseEntiy =updateManageObjectService
					.updateManageObject(URLDecoder.decode(
							Common.toURLEncoded(gson.toJson(uManageObj)),
							"UTF-8"));
			if (responseEntiy == null) {
				generalHandler.sendEmptyMessage(-404);
			} else {
				// A body of 1 gives message 1, and any other value message 2. A null body throws
				// while unboxing and ends in the catch as 404.
				int code=responseEntiy.getBody();
				if(code==1)
				{
					generalHandler.sendEmptyMessage(1);
				}
				else
				{
					generalHandler.sendEmptyMessage(2);
				}
			}
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
	}

}
