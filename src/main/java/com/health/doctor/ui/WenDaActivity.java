/*
 * Lists a doctor's patient questions in two tabs, unanswered (type 1) and answered (type 2), with
 * an optional filter on the question time. Tab switches, search, clear and onResume all call
 * WendaListTask. That method runs off the UI thread, sends the request to the REST service and
 * passes either the list or a failure to the handler through the static instance. The handler
 * fills the adapter on the UI thread, and it opens WendaDetailActivity_ when it gets message 1 or
 * 2 carrying a question. The type field is shared state: it picks which tab reloads and which
 * replies get shown.
 */
package com.health.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.adapter.WendaListViewAdapter;
import com.health.doctor.entity.GetQuestionEntity;
import com.health.doctor.entity.LstQuestionEntity;
import com.health.doctor.entity.QuestionEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.javabean.WendaListBean;
import com.health.doctor.services.GetQuestionByDoctorService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.health.doctor.ui.view.CustomProgressDialog;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class WenDaActivity extends BaseActivity implements View.OnClickListener {

	private TextView wenda_whf, wenda_yhf, wenda_time;
	private ImageView wenda_clear;
	/**
	 * Set in onCreate. Background requests post their results through it, so the results reach
	 * whichever instance was created last.
	 */
	public static WenDaActivity instance;
	public String selectString = InnerContacts.wendaString;
	LinearLayout wendasearch;

	private List<WendaListBean> wendaListBeans = new ArrayList<WendaListBean>();

	private String initStartDateTime = "";

	SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
	Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
	/**
	 * This text is computed once, when the activity is built, so the date picker opens at the
	 * creation time and not at the time of the click.
	 */
	String curDateText = formatter.format(curDate);
	private WendaListViewAdapter wendaListViewAdapter;
	private ListView wenda_listview;
	private PullToRefreshListView wenda_list;

	public LstQuestionEntity lstQuestionEntity;

	public String exeString;
	public List<QuestionEntity> lstQuestionEntities = new ArrayList<QuestionEntity>();
	private CustomProgressDialog dialog;
	private int page = 1;
	private Boolean flag = true;
	private String isHasMore = "true";

	@RestService
	GetQuestionByDoctorService getQuestionByDoctorService;

	// 1: unanswered questions, 2: answered questions
	private int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenda);
		MyApplication.getInstance().addActivity(this);
		wendaListViewAdapter = new WendaListViewAdapter(WenDaActivity.this);
		instance = this;
		dialog = new CustomProgressDialog(this, "加载中", R.anim.progress_round);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		findViewById();
		initView();
		// Loads the unanswered tab on start. onResume, which runs after onCreate, then issues a
		// request for whichever tab type names.
		WendaListTask("1", "");
	}

	private void initView() {
		wenda_whf.setOnClickListener(this);
		wenda_yhf.setOnClickListener(this);
		wendasearch.setOnClickListener(this);
		wenda_clear.setOnClickListener(this);

		wenda_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						WenDaActivity.this, curDateText);
				dateTimePicKDialog.dateTimePicKDialog(wenda_time);

			}
		});
	}

	private void findViewById() {
		wenda_whf = (TextView) findViewById(R.id.wenda_whf);
		wenda_yhf = (TextView) findViewById(R.id.wenda_yhf);
		wenda_time = (TextView) findViewById(R.id.wenda_time);

		wendasearch = (LinearLayout) findViewById(R.id.wendasearch);

		wenda_clear = (ImageView) findViewById(R.id.wenda_clear);

		wenda_list = (PullToRefreshListView) findViewById(R.id.wenda_list);
		// Pull gestures are off, so the list reloads only through the tabs, search, clear and
		// onResume.
		wenda_list.setMode(PullToRefreshBase.Mode.DISABLED);
		wenda_listview = wenda_list.getRefreshableView();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switching tab drops any time filter, by hiding the clear icon and emptying the field,
		// and reloads without it. The dialog is dismissed when the handler gets message 9 for this
		// type, or 404.
		case R.id.wenda_whf:
			wenda_whf.setBackgroundResource(R.drawable.wenda_select);
			wenda_yhf.setBackgroundResource(R.color.white);
			type = 1;
			wenda_clear.setVisibility(View.GONE);
			wenda_time.setText("");
			dialog.show();
			WendaListTask("1", "");
			break;
		case R.id.wenda_yhf:
			wenda_whf.setBackgroundResource(R.color.white);
			wenda_yhf.setBackgroundResource(R.drawable.wenda_select);
			type = 2;
			wenda_clear.setVisibility(View.GONE);
			wenda_time.setText("");
			dialog.show();
			WendaListTask("2", "");
			break;
		case R.id.wenda_clear:
			Clear();
			break;
		case R.id.wendasearch:
			Search();
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the time filter and reloads the current tab. String concatenation turns type into
	 * "1" or "2".
	 */
	private void Clear() {
		wenda_clear.setVisibility(View.GONE);
		wenda_time.setText("");
		dialog.show();
		WendaListTask(type + "", "");
	}

	/**
	 * An empty time field only shows a toast. Otherwise the clear icon appears and the current tab
	 * reloads with the field's text as the filter.
	 */
	private void Search() {
		String date = wenda_time.getText().toString();
		if (date.length() == 0) {
			Toast.makeText(WenDaActivity.instance, "请选择提问时间!", 4000).show();
		} else {
			wenda_clear.setVisibility(View.VISIBLE);
			WendaListTask(type + "", date);
		}
	}

	@Override
	protected void onResume() {
		// Reloads the current tab with no time filter each time the screen comes to the
		// foreground, including when it returns from the detail screen.
		if (type == 1) {
			WendaListTask("1", "");
		} else if (type == 2) {
			WendaListTask("2", "");
		}
		super.onResume();
	}

	/**
	 * Runs on a background thread through the AndroidAnnotations subclass. Here type is the status
	 * string "1" or "2", and time, when non-empty, is sent as the question date filter.
	 */
	@Background
	void WendaListTask(String type, String time) {
		try {
			final Gson gson = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss").create();
			GetQuestionEntity getQuestionEntity = new GetQuestionEntity();
			getQuestionEntity.setDoctorId(Define.USER_CardId);
			getQuestionEntity.setQuestionStatus(type);
			// An empty time leaves the date unset, so the request covers all dates.
			if (time.length() > 0) {
				getQuestionEntity.setQuestionData(time);
			}

			getQuestionByDoctorService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// The request entity becomes JSON with the given date format. That JSON passes through
			// Common.toURLEncoded and then URLDecoder.decode, and the result is the service
			// argument.
			ResponseEntity<LstQuestionEntity> responseEntiy = getQuestionByDoctorService
					.getQuestionEntity(URLDecoder.decode(Common
							.toURLEncoded(gson.toJson(getQuestionEntity))));
			// A null response sends no message, so the progress dialog stays until another reply
			// dismisses it or the user cancels it.
			if (responseEntiy != null) {
				lstQuestionEntity = responseEntiy.getBody();
				// A null body throws here and is reported as 404. The list goes with its status.
				instance.handler.obtainMessage(9, Integer.parseInt(type), 0, lstQuestionEntity.getLst()).sendToTarget();
			}
		} catch (Exception e) {
			// Any failure becomes message 404. This includes a network error, a null body, or a
			// type that is not a number.
			instance.handler.sendEmptyMessage(404);
		}
	}

	/**
	 * Created on the UI thread, so handleMessage runs there. msg.obj is the question for what 1
	 * and 2, and the loaded list for what 9.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// For 404, obj is null and the cast yields null. Only cases 1 and 2 read question.
			WendaListViewAdapter.Question question = msg.what == 9 ? null : (WendaListViewAdapter.Question) msg.obj;
			Intent intent;
			switch (msg.what) {
			case 9:
				// A reply for the other tab, which was left before it came, is not shown.
				if (msg.arg1 != type) {
					break;
				}
				dialog.dismiss();
				lstQuestionEntities = (List<QuestionEntity>) msg.obj;
				wendaListViewAdapter.setData(lstQuestionEntities, type);
				// Setting the adapter again on every load makes the ListView redraw the new list
				// from the top.
				wenda_listview.setAdapter(wendaListViewAdapter);
				wendaListViewAdapter.notifyDataSetChanged();
				break;
			case 404:
				dialog.dismiss();
				Toast.makeText(WenDaActivity.instance, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// Cases 1 and 2 differ only in the type extra. The detail screen uses it to allow
				// a reply (1) or block it (2).
				intent = new Intent(instance, WendaDetailActivity_.class);
				intent.putExtra("type", 1);
				intent.putExtra("id", question.id);
				intent.putExtra("time", question.time);
				intent.putExtra("content", question.conent);
				intent.putExtra("hfcontent", question.hfconent);
				startActivity(intent);
				break;
			case 2:
				intent = new Intent(instance, WendaDetailActivity_.class);
				intent.putExtra("type", 2);
				intent.putExtra("id", question.id);
				intent.putExtra("time", question.time);
				intent.putExtra("content", question.conent);
				intent.putExtra("hfcontent", question.hfconent);
				startActivity(intent);
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};

}
