/*
 * Shows a doctor's details and lets the user send them a question, with a second tab listing
 * earlier questions. onCreate starts BackgroundInfo on a background thread. It fetches the doctor
 * record and posts message 9 to generalHandler, which fills the doctor views on the main thread.
 * Opening the pose_lishi tab calls getHisList, which replaces the shared list field and posts
 * message 8 so the handler binds it to the adapter. The submit button checks that a doctor has
 * loaded and that the text is long enough, then asks for confirmation. PoseQuestion then sends the
 * question and reports the reply as message code 1, -1 or -2.
 */
package com.health.doctor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.adapter.HistoryQuestionAdapter;
import com.health.doctor.entity.DoctorEntity;
import com.health.doctor.entity.HisQuestionLstEntity;
import com.health.doctor.entity.PostQuestionEntity;
import com.health.doctor.entity.QuestionEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetDoctorService;
import com.health.doctor.services.GetHisQuestionLstService;
import com.health.doctor.services.PoseQuestionService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.sample.rsa.RSAEncode;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class PoseQuestionActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Starts as an empty entity, so getDoctorId() stays null until BackgroundInfo replaces it; the
	 * submit check relies on that.
	 */
	private DoctorEntity doctorEntity = new DoctorEntity();
	private HistoryQuestionAdapter historyQuestionAdapter;

	private ImageView pose_back;
	private TextView pose_tiwen;
	private TextView pose_lishi;
	private View pose_tiwenView;
	private ListView pose_list;
	private TextView pose_tijiao;
	private TextView pose_name;
	private TextView pose_danwei;
	private TextView pose_zhiwei;
	private TextView pose_shanchang;
	private EditText pose_content;
	/**
	 * Static handle set in onCreate; the background methods and handler code reach the activity,
	 * its views and generalHandler through it.
	 */
	public static PoseQuestionActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_posequestion);
		historyQuestionAdapter = new HistoryQuestionAdapter(this);
		// Assigned before BackgroundInfo starts, because the background code and the handler
		// dereference instance.
		instance = this;
		// Must run before initView, which sets listeners on the fields this call fills.
		findViewById();
		initView();
		BackgroundInfo();
	}

	private void initView() {
		pose_back.setOnClickListener(this);
		pose_tiwen.setOnClickListener(this);
		pose_lishi.setOnClickListener(this);
		pose_tijiao.setOnClickListener(this);
	}

	private void findViewById() {
		pose_back = (ImageView) findViewById(R.id.pose_back);
		pose_tiwen = (TextView) findViewById(R.id.pose_tiwen);
		pose_lishi = (TextView) findViewById(R.id.pose_lishi);
		pose_tiwenView = (View) findViewById(R.id.pose_tiwenView);
		pose_list = (ListView) findViewById(R.id.pose_list);
		pose_tijiao = (TextView) findViewById(R.id.pose_tijiao);
		pose_name = (TextView) findViewById(R.id.pose_name);
		pose_danwei = (TextView) findViewById(R.id.pose_danwei);
		pose_zhiwei = (TextView) findViewById(R.id.pose_zhiwei);
		pose_shanchang = (TextView) findViewById(R.id.pose_shanchang);
		pose_content = (EditText) findViewById(R.id.pose_content);
	}

	@Override
	public void onClick(View v) {
		Drawable drawable = getResources().getDrawable(R.drawable.title_select);
		// setCompoundDrawables uses the drawable's current bounds, so they are set here to its
		// minimum size or the underline would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		switch (v.getId()) {
		case R.id.pose_back:
			instance.finish();
			break;
		case R.id.pose_tiwen:
			// The selected tab is made unclickable so tapping it again does nothing; the other tab
			// becomes clickable.
			pose_tiwen.setClickable(false);
			pose_lishi.setClickable(true);
			pose_tiwen.setCompoundDrawables(null, null, null, drawable);
			pose_lishi.setCompoundDrawables(null, null, null, null);
			pose_tiwen.setTextColor(getResources().getColor(R.color.blue_text));
			pose_lishi.setTextColor(getResources().getColor(R.color.gray));
			pose_tiwenView.setVisibility(View.VISIBLE);
			pose_list.setVisibility(View.GONE);
			break;
		case R.id.pose_lishi:
			pose_tiwen.setClickable(true);
			pose_lishi.setClickable(false);
			pose_tiwen.setCompoundDrawables(null, null, null, null);
			pose_lishi.setCompoundDrawables(null, null, null, drawable);
			pose_tiwen.setTextColor(getResources().getColor(R.color.gray));
			pose_lishi.setTextColor(getResources().getColor(R.color.blue_text));
			pose_tiwenView.setVisibility(View.GONE);
			pose_list.setVisibility(View.VISIBLE);
			// The history is fetched again every time this tab is opened.
			getHisList();
			break;
		case R.id.pose_tijiao:
			// A null id means BackgroundInfo has not finished, failed, or got a record without an
			// id.
			if (doctorEntity.getDoctorId() == null) {
				Toast.makeText(instance, "抱歉,暂无可咨询医生!", 2000).show();
			} else {
				// Text shorter than 10 characters is rejected, so a 9-character question (and
				// empty text) only shows a toast.
				if (pose_content.getText().toString().length() < 10 || pose_content.getText().toString().equals("")) {
					Toast.makeText(instance, "咨询内容过于简短,请补充!", 2000).show();
				} else {
					// The question is posted only when the positive button is tapped; the negative
					// button has no listener and just closes the dialog.
					new AlertDialog.Builder(this, 3).setTitle("提示框").setMessage("确认提交该数据？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							PoseQuestion();
						}
					}).setNegativeButton("取消", null).show();
				}
			}
			break;
		}
	}

	/**
	 * Created on the main thread during construction, so handleMessage runs there. Codes: 8
	 * history ready, 9 doctor ready, 10 open a detail, 1/-1/-2 submit outcomes, 404 request error.
	 */
	public Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				// An empty list leaves whatever adapter was set before.
				if (list.size() > 0) {
					historyQuestionAdapter.setData(list);
					pose_list.setAdapter(historyQuestionAdapter);
				}
				break;
			case 10:
				QuestionEntity entity = new QuestionEntity();
				// Expects msg.obj to be a QuestionEntity. Its question and answer go to
				// HisDetailActivity, with the reply passed as "name: content".
				entity = (QuestionEntity) msg.obj;
				Intent intent = new Intent(instance, HisDetailActivity.class);
				intent.putExtra("twtime", entity.getQuestionTime());
				intent.putExtra("wenti", entity.getQuestionContent());
				intent.putExtra("hftime", entity.getAnswerTime());
				intent.putExtra("huifu", entity.getAnswerName() + ": " + entity.getAnswerContent());
				startActivity(intent);
				break;
			case 9:
				WriteData();
				break;
			case 1:
				Toast.makeText(instance, "提交成功!", 4000).show();
				pose_content.setText("");
				// This only redraws the current rows; it does not fetch the history again.
				historyQuestionAdapter.notifyDataSetChanged();
				break;
			case -1:
				Toast.makeText(instance, "提交异常!", 4000).show();
				break;
			case -2:
				Toast.makeText(instance, "提交失败!", 4000).show();
				break;
			case 404:
				Toast.makeText(instance, "请求超时!", 4000).show();
				break;
			}
		}

		// Copies four doctor fields into the header views; only reached after BackgroundInfo has
		// set doctorEntity.
		private void WriteData() {
			pose_name.setText(doctorEntity.getDoctorName());
			pose_danwei.setText(doctorEntity.getDoctorUnit());
			pose_zhiwei.setText(doctorEntity.getDoctorLevel());
			pose_shanchang.setText(doctorEntity.getDoctorDomain());
		}
	};

	@RestService
	GetDoctorService getDoctorService;

	/**
	 * Replaced as a whole by getHisList on a background thread and read by handler code 8.
	 */
	private List<QuestionEntity> list = new ArrayList<QuestionEntity>();

	@Background
	void getHisList() {
		HisQuestionLstEntity hisEntity = new HisQuestionLstEntity();
		try {

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			String usercardid = Define.USER_CardId;

			getHisQuestionLstService.setRootUrl(InnerContacts.REST_SERVICE_PATH);

			// The card id is sent unencrypted here, unlike in BackgroundInfo.
			ResponseEntity<HisQuestionLstEntity> responseEntiy = getHisQuestionLstService.getHisQuestionLst(usercardid);
			if (responseEntiy != null) {
				hisEntity = responseEntiy.getBody();
				list = hisEntity.getLst();
				if (list != null) {
					// A null list sends no message, so the list view keeps its previous content.
					generalHandler.sendEmptyMessage(8);
				}
			}

		} catch (Exception e) {
			// Any failure, including network and parsing errors, ends up as the 404 toast.
			generalHandler.sendEmptyMessage(404);
		}
	}

	@RestService
	GetHisQuestionLstService getHisQuestionLstService;

	@RestService
	PoseQuestionService poseQuestionService;

	@Background
	void BackgroundInfo() {
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			String usercardId = Define.USER_CardId;

			getDoctorService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// The card id is RSA-encrypted before sending. The reply body is RSA-decoded and then
			// parsed as JSON into DoctorEntity.
			ResponseEntity<String> responseEntiy = getDoctorService.getDoctorEntity(RSAEncode.encryptRSA(usercardId));
			if (responseEntiy != null) {
				doctorEntity = gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), DoctorEntity.class);
				// Without an id no message is sent, so the doctor views stay blank and submit
				// keeps refusing.
				if (doctorEntity.getDoctorId() != null) {
					generalHandler.sendEmptyMessage(9);
				}
			}
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
	}

	@Background
	void PoseQuestion() {
		PostQuestionEntity post = new PostQuestionEntity();
		post.setUserCardId(Define.USER_CardId);
		post.setQuestionContent(pose_content.getText().toString());
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

			poseQuestionService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// The entity is serialised to JSON, passed through Common.toURLEncoded, then through
			// URLDecoder.decode, and the result is sent.
			ResponseEntity<Integer> responseEntiy = poseQuestionService.getPostQuestion(URLDecoder.decode(Common.toURLEncoded(gson.toJson(post))));
			if (responseEntiy != null) {
				// Reply 1 means success and -1 means the exception toast; any other value means
				// failure. A null response sends nothing, while a null body fails on unboxing and
				// lands in the catch.
				if (responseEntiy.getBody() == 1) {
					instance.generalHandler.sendEmptyMessage(1);
				} else if (responseEntiy.getBody() == -1) {
					instance.generalHandler.sendEmptyMessage(-1);
				} else {
					instance.generalHandler.sendEmptyMessage(-2);
				}
			}

		} catch (Exception e) {
			// Toasts have to be shown on the UI thread
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(instance, "提交超时!", 4000).show();
				}
			});
		}
	}
}
