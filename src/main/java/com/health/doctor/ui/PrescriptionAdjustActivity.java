/*
 * Shows one patient's exercise prescription, lets the doctor change its two sections and saves the
 * result through REST calls. onCreate reads the card id from the "data" string-array extra, binds
 * the views and starts BackgroundInfo, which fetches the entity off the main thread and reports to
 * generalHandler by message code; code 9 makes WriteData fill the screen and mark the stored
 * weekdays. After that, taps toggle weekday flags in map1 and map2, and the spinners or popups set
 * the two sport-type strings. The submit button runs SetWhatNeedPost to fold the inputs into
 * preAdjustEntity and asks for confirmation; SaveAdjust then posts that same entity, and its
 * result code also comes back through generalHandler.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.PrescriptionAdjustEntity;
import com.health.doctor.entity.QUserBaseEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetPrescriptionAdjustService;
import com.health.doctor.services.SavePrescriptionAdjustService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class PrescriptionAdjustActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Views of the first section. Its values come from the entity's Oxy getters, and its weekday
	 * rows pair with map1 and the yy images. adjust_yy_newfwlow, adjust_yy_newfwhigh and
	 * adjust_yy_newtime hold the doctor's replacement values, and a blank one means keep the
	 * loaded value.
	 */
	private ImageView adjust_back;
	private Button adjust_tijiao;
	private TextView adjust_yy_xm;
	private Spinner adjust_yy_spinner;
	private TextView adjust_yy_ap;
	private LinearLayout adjust_yy_one;
	private LinearLayout adjust_yy_two;
	private LinearLayout adjust_yy_three;
	private LinearLayout adjust_yy_four;
	private LinearLayout adjust_yy_five;
	private LinearLayout adjust_yy_six;
	private LinearLayout adjust_yy_seven;
	private ImageView adjust_yy_one_image;
	private ImageView adjust_yy_two_image;
	private ImageView adjust_yy_three_image;
	private ImageView adjust_yy_four_image;
	private ImageView adjust_yy_five_image;
	private ImageView adjust_yy_six_image;
	private ImageView adjust_yy_seven_image;
	private TextView adjust_yy_fw;
	private TextView adjust_yy_newfwlow;
	private TextView adjust_yy_newfwhigh;
	private TextView adjust_yy_time;
	private TextView adjust_yy_newtime;
	private RelativeLayout adjust_yy_spinner_layout;
	private TextView adjust_yy_spinner_text;

	/**
	 * Views of the second section, fed by the entity's Kzu getters; adjust_zk_fw shows the loaded
	 * group number, and adjust_zk_newfw replaces it on submit when it is not blank.
	 */
	private TextView adjust_zk_xm;
	private Spinner adjust_zk_spinner;
	private TextView adjust_zk_ap;
	private LinearLayout adjust_zk_one;
	private LinearLayout adjust_zk_two;
	private LinearLayout adjust_zk_three;
	private LinearLayout adjust_zk_four;
	private LinearLayout adjust_zk_five;
	private LinearLayout adjust_zk_six;
	private LinearLayout adjust_zk_seven;
	private ImageView adjust_zk_one_image;
	private ImageView adjust_zk_two_image;
	private ImageView adjust_zk_three_image;
	private ImageView adjust_zk_four_image;
	private ImageView adjust_zk_five_image;
	private ImageView adjust_zk_six_image;
	private ImageView adjust_zk_seven_image;
	private TextView adjust_zk_fw;
	private EditText adjust_zk_newfw;
	private RelativeLayout adjust_zk_spinner_layout;
	private TextView adjust_zk_spinner_text;

	/**
	 * Items of the first spinner; WriteData searches this array by the loaded sport type to pick
	 * the spinner position, so its order must match what adapter1 shows.
	 */
	private static final String[] Oxy_list = new String[] { "跑步机走跑", "户外走跑",
			"室内划船器", "自行车", "游泳", "足球", "篮球", "瑜伽", "乒乓球", "羽毛球",
			"舞蹈/广场舞", "武术", };

	// 存放下拉框显示信息的数组
	private List<String> yy_list = new ArrayList<String>();

	/**
	 * Popup items for the second section, holding the same single choice as Kzu_list so the popup
	 * and the spinner offer the same options.
	 */
	private List<String> zk_list = new ArrayList<String>();

	/**
	 * With one entry, the Kzu search in WriteData can only yield position 0.
	 */
	private static final String[] Kzu_list = new String[] { "自体重" };

	/**
	 * adapter1 and adapter2 back the two Spinner widgets, while the popups read yy_list and
	 * zk_list instead.
	 */
	private ArrayAdapter<String> adapter1;

	private ArrayAdapter<String> adapter2;

	/**
	 * Popup lists shown under the spinner layouts; picking an item sets both the visible label and
	 * the sport-type string.
	 */
	public DialogPopWindow yy_popWindow;

	public DialogPopWindow zk_popWindow;

	/**
	 * Sport types sent on save. The spinner listener and the popup listeners both write them, so
	 * whichever fired last is what SetWhatNeedPost copies into the entity.
	 */
	private String setOxySportType;

	private String setKzuSportType;

	/**
	 * Held as the context for dialogs and toasts inside the anonymous handler and listeners.
	 */
	private PrescriptionAdjustActivity instance;

	/**
	 * Only element 0, used as the card id in BackgroundInfo, is read from this extra.
	 */
	private String[] dataStrings;

	/**
	 * Loaded by BackgroundInfo, filled with the edits by SetWhatNeedPost and posted whole by
	 * SaveAdjust.
	 */
	private PrescriptionAdjustEntity preAdjustEntity;

	/**
	 * Spinner indexes found by WriteData; if the loaded type matches no item, the earlier value (0
	 * at first) is kept.
	 */
	private int position1 = 0;

	private int position2 = 0;

	/**
	 * Weekday flags for the first section, keys 1 (周一) to 7 (周日). onClick and SetWhatNeedPost
	 * unbox map1.get(i), so every key must be present before the first tap, which onCreate
	 * ensures.
	 */
	Map<Integer, Boolean> map1 = new HashMap<Integer, Boolean>();

	/**
	 * The same weekday flags for the second section, paired with the zk images.
	 */
	Map<Integer, Boolean> map2 = new HashMap<Integer, Boolean>();

	/**
	 * REST clients injected by AndroidAnnotations; each call below sets the root URL from
	 * InnerContacts.REST_SERVICE_PATH before using it.
	 */
	@RestService
	GetPrescriptionAdjustService getPrescriptionAdjustService;

	@RestService
	SavePrescriptionAdjustService savePrescriptionAdjustService;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prescriptionadjust);
		instance = this;

		// Seed every weekday as unselected; WriteData only turns flags on, so days absent from the
		// loaded lists stay false.
		map1.put(1, false);
		map1.put(2, false);
		map1.put(3, false);
		map1.put(4, false);
		map1.put(5, false);
		map1.put(6, false);
		map1.put(7, false);
		map2.put(1, false);
		map2.put(2, false);
		map2.put(3, false);
		map2.put(4, false);
		map2.put(5, false);
		map2.put(6, false);
		map2.put(7, false);

		// Popup choices, in the same order as Oxy_list.
		yy_list.add("跑步机走跑");
		yy_list.add("户外走跑");
		yy_list.add("室内划船器");
		yy_list.add("自行车");
		yy_list.add("游泳");
		yy_list.add("足球");
		yy_list.add("篮球");
		yy_list.add("瑜伽");
		yy_list.add("乒乓球");
		yy_list.add("羽毛球");
		yy_list.add("舞蹈/广场舞");
		yy_list.add("武术");

		zk_list.add("自体重");

		// Read before BackgroundInfo starts, since the worker uses its first element as the card
		// id.
		dataStrings = getIntent().getStringArrayExtra("data");

		// Views must be bound before initView attaches listeners and before any handler message
		// touches them.
		findViewById();

		initView();

		// Starts the load on a worker thread; the fields stay empty until message 9 arrives.
		BackgroundInfo();
	}

	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and may touch views; the worker methods reach the UI only by sending the what codes handled
	 * below.
	 */
	public Handler generalHandler = new Handler() {

		@SuppressLint({ "ShowToast", "UseSparseArrays" })
		@Override
		public void handleMessage(Message msg) {

			// Codes: 1 save ok, 0 save refused, -1 save error, 9 load ok, 11 no prescription, 404
			// exception, 7 bad heart range. A null response sends -404, which has no case and
			// lands in default.
			switch (msg.what) {

			case 1:
				// 保存成功; a screen already left shows no dialog
				if (isFinishing()) {
					break;
				}
				// Confirming closes the screen, so a successful save returns to the previous one.
				new AlertDialog.Builder(instance, 3)
						.setTitle("提示")
						.setMessage("保存成功!")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();

				break;
			case 0:
				// 保存失败

				Toast.makeText(instance, "提交失败!", Toast.LENGTH_LONG).show();

				break;

			case -1:
				// 保存失败

				Toast.makeText(instance, "提交异常!", Toast.LENGTH_LONG).show();

				break;

			case 9:
				// 查询成功 写入信息

				WriteData();

				break;

			case 11:
				// 未查到数据
				if (isFinishing()) {
					break;
				}
				// Confirming closes the screen, since there is nothing to adjust.
				new AlertDialog.Builder(instance, 3)
						.setTitle("提示")
						.setMessage("暂无处方信息")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();

				break;

			case 404:
				// 请求超时

				Toast.makeText(instance, "请求超时!", Toast.LENGTH_LONG).show();

				break;
			// Sent by SetWhatNeedPost when the new low bound exceeds the high bound; in that case
			// the confirm dialog does not open.
			case 7:
				// 心率范围填写错误

				Toast.makeText(instance, "心率范围填写错误,请正确填写!", 2000)
						.show();

				break;
			case 8:

				Toast.makeText(instance, "请确认心率范围,不修改请清空!", 2000)
						.show();

				break;

			default:
				// 请求超时

				Toast.makeText(instance, "请求超时~", Toast.LENGTH_LONG).show();

				break;
			}
		}

		// Copies preAdjustEntity into the views and seeds map1, map2 and the selected images from
		// the two weekday lists. It only ever sets flags to true and images to selected, so it
		// relies on the all-false start from onCreate.
		@SuppressLint("UseSparseArrays")
		private void WriteData() {

			List<Integer> oxyWeek = preAdjustEntity.getLstOxySportWeek();

			List<Integer> KzuWeek = preAdjustEntity.getLstKzuWeek();

			adjust_yy_xm.setText(preAdjustEntity.getOxySportType());
			adjust_zk_xm.setText(preAdjustEntity.getKzuSportType());
			// The " %FC" suffix is for display only; SetWhatNeedPost starts from the entity's
			// value, not this text.
			adjust_yy_fw.setText(preAdjustEntity.getOxyHeartRange() + " %FC");
			adjust_zk_fw.setText(preAdjustEntity.getKzuGroupNum());
			adjust_yy_time.setText(preAdjustEntity.getOxyTime());

			// Linear search without a break, so the last match wins; for example "自行车" gives
			// position1 = 3.
			for (int i = 0; i < Oxy_list.length; i++) {
				if (Oxy_list[i].equals(preAdjustEntity.getOxySportType())) {
					position1 = i;
				}
			}

			// Both the spinner and the popup label are set, so the two ways of picking show the
			// same loaded type.
			adjust_yy_spinner.setSelection(position1, true);
			adjust_yy_spinner_text.setText(preAdjustEntity.getOxySportType());

			for (int i = 0; i < Kzu_list.length; i++) {
				if (Kzu_list[i].equals(preAdjustEntity.getKzuSportType())) {
					position2 = i;
				}
			}

			adjust_zk_spinner.setSelection(position2, true);
			adjust_zk_spinner_text.setText(preAdjustEntity.getKzuSportType());

			String week1 = "";
			String week2 = "";

			// Example: oxyWeek [1, 3, 7] sets map1 keys 1, 3 and 7, marks those three images
			// selected and shows "周一  周三  周日". Numbers outside 1..7 are skipped, and an unordered
			// list gives labels in list order.
			for (int i = 0; i < oxyWeek.size(); i++) {
				if (oxyWeek.get(i) == 1) {
					map1.put(1, true);
					week1 += "周一  ";
					SetBackground(1, 0);
				} else if (oxyWeek.get(i) == 2) {
					map1.put(2, true);
					week1 += "周二  ";
					SetBackground(2, 0);
				} else if (oxyWeek.get(i) == 3) {
					map1.put(3, true);
					week1 += "周三  ";
					SetBackground(3, 0);
				} else if (oxyWeek.get(i) == 4) {
					map1.put(4, true);
					week1 += "周四  ";
					SetBackground(4, 0);
				} else if (oxyWeek.get(i) == 5) {
					map1.put(5, true);
					week1 += "周五  ";
					SetBackground(5, 0);
				} else if (oxyWeek.get(i) == 6) {
					map1.put(6, true);
					week1 += "周六  ";
					SetBackground(6, 0);
				} else if (oxyWeek.get(i) == 7) {
					map1.put(7, true);
					week1 += "周日";
					SetBackground(7, 0);
				}
			}

			adjust_yy_ap.setText(week1);

			// Same mapping for the second section into map2 and the zk images; the label is
			// written inside the loop, so an empty list leaves adjust_zk_ap untouched.
			for (int i = 0; i < KzuWeek.size(); i++) {
				if (KzuWeek.get(i) == 1) {
					map2.put(1, true);
					week2 += "周一  ";
					SetBackground(1, 1);
				} else if (KzuWeek.get(i) == 2) {
					map2.put(2, true);
					week2 += "周二  ";
					SetBackground(2, 1);
				} else if (KzuWeek.get(i) == 3) {
					map2.put(3, true);
					week2 += "周三  ";
					SetBackground(3, 1);
				} else if (KzuWeek.get(i) == 4) {
					map2.put(4, true);
					week2 += "周四  ";
					SetBackground(4, 1);
				} else if (KzuWeek.get(i) == 5) {
					map2.put(5, true);
					week2 += "周五  ";
					SetBackground(5, 1);
				} else if (KzuWeek.get(i) == 6) {
					map2.put(6, true);
					week2 += "周六  ";
					SetBackground(6, 1);
				} else if (KzuWeek.get(i) == 7) {
					map2.put(7, true);
					week2 += "周日";
					SetBackground(7, 1);
				}

				adjust_zk_ap.setText(week2);
			}

		}

	};

	/**
	 * Binds every field to its layout id; onCreate calls it right after setContentView, and all
	 * later methods assume the views are set.
	 */
	private void findViewById() {
		adjust_back = (ImageView) findViewById(R.id.adjust_back);
		adjust_tijiao = (Button) findViewById(R.id.adjust_tijiao);
		adjust_yy_xm = (TextView) findViewById(R.id.adjust_yy_xm);
		adjust_yy_spinner = (Spinner) findViewById(R.id.adjust_yy_spinner);
		adjust_yy_ap = (TextView) findViewById(R.id.adjust_yy_ap);
		adjust_yy_one = (LinearLayout) findViewById(R.id.adjust_yy_one);
		adjust_yy_two = (LinearLayout) findViewById(R.id.adjust_yy_two);
		adjust_yy_three = (LinearLayout) findViewById(R.id.adjust_yy_three);
		adjust_yy_four = (LinearLayout) findViewById(R.id.adjust_yy_four);
		adjust_yy_five = (LinearLayout) findViewById(R.id.adjust_yy_five);
		adjust_yy_six = (LinearLayout) findViewById(R.id.adjust_yy_six);
		adjust_yy_seven = (LinearLayout) findViewById(R.id.adjust_yy_seven);
		adjust_yy_one_image = (ImageView) findViewById(R.id.adjust_yy_one_image);
		adjust_yy_two_image = (ImageView) findViewById(R.id.adjust_yy_two_image);
		adjust_yy_three_image = (ImageView) findViewById(R.id.adjust_yy_three_image);
		adjust_yy_four_image = (ImageView) findViewById(R.id.adjust_yy_four_image);
		adjust_yy_five_image = (ImageView) findViewById(R.id.adjust_yy_five_image);
		adjust_yy_six_image = (ImageView) findViewById(R.id.adjust_yy_six_image);
		adjust_yy_seven_image = (ImageView) findViewById(R.id.adjust_yy_seven_image);
		adjust_yy_fw = (TextView) findViewById(R.id.adjust_yy_fw);
		adjust_yy_newfwlow = (TextView) findViewById(R.id.adjust_yy_newfwlow);
		adjust_yy_newfwhigh = (TextView) findViewById(R.id.adjust_yy_newfwhigh);
		adjust_yy_time = (TextView) findViewById(R.id.adjust_yy_time);
		adjust_yy_newtime = (TextView) findViewById(R.id.adjust_yy_newtime);
		adjust_yy_spinner_layout = (RelativeLayout) findViewById(R.id.adjust_yy_spinner_layout);
		adjust_yy_spinner_text = (TextView) findViewById(R.id.adjust_yy_spinner_text);

		adjust_zk_xm = (TextView) findViewById(R.id.adjust_zk_xm);
		adjust_zk_spinner = (Spinner) findViewById(R.id.adjust_zk_spinner);
		adjust_zk_ap = (TextView) findViewById(R.id.adjust_zk_ap);
		adjust_zk_one = (LinearLayout) findViewById(R.id.adjust_zk_one);
		adjust_zk_two = (LinearLayout) findViewById(R.id.adjust_zk_two);
		adjust_zk_three = (LinearLayout) findViewById(R.id.adjust_zk_three);
		adjust_zk_four = (LinearLayout) findViewById(R.id.adjust_zk_four);
		adjust_zk_five = (LinearLayout) findViewById(R.id.adjust_zk_five);
		adjust_zk_six = (LinearLayout) findViewById(R.id.adjust_zk_six);
		adjust_zk_seven = (LinearLayout) findViewById(R.id.adjust_zk_seven);
		adjust_zk_one_image = (ImageView) findViewById(R.id.adjust_zk_one_image);
		adjust_zk_two_image = (ImageView) findViewById(R.id.adjust_zk_two_image);
		adjust_zk_three_image = (ImageView) findViewById(R.id.adjust_zk_three_image);
		adjust_zk_four_image = (ImageView) findViewById(R.id.adjust_zk_four_image);
		adjust_zk_five_image = (ImageView) findViewById(R.id.adjust_zk_five_image);
		adjust_zk_six_image = (ImageView) findViewById(R.id.adjust_zk_six_image);
		adjust_zk_seven_image = (ImageView) findViewById(R.id.adjust_zk_seven_image);
		adjust_zk_fw = (TextView) findViewById(R.id.adjust_zk_fw);
		adjust_zk_newfw = (EditText) findViewById(R.id.adjust_zk_newfw);
		adjust_zk_spinner_layout = (RelativeLayout) findViewById(R.id.adjust_zk_spinner_layout);
		adjust_zk_spinner_text = (TextView) findViewById(R.id.adjust_zk_spinner_text);

	}

	/**
	 * Builds the two popups and the two spinners, and routes every clickable row to onClick.
	 */
	private void initView() {

		// 有氧关联的弹出框

		yy_popWindow = new DialogPopWindow(instance, yy_list,
				new DialogPopWindow.OnDialogItemClickListene() {
					// position indexes yy_list, the list this popup was built with.
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						adjust_yy_spinner_text.setText(yy_list.get(position));
						setOxySportType = yy_list.get(position);
					}
				});

		// 抗阻关联的弹出框

		zk_popWindow = new DialogPopWindow(instance, zk_list,
				new DialogPopWindow.OnDialogItemClickListene() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						adjust_zk_spinner_text.setText(zk_list.get(position));
						setKzuSportType = zk_list.get(position);
					}
				});

		// The spinners read the static arrays and the popups read the lists; both hold the same
		// items in the same order.
		adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Oxy_list);
		adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Kzu_list);

		// 设置下拉列表的风格
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将adapter 添加到spinner中
		adjust_yy_spinner.setAdapter(adapter1);
		adjust_zk_spinner.setAdapter(adapter2);

		// 添加事件Spinner事件监听

		adjust_yy_spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
		adjust_zk_spinner.setOnItemSelectedListener(new SpinnerSelectedListener());

		// Every tap lands in this activity's onClick, which switches on the view id.
		adjust_back.setOnClickListener(this);

		adjust_tijiao.setOnClickListener(this);

		adjust_yy_one.setOnClickListener(this);

		adjust_yy_two.setOnClickListener(this);

		adjust_yy_three.setOnClickListener(this);

		adjust_yy_four.setOnClickListener(this);

		adjust_yy_five.setOnClickListener(this);

		adjust_yy_six.setOnClickListener(this);

		adjust_yy_seven.setOnClickListener(this);

		adjust_zk_one.setOnClickListener(this);

		adjust_zk_two.setOnClickListener(this);

		adjust_zk_three.setOnClickListener(this);

		adjust_zk_four.setOnClickListener(this);

		adjust_zk_five.setOnClickListener(this);

		adjust_zk_six.setOnClickListener(this);

		adjust_zk_seven.setOnClickListener(this);

		adjust_yy_spinner_layout.setOnClickListener(this);

		adjust_zk_spinner_layout.setOnClickListener(this);

	}

	/**
	 * Back closes without saving, and submit validates and then confirms. The two spinner layouts
	 * open their popups, and each weekday row flips its flag in map1 or map2 and swaps its image
	 * to match, keeping flag and image in step.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adjust_back:
			finish();

			break;

		case R.id.adjust_tijiao:

			// SetWhatNeedPost writes the edits into preAdjustEntity before the confirm dialog
			// opens, so pressing Cancel still leaves those edits in the entity. It needs
			// preAdjustEntity, which is only set once the load has returned: before that, or after
			// a failed load, the tap does nothing.
			if (preAdjustEntity != null && SetWhatNeedPost()) {
				new AlertDialog.Builder(instance, 3).setTitle("系统提示")
						.setMessage("确认保存处方信息?")
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Runs on a worker; the outcome arrives as message 1, 0, -404 or
								// 404.
								SaveAdjust();
							}
						}).setNegativeButton("取消", null).show();
			}
			break;

		case R.id.adjust_yy_spinner_layout:
			yy_popWindow.showAsDropDown(v);
			break;

		case R.id.adjust_yy_one:
			// Example: tapping the first row while map1 holds 1 → true sets it to false with the
			// normal image; tapping again restores true and the selected image.
			if (map1.get(1)) {
				adjust_yy_one_image
						.setImageResource(R.drawable.radio_buttons_normal);
				map1.put(1, false);
			} else {
				adjust_yy_one_image
						.setImageResource(R.drawable.radio_buttons_selected);
				map1.put(1, true);
			}
			break;
		case R.id.adjust_yy_two:
			if (map1.get(2)) {
				map1.put(2, false);
				adjust_yy_two_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map1.put(2, true);
				adjust_yy_two_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_yy_three:
			if (map1.get(3)) {
				map1.put(3, false);
				adjust_yy_three_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map1.put(3, true);
				adjust_yy_three_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_yy_four:
			if (map1.get(4)) {
				map1.put(4, false);
				adjust_yy_four_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map1.put(4, true);
				adjust_yy_four_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_yy_five:
			if (map1.get(5)) {
				map1.put(5, false);
				adjust_yy_five_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map1.put(5, true);
				adjust_yy_five_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_yy_six:
			if (map1.get(6)) {
				map1.put(6, false);
				adjust_yy_six_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map1.put(6, true);
				adjust_yy_six_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_yy_seven:
			if (map1.get(7)) {
				map1.put(7, false);
				adjust_yy_seven_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map1.put(7, true);
				adjust_yy_seven_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;

		case R.id.adjust_zk_spinner_layout:
			zk_popWindow.showAsDropDown(v);
			break;

		// Second section: the same toggle applied to map2 and the zk images.
		case R.id.adjust_zk_one:
			if (map2.get(1)) {
				adjust_zk_one_image
						.setImageResource(R.drawable.radio_buttons_normal);
				map2.put(1, false);
			} else {
				adjust_zk_one_image
						.setImageResource(R.drawable.radio_buttons_selected);
				map2.put(1, true);
			}
			break;
		case R.id.adjust_zk_two:
			if (map2.get(2)) {
				map2.put(2, false);
				adjust_zk_two_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map2.put(2, true);
				adjust_zk_two_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_zk_three:
			if (map2.get(3)) {
				map2.put(3, false);
				adjust_zk_three_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map2.put(3, true);
				adjust_zk_three_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_zk_four:
			if (map2.get(4)) {
				map2.put(4, false);
				adjust_zk_four_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map2.put(4, true);
				adjust_zk_four_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_zk_five:
			if (map2.get(5)) {
				map2.put(5, false);
				adjust_zk_five_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map2.put(5, true);
				adjust_zk_five_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_zk_six:
			if (map2.get(6)) {
				map2.put(6, false);
				adjust_zk_six_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map2.put(6, true);
				adjust_zk_six_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;
		case R.id.adjust_zk_seven:
			if (map2.get(7)) {
				map2.put(7, false);
				adjust_zk_seven_image
						.setImageResource(R.drawable.radio_buttons_normal);
			} else {
				map2.put(7, true);
				adjust_zk_seven_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Merges the edits into preAdjustEntity and returns true. It returns false after sending
	 * message 7 when both heart-rate bounds are filled and low > high. Blank new fields keep the
	 * loaded values.
	 */
	@SuppressLint("ShowToast")
	private boolean SetWhatNeedPost() {

		String timeString = preAdjustEntity.getOxyTime();
		String oxyHeartRange = preAdjustEntity.getOxyHeartRange();
		String kzuGroupNum = preAdjustEntity.getKzuGroupNum();

		if (!adjust_yy_newtime.getText().toString().equals("")) {
			timeString = adjust_yy_newtime.getText().toString();
		}

		if (!adjust_zk_newfw.getText().toString().equals("")) {
			kzuGroupNum = adjust_zk_newfw.getText().toString();
		}

		// The time is written before the range check, so a rejected range still leaves the new
		// time in the entity; the group number, sport types and weekdays are written only after
		// the check passes.
		preAdjustEntity.setOxyTime(timeString);

		// A range replaces the old one only when both bounds are filled; one blank bound keeps the
		// loaded range. Example: 60 and 80 give "60-80", while 90 and 80 send message 7.
		if (!adjust_yy_newfwlow.getText().toString().equals("")
				&& !adjust_yy_newfwhigh.getText().toString().equals("")) {
			if (Integer.parseInt(adjust_yy_newfwlow.getText().toString()) > Integer
					.parseInt(adjust_yy_newfwhigh.getText().toString())) {

				generalHandler.sendEmptyMessage(7);
				return false;

			} else {
				oxyHeartRange = adjust_yy_newfwlow.getText().toString() + "-"
						+ adjust_yy_newfwhigh.getText().toString();
			}
		}

		preAdjustEntity.setOxyHeartRange(oxyHeartRange);

		// currentOxy carries the picked sport type, the one stored in the entity below.
		String currentOxy = setOxySportType + ";心率范围:"
				+ oxyHeartRange + ";时间:" + timeString;

		List<Integer> oxyList = new ArrayList<Integer>();
		List<Integer> KzuList = new ArrayList<Integer>();

		// Keys are scanned in order 1..7, so the lists come out ascending whatever the tap order;
		// taps on 5 then 2 give [2, 5], and no chosen day gives an empty list.
		for (int i = 1; i < 8; i++) {
			if (map1.get(i)) {
				oxyList.add(i);
			}
		}

		for (int i = 1; i < 8; i++) {
			if (map2.get(i)) {
				KzuList.add(i);
			}
		}

		preAdjustEntity.setKzuGroupNum(kzuGroupNum);

		preAdjustEntity.setOxySportType(setOxySportType);
		preAdjustEntity.setKzuSportType(setKzuSportType);
		preAdjustEntity.setLstOxySportWeek(oxyList);
		preAdjustEntity.setLstKzuWeek(KzuList);
		preAdjustEntity.setCurrentOxy(currentOxy);
		// Same tenant id as the load request in BackgroundInfo.
		preAdjustEntity.setTenantId(Define.TenantId);

		// The checking doctor is the stored "UserName" from the "userInfo" preferences, or an
		// empty string when none is stored.
		SharedPreferences preferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

		preAdjustEntity.setCheckDoctor(preferences.getString("UserName", ""));

		return true;
	}

	/**
	 * Runs on a worker. It builds a query from the tenant and card id, sends its JSON and stores
	 * the reply in preAdjustEntity, then sends 9, or 11 when the prescription id is 0. A null
	 * response sends -404, and any exception, including one from a null body, sends 404.
	 */
	@Background
	void BackgroundInfo() {

		String userid = dataStrings[0];

		try {

			// Dates in the JSON use the pattern yyyy-MM-dd HH:mm:ss, the same Gson setup
			// SaveAdjust uses.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
					.create();
			QUserBaseEntity getData = new QUserBaseEntity();
			getData.setTenantId(Define.TenantId);
			getData.setCardId(userid);

			getPrescriptionAdjustService
					.setRootUrl(InnerContacts.REST_SERVICE_PATH);

			// The JSON goes through Common.toURLEncoded and then URLDecoder.decode with UTF-8
			// before it is passed to the service.
			ResponseEntity<PrescriptionAdjustEntity> responseEntiy = getPrescriptionAdjustService
					.getPrescriptionAdjust(URLDecoder.decode(
							Common.toURLEncoded(gson.toJson(getData)), "UTF-8"));

			if (responseEntiy == null) {

				generalHandler.sendEmptyMessage(-404);
				return;
			} else {
				// Assigned before the message is sent, so the handler sees the new entity when it
				// runs WriteData.
				preAdjustEntity = responseEntiy.getBody();

				if (preAdjustEntity.getPrescriptionId() == 0) {
					generalHandler.sendEmptyMessage(11);
				} else {
					generalHandler.sendEmptyMessage(9);
				}

				return;
			}

		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
	}

	/**
	 * Posts the whole preAdjustEntity as edited by SetWhatNeedPost. A body of 0 sends message 0,
	 * and any other integer counts as success and sends 1. A null response sends -404, and an
	 * exception, including unboxing a null body, sends 404.
	 */
	@Background
	void SaveAdjust() {

		try {

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
					.create();

			savePrescriptionAdjustService
					.setRootUrl(InnerContacts.REST_SERVICE_PATH);

			ResponseEntity<Integer> responseEntiy = savePrescriptionAdjustService
					.savePrescriptionAdjust(URLDecoder.decode(Common
							.toURLEncoded(gson.toJson(preAdjustEntity)),
							"UTF-8"));

			if (responseEntiy == null) {

				generalHandler.sendEmptyMessage(-404);
				return;
			} else {
				int result = responseEntiy.getBody();

				if (result == 0) {
					generalHandler.sendEmptyMessage(0);
					return;
				} else {
					generalHandler.sendEmptyMessage(1);
					return;
				}

			}

		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}

	}

	/**
	 * Only switches an image to selected, never back. type 0 picks the yy row and any other value
	 * picks the zk row, and positions outside 1..7 change nothing. WriteData calls it alongside
	 * setting the matching flag.
	 */
	void SetBackground(int position, int type) {

		// 有氧按钮 0
		// 抗阻按钮 1

		if (type == 0) {

			if (position == 1) {
				adjust_yy_one_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 2) {
				adjust_yy_two_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 3) {
				adjust_yy_three_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 4) {
				adjust_yy_four_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 5) {
				adjust_yy_five_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 6) {
				adjust_yy_six_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 7) {
				adjust_yy_seven_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}

		} else {

			if (position == 1) {
				adjust_zk_one_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 2) {
				adjust_zk_two_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 3) {
				adjust_zk_three_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 4) {
				adjust_zk_four_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 5) {
				adjust_zk_five_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 6) {
				adjust_zk_six_image
						.setImageResource(R.drawable.radio_buttons_selected);
			} else if (position == 7) {
				adjust_zk_seven_image
						.setImageResource(R.drawable.radio_buttons_selected);
			}

		}
	}

	/**
	 * Shared by both spinners and told apart by view id. position indexes Oxy_list or Kzu_list,
	 * matching the adapters built in initView.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Stores the chosen item as that section's sport type; the popup listeners write the same
		 * fields, so the last pick of either kind is the one saved.
		 */
		@SuppressLint("ShowToast")
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {

			if (parent.getId() == R.id.adjust_yy_spinner) {
				if (Oxy_list[position] != null) {
					setOxySportType = Oxy_list[position];
				}
			} else if (parent.getId() == R.id.adjust_zk_spinner) {
				if (Kzu_list[position] != null) {
					setKzuSportType = Kzu_list[position];
				}
			}

		}

		/**
		 * Nothing changes here: the previous sport type is kept.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

}
