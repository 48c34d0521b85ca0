/*
 * Runs the doctor login screen and its password-reset flow, with network calls in `@Background`
 * methods and results posted back through two Handlers that update the UI. Login and code requests
 * both need the static `InnerContacts.REST_SERVICE_PATH`; while it is empty,
 * `getHospitalVackground` first loads the hospital list and takes the service URL from its first
 * entry, then posts message 10 or 11 to continue. Login sends an RSA-encrypted JSON `LoginEntity`,
 * decrypts the reply into a `LoginResultEntity`, and on `Result` 1 saves credentials and globals
 * before opening `HomeActivity_`. Password reset fetches a code, then sets it as the new password
 * through `ChangePwdInBackground`, and blocks repeat requests for 10 seconds through `TimeCount`.
 * Fields such as `UserCardID`, `hospital` and `radNo` are written on one thread and read on
 * another.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.ChangePassEntity;
import com.health.doctor.entity.LoginEntity;
import com.health.doctor.entity.LoginResultEntity;
import com.health.doctor.houtai.ConnectThread;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.ChangeUserPassService;
import com.health.doctor.services.GetHospitalService;
import com.health.doctor.services.GetVerificationCodeService;
import com.health.doctor.services.HospitalEntity;
import com.health.doctor.services.LoginUserService;
import com.health.doctor.services.LstHospital;
import com.health.doctor.services.MyErrorHandler;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.health.doctor.tool.ISafeActivity;
import com.health.doctor.tool.SysApplication;
import com.health.doctor.ui.view.CustomProgressDialog;
import com.sample.rsa.RSAEncode;

import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

/**
 * Implements `ISafeActivity`, whose `init` and `refresh` hooks are defined near the end of the
 * class.
 */
@SuppressLint({ "ShowToast", "HandlerLeak", "WorldReadableFiles" })
@EActivity
public class LoginActivity extends BaseActivity implements ISafeActivity {

	private EditText login_login;
	private EditText login_password;
	private Button login_btn;
	private TextView login_forgetpwd;
	private CustomProgressDialog dialog;
	// Set to this activity in `onCreate` and used as the Toast context inside both handlers.
	private LoginActivity instance;
	// Captured from the input fields in the login click handler before `getLoginUserInBackground`
	// reads them on a worker thread.
	private String UserCardID;
	private String UserPWD;
	// Sent as the user type in every password-change request.
	private String UserType = "02";
	// Points to the "userInfo" preferences, the same file `getPreferenceInfo` reads from;
	// successful login writes credentials here.
	private SharedPreferences sp;
	// First entry of the hospital list; its service URL becomes the REST root and is saved to
	// preferences on login.
	private HospitalEntity hospital;
	// Set false when a reset code is received and true again in `TimeCount.onFinish`; the reset
	// dialog only submits while it is true.
	private boolean isTimeOver = true;
	// Milliseconds left on the reset countdown, shown as whole seconds in the "retry later" toast.
	private long currentTime;
	// Body of the verification-code response, later sent as the new password.
	private String radNo = "";
	// Login field text captured when the code is requested, reused as the user card id in the
	// password change.
	private String userName = "";
	private static TimeCount time;

	// Runs after AndroidAnnotations injection, so `loginUserService` is available for attaching
	// the error handler.
	@AfterViews
	void afterView() {
		// 用来捕捉异常的！
		loginUserService.setRestErrorHandler(errorHandlerForUserService);
	}

	// Preference file name used only by `setPreferenceInfo`, which differs from the "userInfo"
	// file the rest of the class uses.
	public static final String USERINFO = "user";
	public static final String USERZWJ = "userzwj";
	public static final String YUYUEJIA = "yuyuedangan";
	public static final String USERDANGAN = "userdangan";
	public static final String EXPERT = "expert";
	public static final String SHANSHISHANGJIA = "shangjia";
	public static final String SHANSHIJIHUA = "shanshijihua";
	public static final String YUNDONGSHANGJIA = "yundongshangjia";
	public static final String YUNDONGJIHUA = "yundongjihua";
	public static final String JIANKANGDANGAN = "jiangkangdangan";
	public static final String HELP = "help";
	public static final String BODYVALUE = "bodyvalue";

