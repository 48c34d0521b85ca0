/*
 * Runs the main screen of the doctor app: a two-tab host switched by a bottom radio group, a
 * back-key double-press exit, and two background server checks. Once a minute, RefreshJudge posts
 * message 4 to generalHandler, which runs JudgeUserExistBackground on a worker thread; its reply
 * comes back as message 5, and any answer other than 1 signs the user out through exit(). At
 * startup, GetVersionBackground fetches the latest version and posts message 111, which compares
 * it with the installed version name and may open the update dialog. Accepting the update starts
 * and binds DownloadService. The static instance, binder and callback fields link that service
 * back to this activity.
 */
package com.health.doctor.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.JudgeUserEntity;
import com.health.doctor.entity.VersionEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.JudgeUserExistService;
import com.health.doctor.services.UpdataInfoService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.health.doctor.tool.IsNetWorkUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.health.doctor.ui.view.DownloadService;
import com.health.doctor.utils.UniversalImageloaderTool;

import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class HomeActivity extends TabActivity {
	public static int st=0;
	public static int stt=0;
	/**
	 * exit() sets this back to true.
	 */
	public static boolean f=true;
	/**
	 * exit() sets this back to false.
	 */
	public static boolean ft=false;
	/**
	 * Set in onCreate; the static showUpdateDialog and callback reach the activity only through
	 * it, so they need onCreate to have run first.
	 */
	public static HomeActivity instance;
	public RadioButton home_tab_kehu;// 客户按钮
	public RadioButton home_tab_center;  // 我的
	public RadioButton home_tab_wenda;  // 问答
	private TabHost tabHost;
	private RadioGroup radioGroup;
	//更新版本
	private VersionEntity version = new VersionEntity();// 获取最新版本信息的实体类
	private String versionName = "";// 当前应用的版本号
	private Handler handler = new Handler();
	/**
	 * Armed by the first back press and cleared by a Timer 2000 ms later; a second press while it
	 * is true quits the app.
	 */
	private static Boolean isExit = false;
	/**
	 * Set when the download service connects; callback is registered through it.
	 */
	private static DownloadService.DownloadBinder binder;
	@RestService
	UpdataInfoService updataInfoService;
	@RestService
	JudgeUserExistService judgeUserExistService;
	private SystemBarTintManager tintManager;

	// AndroidAnnotations' HasViews declares View findViewById(int); API 35's is generic.
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// 登记到总的APP中: 退出程序时一并关闭, 注销后不会再回到本页面
		MyApplication.getInstance().addActivity(this);
		this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Assigned before any code below that reads instance.
		instance = this;
		tabHost = getTabHost();
		// Calls the private no-argument helper, not the framework lookup.
		findViewById();
		// 初始化界面
		for (int i = 0; i < 2; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabNameTextArray[i]).setIndicator(tabNameTextArray[i]).setContent(getTabItemIntent(i));
			tabHost.addTab(tabSpec);// 将tabSpec添加到TabHost中
		}                                                 
		// Must follow the tab creation, because the listener switches tabs by tag.
		initData();
		GetVersionBackground();
		UniversalImageloaderTool.config(instance);
		
		// Called directly, so the first check runs now on the UI thread; after that the runnable
		// schedules itself again each minute.
		RefreshJudge.run();
		initWindow();
	}

	@TargetApi(19)
	private void initWindow() {
		// The translucent bar flags and tinting apply only on API 19 and up.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);

		}
	}

	private void findViewById() {
		home_tab_kehu = (RadioButton) findViewById(R.id.home_tab_kehu);
		// Converts 25 dp to pixels: at density 2.0, 25 * 2 + 0.5 = 50.5, which truncates to 50 px;
		// the 0.5 rounds to the nearest pixel.
		final float scale = this.getResources().getDisplayMetrics().density;
		Drawable drawablekehu = this.getResources().getDrawable(R.drawable.bottom_heart_selector);
		drawablekehu.setBounds(0, 0, (int) (25 * scale + 0.5f), (int) (25 * scale + 0.5f));
		home_tab_kehu.setCompoundDrawables(null, drawablekehu, null, null);
		
		home_tab_center = (RadioButton) findViewById(R.id.home_tab_center);
		Drawable drawablemy = this.getResources().getDrawable(R.drawable.bottom_more_selector);
		drawablemy.setBounds(0, 0, (int) (25 * scale + 0.5f), (int) (25 * scale + 0.5f));
		home_tab_center.setCompoundDrawables(null, drawablemy, null, null);

		}

	/**
	 * DownloadService reports back through this; the callback field acts only on the string
	 * "finish".
	 */
	public static interface ICallbackResult {
		public void OnBackResult(Object s);
	}

	private void initData() {
		radioGroup = (RadioGroup) findViewById(R.id.home_radio_button_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.home_tab_kehu:// 客户页面
					tabHost.setCurrentTabByTag(tabNameTextArray[0]);
					break;
				case R.id.home_tab_center://我的
					tabHost.setCurrentTabByTag(tabNameTextArray[1]);
					break;
				}
			}
		});
		// 默认选中第一个标签
		((RadioButton) radioGroup.getChildAt(0)).toggle();
	}

	// tab中所有的Activity
	private String[] tabNameTextArray = { "客户", "我的" };
	private Class[] tabContentClassArray = { KeHuActivity_.class,
			CenterActivity_.class };

	// 根据索引号找到对应的Activity，创建Intent并返回
	private Intent getTabItemIntent(int index) {
		Bundle bundle = new Bundle();

		// CLEAR_TOP reuses an existing instance of the tab activity instead of stacking a new one.
		Intent intent = new Intent(this, tabContentClassArray[index]).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	private SharedPreferences preferences;
	public String getBundleData() {
		Intent intent = getIntent();
		// Throws if the launching intent has no extras or no "username" string.
		String swapData = intent.getExtras().getString("username").toString();
		return swapData;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = false;
		// Back key-down events never reach super and are handled only by exitByDoubleClick; all
		// other events use normal dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			exitByDoubleClick();

			flag = false;
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	@Background
	void JudgeUserExistBackground() {
		try {
			// Builds a JSON request from the logged-in user's card id, device id and tenant, with
			// user type 2. Any exception, including a null body, is reported as message 404, which
			// the handler ignores.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			JudgeUserEntity entity = new JudgeUserEntity();
			entity.setUserCardId(Define.USER_CardId);
			entity.setDeviceNbr(Define.DeviceUUID);
			entity.setUserType(2);
			entity.setTenantId(Define.TenantId);
			judgeUserExistService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<Integer> returnFlag = judgeUserExistService.getJudgeUserExist(URLDecoder.decode(Common.toURLEncoded(gson.toJson(entity))));

			if (returnFlag != null) {
				Message msg = Message.obtain();
				msg.what = 5;
				// A null body throws here and takes the 404 path.
				msg.arg1=returnFlag.getBody().intValue();
				generalHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
	}
	/**
	 * Runs on the UI thread from message 5. It clears the credentials held in Define and in the
	 * "userInfo" preferences, then shows a dialog the user cannot cancel that leads to
	 * LoginActivity_.
	 */
	public void exit() {
		Define.USER_CardId="";
		Define.USER_NAME="";
		Define.USER_PASSSWORD="";
		f=true;
		ft=false;
		preferences = getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("UserName", "");
		editor.putString("UserPwd", "");
		// commit writes synchronously, so the cleared login is saved before the dialog appears.
		editor.commit();
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage("您的账号已在其他设备登陆,如非本人操作,则密码可能已泄露,建议修改密码。");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new  DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(HomeActivity.this, LoginActivity_.class);
				startActivity(intent);
			}
		});
		AlertDialog	alertDialog = builder.create();
		alertDialog.setCancelable(false);
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
				// Key code 3 is the Home key; it also goes to the login screen, and any other key
				// is passed on.
				if (keyCode == 3){
					Intent intent = new Intent(HomeActivity.this, LoginActivity_.class);
					startActivity(intent);
					return true;
				}else{
					return false; 
				}
			}
		});
		alertDialog.show();
	}
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void exitByDoubleClick() {
		// The exit prompt works only when the current tab tag matches one of these names; on any
		// other tab, back returns to the client tab.
		if (tabHost.getCurrentTabTag().equals("运动监测")
				|| tabHost.getCurrentTabTag().equals("客户")) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				Timer tExit;
				tExit = new Timer();
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						isExit = false;
					}
				}, 2000);
			} else {
				// A second press within 2 s closes the registered activities and then ends the
				// process.
				MyApplication.getInstance().exit();
				System.exit(0);
			}
		} else {
			radioGroup.check(R.id.home_tab_kehu);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().exit();
		// Stops the polling runnable before the process is killed.
		handler.removeCallbacks(RefreshJudge);
		System.exit(0);
	}
	/**
	 * 获取当前版本号
	 */
	public String getCurrentVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名，从PackageInfo中读取版本名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		// A NameNotFoundException from the lookup propagates to the caller, which catches it in
		// case 111.
		String version = packInfo.versionName;
		return version;
	}
	@Background
	void GetVersionBackground() {
		try {
			int userType = 1;
			// Waits one second before asking the server for the latest version.
			Thread.sleep(1000);
			updataInfoService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<VersionEntity> returnLog = updataInfoService.getLastVersion(userType);

			// The body is stored even if it is null; no message is sent on failure, so no dialog
			// appears.
			if (returnLog != null) {
				version = returnLog.getBody();
				generalHandler.sendEmptyMessage(111);
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Must run on the UI thread with instance set; it is used by case 111.
	 */
	public static void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				HomeActivity.instance, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("检测到新版本");
		builder.setMessage("是否下载更新?");
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			// 下载按钮的监听
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Define.isDownloade blocks a second download; it is set after binding and cleared
				// when the service reports "finish".
				if(Define.isDownloade){
					Toast.makeText(HomeActivity.instance, "新版本正在下载中", Toast.LENGTH_SHORT) 
					.show();}
				else{
					Intent it = new Intent(HomeActivity.instance,DownloadService.class); 
					HomeActivity.instance.startService(it);
					// The service is both started and bound, so conn receives the binder and
					// starts the download.
					HomeActivity.instance.bindService(it, conn, BIND_AUTO_CREATE);
					Define.isDownloade = true;
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// While isUpdate stays false, case 111 no longer offers the update.
				Define.isUpdate = false;
				
			}
		});
		builder.show();
	}
	private static ICallbackResult callback = new ICallbackResult() {
		@Override
		public void OnBackResult(Object s) {
			if ("finish".equals(s)) {
				Define.isDownloade = false;
				instance.finish();
			}
		}
	};
	public static ServiceConnection conn = new ServiceConnection() {
		/** 获取服务对象时的操作 */
		public void onServiceConnected(ComponentName name, IBinder service) {
			// 服务被绑定成功之后执行
			binder = (DownloadService.DownloadBinder) service;
			System.out.println("服务启动!!!");
			// The callback is registered before start so that the "finish" report can reach it.
			binder.addCallback(callback);
			binder.start();// 调用DownloadBinder中的方法
		}

		/** 无法获取到服务对象时的操作 */
		public void onServiceDisconnected(ComponentName name) {
		}
	};
	/**
	 * Created on the UI thread, so messages sent from worker threads are handled there. Codes: 1
	 * selects the client tab, 2 finishes, 4 starts a check when the network is up, 5 handles the
	 * check result, 111 handles the version result, and the rest, 404 included, are ignored.
	 */
	public	Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 客户
			case 1:
				radioGroup.check(R.id.home_tab_kehu);
				break;
			case 2:
				HomeActivity.this.finish();
				break;
			case 4:
				if (IsNetWorkUtils.isNetworkAvailable(getApplicationContext()))
					JudgeUserExistBackground();
			    break;
			case 5:
				// For example, arg1 = 0 stops the minute polling and signs the user out; 1 leaves
				// everything running.
				if (msg.arg1!=1) {
					handler.removeCallbacks(RefreshJudge);
					exit();
				}
			    break;
			case 111:
				try {
					versionName = getCurrentVersionName();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (version != null && !"".equals(version.getVersionNum())) {
					// This tests only whether the names differ: installed "1.0.2" against server
					// "1.0.3" prompts, and so would any other differing name. A prompt needs
					// isUpdate to be true, and it records the APK URL first.
					if (!versionName.equals(version.getVersionNum()) && Define.isUpdate) {
						Define.apkUrl = version.getVersionUrl();
						showUpdateDialog();
					}
				}
				break;
			default:
				break;
			}
		}
	};
	public	Boolean isShowNetworkUnAvailableDialog = true;
	
	Runnable RefreshJudge = new Runnable() {
		@Override
		public void run() {
			try {
				// Reschedules before doing the work, so an exception in the check does not break
				// the 60 000 ms cycle.
				handler.postDelayed(this, 1000 * 60 *1);
				if (IsNetWorkUtils.isNetworkAvailable(getApplicationContext())){
					generalHandler.sendEmptyMessage(4);
				}
			} catch (Exception e) {
				Log.e("App Runtime Error", e.getMessage());
			}
		}
	};
	
}
