/*
 * Lets a user request a verification code for a mobile number and, once the typed code equals the
 * code received, opens the password-change screen with that number. A click on the request button
 * checks the number and calls GetCodeBackground. That method runs off the UI thread through the
 * REST client and reports its outcome to generalHandler as a message code. On success the handler
 * starts a 60-second TimeCount, which locks and relabels the request button. The static fields
 * isno, radNo and time hold this state, and they are reset by the back icon or cancelled in
 * onDestroy.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.health.doctor.entity.QUserBaseEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetVerificationCodeService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@SuppressLint("ShowToast") @EActivity public class ForgotPwdActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Injected by AndroidAnnotations; GetCodeBackground sets its root URL before each request.
	 */
	@RestService
	GetVerificationCodeService getVerificationCodeService;

	private ForgotPwdActivity instance;

	/**
	 * Static, and assigned only by generalHandler after a successful send, so it stays null until
	 * then; onDestroy checks for null for this reason.
	 */
	private static TimeCount time;

	/**
	 * Kept as a string; set to "true" after a successful send and tested with contains before the
	 * timer is cancelled.
	 */
	public static String isno = "false"; // 是否获取到验证码

	/**
	 * Filled from the response body on success and compared with the typed code at submit.
	 */
	public static String radNo = ""; // 验证码

	private ImageView zhmm_back;

	private EditText zhmm_mobile;// 电话号码

	private EditText zhmm_yzm;// 验证码

	private TextView zhmm_yzm_btn;// 获取验证码按钮

	private TextView zhmm_tijiao_btn;// 提交按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgotpwd);
		instance = this;
		findViewById();
		initView();
	}

	private void initView() {

		zhmm_back.setOnClickListener(this);
		zhmm_yzm_btn.setOnClickListener(this);
		zhmm_tijiao_btn.setOnClickListener(this);
	}

	private void findViewById() {
		zhmm_back = (ImageView) findViewById(R.id.zhmm_back);
		zhmm_mobile = (EditText) findViewById(R.id.zhmm_mobile);
		zhmm_yzm = (EditText) findViewById(R.id.zhmm_yzm);
		zhmm_yzm_btn = (TextView) findViewById(R.id.zhmm_yzm_btn);
		zhmm_tijiao_btn = (TextView) findViewById(R.id.zhmm_tijiao_btn);

	}

	@SuppressLint("ShowToast") @Override public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.zhmm_back:
			// time is non-null only after a successful send, which is also when isno becomes
			// "true".
			if (isno.contains("true")) {
				time.cancel();
			}
			// Resetting the statics means a later visit starts with no stored code and no running
			// countdown.
			isno = "false";
			radNo = "";
			this.finish();
			break;
		case R.id.zhmm_yzm_btn:
			if (zhmm_mobile.getText().length() == 0) {
				Toast.makeText(instance, "请输入手机号！", 2000).show();
				zhmm_mobile.setFocusable(true);
				break;
			}

			// A background request starts only for numbers accepted by isMobileNum.
			if (isMobileNum(zhmm_mobile.getText().toString())) {
				Toast.makeText(instance, "已提交", 1000).show();
				GetCodeBackground();

			} else {
				Toast.makeText(instance, "手机号格式不正确！", 2000).show();
				zhmm_mobile.setFocusable(true);
				break;
			}

			break;
		case R.id.zhmm_tijiao_btn:
			String codeString = zhmm_yzm.getText().toString();
			if (zhmm_mobile.getText().length() == 0) {
				Toast.makeText(instance, "请输入手机号！", 2000).show();
				zhmm_mobile.setFocusable(true);
				break;
			}

			if (isMobileNum(zhmm_mobile.getText().toString())) {
				// Input shorter than six characters is rejected before any comparison with radNo,
				// so "12345" stops here.
				if (codeString.length() < 6) {
					Toast.makeText(getApplicationContext(), "验证码输入有误！",
							Toast.LENGTH_LONG).show();
					zhmm_yzm.setFocusable(true);
					break;
				}
				if (codeString == "") {
					Toast.makeText(getApplicationContext(), "请输入验证码！",
							Toast.LENGTH_LONG).show();
				} else if (codeString.equals(radNo) && radNo.length() > 0) {
					final Intent intent = new Intent(instance,
							ModifyPwdActivity_.class);
					// The flag value 1 and the mobile number travel as extras to the
					// password-change screen.
					intent.putExtra("flag", 1);
					intent.putExtra("mobile", zhmm_mobile.getText().toString());
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "验证码错误！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(instance, "手机号格式不正确！", 2000).show();
				zhmm_mobile.setFocusable(true);
				break;
			}

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from changing the views of a destroyed activity.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	// 时间类
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			zhmm_yzm_btn.setText("重新获取验证码");
			// This is the only place where the request button becomes clickable again after a
			// send.
			zhmm_yzm_btn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			zhmm_yzm_btn.setClickable(false);
			// Integer division drops the fraction, so 59500 ms left shows as 59.
			zhmm_yzm_btn.setText(millisUntilFinished / 1000 + "s后重新获取");
		}

	}

	public static void GetCode(final Context mContext, String mobile) {
	}

	/**
	 * Accepts exactly 11 digits beginning with 13, 14, 15, 17 or 18, e.g. "13812345678"; matches()
	 * with the anchors rejects longer or shorter input.
	 */
	public static boolean isMobileNum(String mobiles) {
		Pattern p = Pattern
				.compile("^(13[\\d]{9}|15[\\d]{9}|18[\\d]{9}|17[\\d]{9}|14[\\d]{9})$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * Created on the thread that builds the activity, so the toasts and button changes for
	 * GetCodeBackground's results happen here and not on the worker thread.
	 */
	public Handler generalHandler = new Handler() {
		@Override public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(instance, "发送成功!", 3000).show();
				zhmm_yzm_btn.setClickable(false);

				// 60000 ms counted in 1000 ms steps gives about sixty onTick calls before
				// onFinish.
				time = new TimeCount(60000, 1000);
				time.start();
				isno = "true";
				break;
			case -1:
				Toast.makeText(instance, "提交异常!", 3000).show();
				break;
			case -2:
				Toast.makeText(instance, "未找到该用户或者用户没有手机号码!", 3000).show();
				break;
			case -3:
				Toast.makeText(instance, "发送失败!", 3000).show();
				break;
			case 404:
				Toast.makeText(instance, "请求超时!", 4000).show();
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};

	@Background void GetCodeBackground() {

		try {

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
					.create();
			String mobile = zhmm_mobile.getText().toString();
			QUserBaseEntity code = new QUserBaseEntity();
			code.setTenantId(Define.TenantId);
			code.setCardId(mobile);
			getVerificationCodeService
					.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// The entity is serialized to JSON, URL-encoded by Common.toURLEncoded, then decoded
			// again as UTF-8 before it is sent.
			ResponseEntity<String> responseEntiy = getVerificationCodeService
					.getVerificationCode(URLDecoder.decode(
							Common.toURLEncoded(gson.toJson(code)), "UTF-8"));
			// The bodies "-3", "-2" and "-1" map to handler codes of the same value; any other
			// body is stored in radNo as the code.
			if (responseEntiy != null) {
				if (responseEntiy.getBody().equals("-3")) {
					generalHandler.sendEmptyMessage(-3);
				} else if (responseEntiy.getBody().equals("-2")) {
					generalHandler.sendEmptyMessage(-2);
				} else if (responseEntiy.getBody().equals("-1")) {
					generalHandler.sendEmptyMessage(-1);
				} else {
					radNo = responseEntiy.getBody();
					generalHandler.sendEmptyMessage(1);
				}
			}
		} catch (final Exception ex) {
			// Any exception in building or sending the request is reported as code 404.
			generalHandler.sendEmptyMessage(404);
		}
	}
}
