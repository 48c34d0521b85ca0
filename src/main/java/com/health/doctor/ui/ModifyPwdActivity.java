/*
 * Lets the user set a new password, either as a change that needs the old one (flag 0) or without
 * it (flag 1, using the mobile number passed in the intent). A submit click checks the fields on
 * the UI thread and posts a numeric code to the handler. Code 40 starts the background request,
 * which posts back 1, -1 or 2. The handler shows a toast for each code, and on success it opens
 * the login screen and closes this one. The static instance is set in onCreate and is used by the
 * back button and the handler.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.ChangePassEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.ChangeUserPassService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;

import java.net.URLDecoder;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

// 修改密码
@SuppressLint("ShowToast")
@EActivity
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds the most recently created screen; the handler's toasts and finish calls go through it
	 * rather than through this.
	 */
	public static ModifyPwdActivity instance = null;
	/**
	 * 1 hides the old-password field and skips its checks; 0 requires it. Submit does nothing for
	 * any other value.
	 */
	private int flag = 0;
	private String mobile = "";
	private ImageView pwd_back;
	private Button pwd_tijiao;
	private EditText pwd_oldpwd, pwd_password, pwd_password1;
	/**
	 * Read from the fields at submit time and used again later by the background request.
	 */
	private String oldpwd, pwd, pwd1;

	@RestService
	ChangeUserPassService changeUserPassService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypwd);
		Intent intent =getIntent();
		// A missing extra gives 0, the old-password mode.
		flag = intent.getIntExtra("flag",0);
		mobile = intent.getStringExtra("mobile");
		instance = this;
		findViewById();
		initView();

	}

	private void initView() {
		pwd_back.setOnClickListener(this);
		pwd_tijiao.setOnClickListener(this);
		if (flag==1){
			pwd_oldpwd.setVisibility(View.GONE);
		}else {
			pwd_oldpwd.setVisibility(View.VISIBLE);
		}
	}

	private void findViewById() {
		pwd_back = (ImageView) findViewById(R.id.pwd_back);
		pwd_tijiao = (Button) findViewById(R.id.pwd_tijiao);
		pwd_password = (EditText) findViewById(R.id.pwd_password);
		pwd_password1 = (EditText) findViewById(R.id.pwd_password1);
		pwd_oldpwd = (EditText) findViewById(R.id.pwd_oldpwd);
	}

	@Override
	public void onClick(View v) {
		// Message.obtain starts with what 0, which the handler ignores by default.
		Message msg = Message.obtain();

		switch (v.getId()) {
			case R.id.pwd_back:
				instance.finish();
				break;

			case R.id.pwd_tijiao:
				oldpwd = pwd_oldpwd.getText().toString();
				pwd = pwd_password.getText().toString();
				pwd1 = pwd_password1.getText().toString();
				// Checks run in order and stop at the first empty field with an inline error and
				// no message. A wrong old password sets an inline error but still posts the
				// message with what 0, so nothing else happens.
				if (flag==0){
					if (oldpwd.equals("")) {
						pwd_oldpwd.requestFocus();
						pwd_oldpwd.setError("不能为空!");
						break;
					}
					if (pwd.equals("")) {
						pwd_password.requestFocus();
						pwd_password.setError("不能为空!");
						break;
					}
					if (pwd1.equals("")) {
						pwd_password1.requestFocus();
						pwd_password1.setError("不能为空!");
						break;
					}
					if (!oldpwd.equals(Define.USER_PASSSWORD)) {
						pwd_oldpwd.requestFocus();
						pwd_oldpwd.setError("原密码输入有误!");
					} else {
						// Sameness with the old password is checked before the two new entries are
						// compared; old "a1" with new "a1" and "b2" gives 20, not 30.
						if (oldpwd.equals(pwd)) { // 如果与原密码相同
							msg.what = 20;
						} else {
							if (!pwd.equals(pwd1)) { // 如果新密码2次不一致
								msg.what = 30;
							} else {
								msg.what = 40;
							}
						}
					}
					handler.sendMessage(msg);
				}else if (flag==1){
					// Only the two new entries are checked here; an empty one marks the first
					// new-password field through code 10.
					if (pwd.equals("") || pwd1.equals("")) {
						msg.what = 10;
						handler.sendMessage(msg);
						break;
					} else {
						if (!pwd.equals(pwd1)) {
							msg.what = 30;
						} else {
							msg.what = 40;
						}
						handler.sendMessage(msg);
					}
				}

				break;
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 10 to 40 come from onClick; 1, -1 and 2 come from the background request.
			switch (msg.what) {
				case -2: // 密码信息不完整
					Toast.makeText(ModifyPwdActivity.instance, "密码信息不完整!", 2000)
							.show();
					break;
				case -1: // 修改失败
					Toast.makeText(ModifyPwdActivity.instance, "修改失败!", 2000)
							.show();
					break;
				case 1: // 修改成功
					Toast.makeText(ModifyPwdActivity.instance, "修改成功!", 2000)
							.show();
					ModifyPwdActivity.this.startActivity(new Intent(
							ModifyPwdActivity.instance, LoginActivity_.class));
					ModifyPwdActivity.instance.finish();
					break;
				case 2: // 网络异常
					Toast.makeText(ModifyPwdActivity.instance, "网络异常,请稍后重试!",
							2000).show();
					break;
				case 10: // 密码信息不完整
					pwd_password.setError("密码信息不完整!");
					break;
				case 20: // 原密码不能跟新密码相同
					Toast.makeText(ModifyPwdActivity.instance, "原密码不能跟新密码相同!",
							2000).show();
					break;
				case 30: // 新密码两次输入不一致
					Toast.makeText(ModifyPwdActivity.instance, "新密码两次输入不一致!",
							2000).show();
					break;
				// Starts the request off the UI thread.
				case 40:
					ChangePwdInBackground();
					break;
				default:
					break;
			}
		}
	};

	// 修改密码
	@Background
	void ChangePwdInBackground() {
		try {

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
			ChangePassEntity chpEntity = new ChangePassEntity();
			// In mode 1 the account is the intent's mobile number with an empty old password.
			// Otherwise it is the "UserName" saved in "userInfo" preferences, or an empty string
			// if that is absent. The user type is always "2".
			if (flag==1){
				chpEntity.setOldPassWord("");
				chpEntity.setNewPassWord(pwd);
				chpEntity.setUserCardId(mobile);
				chpEntity.setUserType("2");
			}else{
				chpEntity.setOldPassWord(oldpwd);
				SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				chpEntity.setNewPassWord(pwd);
				chpEntity.setUserCardId(sp.getString("UserName", ""));
				chpEntity.setUserType("2");
			}
			chpEntity.setNewPassWord(pwd);

			changeUserPassService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<String> responseEntiy = changeUserPassService.getChangeUserPass(URLDecoder.decode(
					Common.toURLEncoded(gson.toJson(chpEntity)), "UTF-8"));
			if (responseEntiy != null) {
				String result = responseEntiy.getBody();
				// A body of 1 or more counts as success; 0 or less is failure. A non-numeric body
				// throws and ends as code 2, and a null response posts nothing.
				if (Integer.parseInt(result) >= 1){
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(-1);
				}
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the mode and mobile number when the screen is destroyed.
		flag = 0;
		mobile = "";
	}
}