	public static final String FC = "fc";
	public static final String HR = "hr";

	public static final String BONE = "bone";
	public static final String LUNG = "lung";

	// Static, so both back-key paths share it; it stays true for 2000 ms after a first back press.
	private static Boolean isExit = false;
	public static ConnectThread connect;
	public static String UserID = "";
	
	@Bean
	MyErrorHandler errorHandlerForUserService;
	
	// REST clients injected by AndroidAnnotations; each call first sets the client's root URL from
	// `InnerContacts`.
	@RestService
    GetHospitalService getHospitalService;
	
	@RestService
    GetVerificationCodeService getVerificationCodeService;
	
	@RestService
    ChangeUserPassService changeUserPassService;
	
	@RestService
    LoginUserService loginUserService;

	// handler主要接收子线程所发送的消息
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 更新界面
			int what = msg.what;
			
			// Negative codes -3 and -4 arrive as the raw `Result` of a failed login, and other
			// unlisted results fall to default without a toast; 10 and 11 resume login or code
			// request after the address fetch; 10000 is always sent by login's finally block.
			switch (what) {
			case -4:
				
				Toast.makeText(instance, "密码错误", Toast.LENGTH_LONG).show();
				break;
			case -3://用户卡号不存在-3
				Toast.makeText(instance, "用户不存在", Toast.LENGTH_LONG).show();
				break;

			case -10: //客户信息未知
				Toast.makeText(instance, "会员医院信息未知", Toast.LENGTH_LONG)
						.show();
				break;
			case -1://网络异常的提示
				Toast.makeText(instance,"网络异常", Toast.LENGTH_LONG)
				.show();
				break;
				
			case 1:
				Toast.makeText(instance, "登录成功", Toast.LENGTH_LONG)
						.show();
				break;

			case 10:

				// Called from the UI thread, the `@Background` method is still dispatched to a
				// worker thread.
				getLoginUserInBackground();

				break;
			case 11:
				GetCodeBackground();
				break;
			case 10000:
				//隐藏进度对话框
				dialog.dismiss();
				break;
			case 404:
			// 404 comes from an exception in the hospital fetch and -404 from a null response;
			// both also dismiss the progress dialog.
			case -404: //获取服务地址失败
				Toast.makeText(instance,"网络异常", Toast.LENGTH_LONG).show();
				dialog.dismiss();
				break;
				
				default:	break;
			}
			super.handleMessage(msg);
		}
	};
	
	// Handles the password-reset flow: 1 means a code was received, 2 and 3 are change results, 4
	// and 404 are exceptions in the change and code requests, and negatives are server codes.
	public Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// 更新界面
			switch (message.what) {
			case 1:
				Toast.makeText(instance, "密码已修改，验证码将作为新密码发送到您的手机上，请使用验证码登陆！", 3000).show();
				ChangePwdInBackground();
				// Counts down 1000*10 = 10000 ms with a tick every 1000 ms, so `currentTime` goes
				// 9000, 8000, and so on.
				time = new TimeCount(1000*10, 1000);
				time.start();
				isTimeOver = false;
				break;
			case 2:
				Log.v("login", "修改失败!");
				break;
			case 3:
				Log.v("login", "修改成功!");
				break;
			case 4:
				Toast.makeText(instance, "网络异常,请稍后重试!", 2000).show();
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
				super.handleMessage(message);
				break;
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// `findViewById` must run before `initView` and `getPreferenceInfo`, since both use the
		// view fields it assigns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		instance = this;

		// 注册本页面到总的APP中，可以统一关闭
		SysApplication.getInstance().addActivity(this);

		findViewById();
		initView();
		
		// The dialog is cancelable by back key but not by touching outside, and it stays hidden
		// until a login starts.
		dialog = new CustomProgressDialog(LoginActivity.this, "正在登录...",
				R.anim.progress_round);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		getPreferenceInfo();
		//得到保存的sharedPreference
		sp = LoginActivity.this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Type 0 only loads the hospital and service path, so `hospital` is set before any login
		// saves its URL, without starting a login.
		getHospitalVackground(0);
	}

	// Private no-argument overload, separate from `Activity.findViewById(int)`, that caches the
	// four views.
	private void findViewById() {
		login_login = (EditText) findViewById(R.id.login_login);
		login_password = (EditText) findViewById(R.id.login_password);
		login_btn = (Button) findViewById(R.id.login_btn);
		login_forgetpwd = (TextView) findViewById(R.id.login_forgetpwd);
	}

	/**
	 * 登陆事件方法，调用子线程处理
	 */
	private void initView() {
		login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserCardID = login_login.getText().toString();

				Log.v("hello", "Name: " + UserCardID);

				UserPWD = login_password.getText().toString();
				// Both fields must be non-empty; otherwise only the warning toast is shown and no
				// request starts.
				if (!UserCardID.equals("") && !UserPWD.equals("")) {
					dialog.show();
					// The path is static and stays empty until a hospital fetch succeeds, so type
					// 1 fetches it first and then continues to login through message 10.
					if (TextUtils.isEmpty(InnerContacts.REST_SERVICE_PATH)) {

						// 先获取服务地址，再登录
						getHospitalVackground(1);
					} else {
						// 传递密码和用户名
						getLoginUserInBackground();
					}

				} else {
					Toast.makeText(LoginActivity.this, "用户名或密码不能为空！", 6000)
							.show();
				}
			}
		});

		login_forgetpwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty username blocks the reset, because the code request sends that text as
				// the user id.
				if (login_login.getText().length() == 0) {
					Toast.makeText(instance, "请输入手机号或用户名！", 2000).show();
					login_login.setFocusable(true);
				} else {
					new AlertDialog.Builder(instance, 3)
							.setTitle("温馨提示")
							.setMessage("您需要重置密码？点击确认将自动发送新密码到您绑定的手机号上")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {

											// A second confirm during the 10-second countdown only
											// reports the wait time.
											if (isTimeOver){
												Toast.makeText(instance, "已提交",
														1000).show();
												if (TextUtils
														.isEmpty(InnerContacts.REST_SERVICE_PATH)) {

													// 先获取服务地址，再获取验证码
													getHospitalVackground(2);
												} else {
													GetCodeBackground();
												}
											}else {
												// Integer division: 6400 ms left gives "6s".
												Toast.makeText(LoginActivity.this, currentTime/1000 + "s后可重新获取", 6000).show();
											}

										}
									}).setNegativeButton("取消", null).show();

				}

			}
		});
	}

	// Sets the REST root to the fixed hospital service; type 1 continues with login, type 2 with
	// the code request, and 0 stops after assigning the path.
	@Background
	void getHospitalVackground(int type) {

		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				.create();
		try {
			getHospitalService.setRootUrl(InnerContacts.HOSPITAL_SERVICE);
			
			ResponseEntity<LstHospital> responseEntiy = getHospitalService
					.getHospital();

			if (null == responseEntiy) {
				handler.sendEmptyMessage(-404);
			} else {
				// Only the first hospital is taken, and only when the list is non-null and
				// non-empty.
				if (null != responseEntiy.getBody().getLst()
						&& responseEntiy.getBody().getLst().size() >= 1) {
					// 获取实体
					hospital = (HospitalEntity) responseEntiy.getBody().getLst().get(0);
				}
				// 为服务路径赋值
				InnerContacts.REST_SERVICE_PATH = hospital.getSvcUrl();

				switch (type) {
				case 1:
					// 发送登陆消息
					handler.sendEmptyMessage(10);
					break;
				case 2: //发送忘记密码消息
					handler.sendEmptyMessage(11);
					break;
				default:
					break;
				}
			}
			
		} catch (Exception e) {
			// Any exception, including a failed body read, is reported as 404, a network-error
			// toast.
			handler.sendEmptyMessage(404);
		}
	}
	
	/**
	 * 获取验证码（新密码）
	 */
	@Background
	void GetCodeBackground() {
		try {
			Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			// Reads the login field at request time and keeps it in `userName` for the password
			// change that follows.
			userName = login_login.getText().toString();
			
			getVerificationCodeService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			
			// The username is passed through `Common.toURLEncoded` and then `URLDecoder.decode`
			// with UTF-8 before being sent.
			ResponseEntity<String> responseEntiy = getVerificationCodeService
					.getVerificationCode(URLDecoder.decode(Common.toURLEncoded(userName), "UTF-8"));

			if (responseEntiy != null) {
				// Bodies "-3", "-2" and "-1" become the same codes on `generalHandler`; any other
				// body is taken as the new code.
				if(responseEntiy.getBody().equals("-3")){
					generalHandler.sendEmptyMessage(-3);
				} else if (responseEntiy.getBody().equals("-2")) {
					generalHandler.sendEmptyMessage(-2);
				}else if (responseEntiy.getBody().equals("-1")) {
					generalHandler.sendEmptyMessage(-1);
				}else {
					radNo = responseEntiy.getBody();
					generalHandler.sendEmptyMessage(1);
					Log.i("MsgCode:", "received");
				}
			}
		} catch (Exception e) {
			// An exception here maps to 404, which shows the request-timeout toast.
			generalHandler.sendEmptyMessage(404);
		}

	}


	/**
	 * 登录方法
	 */
	@Background
	void getLoginUserInBackground() {

		// Builds the login payload from the captured fields and device UUID, turns it into JSON,
		// URL-encodes and decodes it, then RSA-encrypts it.
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
					.create();
			LoginEntity loginEntity = new LoginEntity();
			loginEntity.setUserName(UserCardID);
			loginEntity.setPassword(UserPWD);
			loginEntity.setDeviceNbr(Define.DeviceUUID);

				loginUserService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				
				ResponseEntity<String> responseEntiy = loginUserService
						.getLoginUserInfo(RSAEncode.encryptRSA(URLDecoder.decode(Common.toURLEncoded(gson.toJson(loginEntity)), "UTF-8")));
				// A null response returns with no result message, though the finally block still
				// dismisses the dialog.
				if(responseEntiy == null){
					return;
				}
				LoginResultEntity loginResultEntity = new LoginResultEntity();
				// The reply body is RSA-decrypted before Gson parses it.
				loginResultEntity = gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), LoginResultEntity.class);
				
				// 保存登录信息
				if (loginResultEntity.Result == 1) {
					
					// Saves the credentials into `sp`, which `getPreferenceInfo` later reads back
					// to refill the fields.
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("UserName", UserCardID);
					editor.putString("UserPwd", UserPWD);
					editor.putString("TenantId", loginResultEntity.getTenantId());
					editor.putString("SvcUrl", hospital.getSvcUrl());
					editor.commit();
					// 保存全局参数
					Define.USER_CardId = loginResultEntity.getUserCardId();
					Define.USER_NAME = loginResultEntity.getUserName();
					Define.USER_PASSSWORD = UserPWD;
					Define.TenantId = loginResultEntity.getTenantId();
					// A login without a tenant id counts as unknown member-hospital info (-10) and
					// does not open the home screen.
					if (TextUtils.isEmpty(Define.TenantId)) {
						handler.sendEmptyMessage(-10);
					} else {
						//发送登陆成功标志
						handler.sendEmptyMessage(1);
						//执行登陆成功事件
						Intent intent = new Intent(this, HomeActivity_.class);
						// `finish` after `startActivity` removes the login screen from the back
						// stack.
						startActivity(intent);
						finish();
					}
				} else {
					
					// 发送错误消息
					handler.sendEmptyMessage(loginResultEntity.Result);
				}

		} catch (Exception e) {
			// Exceptions are only printed; the user sees no error toast, only the dialog closing.
			e.printStackTrace();
		}finally{
			// Runs on every path, so the progress dialog always closes.
			handler.sendEmptyMessage(10000);
		}
	}

	/**
	 * 重新读取保存的登录名和密码
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Refills the fields from saved preferences each time the screen returns to the
		// foreground.
		getPreferenceInfo();
		Log.v("LoginActivity", "LOGIN ACTIVITY onResume>>>");
	}

	// Writes to the "user" file, using the current values of `Define.USER_NAME` and
	// `Define.USER_PASSSWORD` as keys.
	private void setPreferenceInfo(String name, String password) {
		SharedPreferences settings = getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		settings.edit().putString(Define.USER_NAME, name)
				.putString(Define.USER_PASSSWORD, password).commit();
	}

	public void getPreferenceInfo() {

		SharedPreferences settings = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String shareName = settings.getString("UserName", "");
		String sharePassword = settings.getString("UserPwd", "");

		// Fields are filled only when a saved name exists; a saved password alone is ignored.
		if (!"".equals(shareName)) {
			login_login.setText(shareName);
			login_password.setText(sharePassword);
		}
	}

	/**
	 * 实现框架中所有类的接口提供方法
	 */
	@Override
	public void init() {
	}

	// Expects at least one parameter; "fail" shows a failure toast, and anything else finishes
	// with a custom transition.
	@Override
	public void refresh(Object... params) {
		dialog.dismiss();
		if (params[0].toString().equals("fail")) {
			Toast.makeText(getBaseContext(), "更新失败", 5000).show();

		} else {
			Toast.makeText(getBaseContext(), "更新完成", 5000).show();
			// 结束
			overridePendingTransition(R.anim.jinru, R.anim.tuichu);

			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// On back-key down the double-press logic runs and the event is not passed to super; every
	// other event, including back-key up, goes to super.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		// 捕获返回键按下的事件
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				exitByDoubleClick();
				flag = false;
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			event.getAction();
		}
		if (flag) {
			return super.dispatchKeyEvent(event);
		} else {
			return flag;
		}
	}

	// A first press arms `isExit` and schedules its reset after 2000 ms; a second press in that
	// window finishes, calls the application's exit, and ends the process.
	private void exitByDoubleClick() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

		} else {
			finish();
			MyApplication.getInstance().exit();
			System.exit(0);// 退出程序
		}
	}

	@Override
	public void onBackPressed() {
		// Same double-press logic as `exitByDoubleClick`, run after the default back handling.
		super.onBackPressed();
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

		} else {
			finish();
			MyApplication.getInstance().exit();
			System.exit(0);// 退出程序
		}
	}
	
	// 修改密码
		@Background
		void ChangePwdInBackground() {
			
			try {
				Gson gson = new GsonBuilder().setDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss").create();
				// The request uses an empty old password and the received code as the new one,
				// identified by the username captured at code time.
				ChangePassEntity changePassEntity  = new ChangePassEntity();
				changePassEntity.setOldPassWord("");
				changePassEntity.setNewPassWord(radNo);
				changePassEntity.setUserCardId(userName);
				changePassEntity.setUserType(UserType);

				changeUserPassService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
				ResponseEntity<String> responseEntiy = changeUserPassService
						.getChangeUserPass(URLDecoder.decode(Common.toURLEncoded(gson.toJson(changePassEntity)), "UTF-8"));
				
				if (responseEntiy != null) {
					String result = responseEntiy.getBody();
					// A body of 1 or more counts as success (3) and anything lower as failure (2);
					// a non-numeric body throws and is reported as 4.
					int loginResult = Integer.parseInt(result);
					if (loginResult >= 1) {
						// 发送修改成功的消息
						generalHandler.sendEmptyMessage(3);
					} else {
						// 发送修改失败的消息
						generalHandler.sendEmptyMessage(2);
					}
				}
			} catch (Exception e) {
				generalHandler.sendEmptyMessage(4);
			}
		}
		
		// An inner class, so its callbacks write the activity's `isTimeOver` and `currentTime`
		// directly.
		public class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}

			@Override
			public void onFinish() {// 计时完毕时触发
				
				// Re-enables the reset request once the 10-second window ends.
				isTimeOver = true;
			}

			@Override
			public void onTick(long millisUntilFinished) {// 计时过程记录剩余时间

				// Stored so the "retry later" toast can show the seconds left.
				currentTime = millisUntilFinished;
			}
		}


}
