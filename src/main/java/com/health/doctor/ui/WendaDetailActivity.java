/*
 * Shows one question taken from the intent extras and, for an unanswered question, lets the doctor
 * submit a reply. onCreate binds the views, then inata reads type and id and enables editing and
 * the submit button only for type 1. Hftj checks the id and the text before WendahfInBackground
 * sends the reply off the UI thread. The server's numeric code becomes a handler message, and its
 * case decides the toast and whether the screen closes.
 */
package com.health.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.AckQuestionEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.AckQuestionService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;

import java.net.URLDecoder;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class WendaDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView wendadetail_back;
	private TextView wendadetail_time;
	private TextView wendatetail_content;
	private EditText wendadetail_hfcontent;
	private TextView wendadetail_btn;

	Intent intent = null;
	private int type = 1;
	/**
	 * 0 is the default when the intent has no id and means no question is chosen, so Hftj refuses
	 * to submit.
	 */
	private int id = 0;

	public static WendaDetailActivity instance;

	@RestService
	AckQuestionService ackQuestionService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wendadatail);
		intent = getIntent();
		instance = this;
		findViewById();
		inintView();
		inata();

	}

	void inata() {
		// Type defaults to 1, so an intent without it opens in reply mode.
		type = intent.getIntExtra("type", 1);
		id = intent.getIntExtra("id", 0);

		// Any other type shows the existing reply read-only and hides the submit button, so
		// onClick cannot reach Hftj for it.
		if (type == 1) {
			wendadetail_btn.setVisibility(View.VISIBLE);
			wendadetail_hfcontent.setEnabled(true);
		} else {
			wendadetail_btn.setVisibility(View.GONE);
			wendadetail_hfcontent.setEnabled(false);
		}
		wendadetail_time.setText(intent.getStringExtra("time"));
		wendatetail_content.setText(intent.getStringExtra("content"));
		wendadetail_hfcontent.setText(intent.getStringExtra("hfcontent"));
	}

	private void inintView() {
		wendadetail_back.setOnClickListener(this);
		wendadetail_btn.setOnClickListener(this);
	}

	private void findViewById() {
		wendadetail_back = (ImageView) findViewById(R.id.wendadetail_back);
		wendadetail_time = (TextView) findViewById(R.id.wendadetail_time);
		wendatetail_content = (TextView) findViewById(R.id.wendatetail_content);
		wendadetail_hfcontent = (EditText) findViewById(R.id.wendadetail_hfcontent);
		wendadetail_btn = (TextView) findViewById(R.id.wendadetail_btn);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wendadetail_back:
			instance.finish();
			break;
		case R.id.wendadetail_btn:
			Hftj();
			break;
		default:
			break;
		}
	}

	private void Hftj() {
		String hfconent = wendadetail_hfcontent.getText().toString();
		// The id check comes first, so with id 0 the text is never looked at. Text made only of
		// spaces has a non-zero length and is sent.
		if (id == 0) {
			Toast.makeText(WendaDetailActivity.instance, "请选择要回复的问题!", Toast.LENGTH_LONG)
					.show();
		} else if (hfconent.length() == 0) {
			Toast.makeText(WendaDetailActivity.instance, "请输入回复内容!", Toast.LENGTH_LONG).show();
		} else {
			WendahfInBackground(hfconent);
		}
	}

	/**
	 * Runs on a background thread and is called only after both checks in Hftj pass.
	 */
	@Background
	void WendahfInBackground(String hfconent) {
		try {
			final Gson gson = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss").create();
			AckQuestionEntity ackQuestionEntity = new AckQuestionEntity();
			ackQuestionEntity.setDoctorId(Define.USER_CardId);
			ackQuestionEntity.setQuestionId(id);
			ackQuestionEntity.setAckContent(hfconent);
			ackQuestionService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// As with the list request, the JSON passes through Common.toURLEncoded and
			// URLDecoder.decode before it becomes the service argument.
			ResponseEntity<String> responseEntiy = ackQuestionService
					.getAckQuestion(URLDecoder.decode(Common
							.toURLEncoded(gson.toJson(ackQuestionEntity))));
			if (null != responseEntiy) {
				String body = responseEntiy.getBody();

				// the server answers with a numeric result code
				int code = Integer.parseInt(body);
				// The code is used directly as the message what. For example, "1" becomes case 1
				// and closes the screen. A body that is not a number throws and becomes 404, and a
				// null response sends nothing.
				instance.handler.sendEmptyMessage(code);

			}
		} catch (Exception e) {
			instance.handler.sendEmptyMessage(404);
		}
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A server code of 404 also lands here and shows the same toast as a failed request.
			case 404:
				Toast.makeText(WendaDetailActivity.instance, "请求超时!", Toast.LENGTH_LONG).show();
				break;
			case 1:
				Toast.makeText(WendaDetailActivity.instance, "提交成功!", Toast.LENGTH_LONG).show();
				instance.finish();
				break;
			case -1:
				Toast.makeText(WendaDetailActivity.instance, "提交异常!", Toast.LENGTH_LONG).show();
				break;
			case -2:
				Toast.makeText(WendaDetailActivity.instance, "提交失败!", Toast.LENGTH_LONG).show();
				break;
			// Code 9 is accepted silently. Any other code falls to the default handler and shows
			// nothing.
			case 9:
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};
}
