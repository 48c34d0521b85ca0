/*
 * Runs the About screen's version check and hands any new APK download off to a bound
 * DownloadService. Tapping the version row starts GetVersionBackground off the main thread, which
 * posts message 1 (reply received) or 404 (exception) to handler; handler compares the installed
 * versionName with the server's number and either toasts or opens the download dialog. Accepting
 * the dialog starts and binds DownloadService and sets the shared Define.isDownloade flag.
 * onResume rebinds while that flag is set. When the service reports "finish", the callback clears
 * the flag and closes the screen.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.health.doctor.entity.VersionEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.UpdataInfoService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.health.doctor.tool.SysApplication;
import com.health.doctor.ui.view.CustomProgressDialog;
import com.health.doctor.ui.view.DownloadService;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
@SuppressLint({ "HandlerLeak", "HandlerLeak" })
public class AboutActivity extends BaseActivity {

	
	@RestService
	UpdataInfoService updataInfoService;
	
	private ImageView about_back;//返回
	private View about_version;//版本检测
	private View about_fankui;//意见反馈
	
	// Written by the background thread and read by handler case 1; it is replaced by the response
	// body, which may be null.
	private VersionEntity version=new VersionEntity();
	private String versionName="";
	
	
	
	private CustomProgressDialog progressDialog;
	private Handler myHander;//意见反馈handler
	
	// 服务绑定,回调接口
	private DownloadService.DownloadBinder binder;
	// Becomes true only in onServiceConnected, so onDestroy unbinds only after a connection has
	// actually been delivered.
	private boolean isBinded;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		SysApplication.getInstance().addActivity(this);
		Common.PACAGENAME = getPackageName();
		
		
		about_version=findViewById(R.id.about_version);
		
		
		about_back=(ImageView) findViewById(R.id.about_back);
		about_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
			   });
			
		
		about_version.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					getCurrentVersionName();
				} catch (Exception e1) {
					e1.printStackTrace();
				}		
				Toast.makeText(AboutActivity.this, "正在检测中", 1000).show();
				// Returns at once; the result arrives later as message 1 or 404 on handler.
				GetVersionBackground();
			}
		});
		
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// While a download is running, rebinding makes onServiceConnected register this screen's
		// callback again and call start on the binder.
		if(Define.isDownloade){
			Intent it=new Intent(this, DownloadService.class);
			startService(it);
			bindService(it, conn, BIND_AUTO_CREATE);
		}
	}

	/**
	 * 版本升级后台
	 * */
	@Background
	void GetVersionBackground(){
		// Request type passed unchanged to getLastVersion.
		int type = 1;
		try {
			Thread.sleep(1000);
			updataInfoService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<VersionEntity> responseEntiy=updataInfoService.getLastVersion(type);
	    	// A null response posts no message, so the user sees only the "checking" toast; any
	    	// exception, including an interrupted sleep, posts 404.
	    	if(responseEntiy!=null ){
	    		version= responseEntiy.getBody();
	    		handler.sendEmptyMessage(1);
	    	}
	    }catch (Exception e){
			handler.sendEmptyMessage(404);
		}
	
	}
	/**
	 * 处理版本检测结果
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					versionName = getCurrentVersionName();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// Versions are compared by string equality, not by order: "1.0.2" installed
				// against "1.0.3" or "1.0.1" on the server both open the update dialog.
				if (version != null && !"".equals(version.getVersionNum())) {
					if (versionName.equals(version.getVersionNum())) {
						Toast.makeText(AboutActivity.this,"已是最新版本:"+versionName,
								Toast.LENGTH_SHORT).show();
					} else {
						// The download URL goes into the shared Define.apkUrl before the dialog is
						// shown.
						Define.apkUrl=version.getVersionUrl();
						showUpdateDialog();
					}
				} else {
					Toast.makeText(AboutActivity.this,
							"暂时无法获取版本号", Toast.LENGTH_SHORT).show();
				}
				break;
			case 404:
				Toast.makeText(AboutActivity.this,
						"新版本检测失败", Toast.LENGTH_SHORT).show();
				break;

			case 2:

				break;
			default:
				super.handleMessage(msg);
			}
		}
	};
	
	/**
	 * 下载安装对话框
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("检测到新版本");
		builder.setMessage("是否下载更新?");
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The shared flag blocks a second download; it is set after the bind request so
				// that later onResume calls rebind.
				if(Define.isDownloade){
					Toast.makeText(AboutActivity.this, "新版本正在下载中", Toast.LENGTH_SHORT).show();
				}else{
					Intent it=new Intent(AboutActivity.this, DownloadService.class);
					startService(it);
					bindService(it, conn, BIND_AUTO_CREATE);
					Define.isDownloade=true;
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				return;
			}
		});
		builder.show();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AboutActivity.this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds only when a connection was delivered.
		if (isBinded) {
			unbindService(conn);
		}
	}

	/**
	 * 返回当前程序版本名
	 */
	public  String getCurrentVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}

	// service连接
			ServiceConnection conn = new ServiceConnection() {
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
					isBinded=false;
				}
				
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					binder=(DownloadService.DownloadBinder) service;
					System.out.println("服务启动!!!");
					isBinded=true;
					binder.addCallback(callback);//添加回调接口
					binder.start();//启动下载线程
				}
			};
			// Only the exact string "finish" clears the download flag, so later onResume calls
			// stop rebinding; it also closes this screen.
			private HomeActivity.ICallbackResult callback=new HomeActivity.ICallbackResult() {
				
				@Override
				public void OnBackResult(Object result) {
					if("finish".equals(result)){
						Define.isDownloade=false;
						finish();
					}
				}
			};



}
