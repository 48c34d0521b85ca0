/*
 * Runs the doctor's personal-center screen: the profile load, the menu actions, the update check
 * and logout. onCreate shows a progress dialog and starts BackgroundInfo, which sends an
 * RSA-encrypted JSON query with tenant and card id, decrypts the reply into doctorEntity, then
 * posts 9 (fill the views) or 404 (timeout toast) to generalHandler. The update row runs
 * GetVersionBackground, whose result goes to handler as message 1 or 404. A new version is offered
 * through HomeActivity's static dialog. Download-service binding uses HomeActivity's static
 * connection, and bound tracks it.
 */
package com.health.doctor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.DoctorEntity;
import com.health.doctor.entity.QUserBaseEntity;
import com.health.doctor.entity.VersionEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetDoctorService;
import com.health.doctor.services.UpdataInfoService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.health.doctor.tool.ImageTool;
import com.health.doctor.ui.view.CustomProgressDialog;
import com.health.doctor.ui.view.DownloadService;
import com.health.doctor.utils.ImageUtil;
import com.sample.rsa.RSAEncode;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class CenterActivity extends Activity implements View.OnClickListener {

	private TextView center_zhiwei;//职位
	private View center_card;//我的名片
	private View center_modify_password;//修改密码
	private View center_update;//检查更新
	private View center_exit;//退出登录
	private TextView center_id;//用户编号

	private ImageView center_image;//医生头像
	
	/**
	 * Set in onCreate to the most recently created instance and used as the Context for intents
	 * and toasts.
	 */
	public static CenterActivity instance;
	private CustomProgressDialog progressDialog;

	//接口调用对象
	@RestService
	GetDoctorService getDoctorService;
	private DoctorEntity doctorEntity=new DoctorEntity();

	// 版本升级实体类对象
	@RestService
	UpdataInfoService updataInfoService;
	private VersionEntity version=new VersionEntity();
	private String versionName="";
	private SharedPreferences sp;
	/**
	 * Holds bindService's return value: true means the bind request was accepted, even before a
	 * connection arrives.
	 */
	private boolean bound; // 是否绑定了下载服务

	// AndroidAnnotations' HasViews declares View findViewById(int); API 35's is generic.
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center);
		MyApplication.getInstance().addActivity(this);
		instance = this;
		
		// Back can cancel the dialog but an outside touch cannot; BackgroundInfo dismisses it on
		// every outcome.
		progressDialog = new CustomProgressDialog(this, "加载中",
				R.anim.progress_round);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		Common.PACAGENAME = getPackageName();
		
		// Views must be looked up before initView attaches listeners, or the listener calls would
		// hit null fields.
		findViewById();
		initView();
		
		progressDialog.show();
		//后台加载
		BackgroundInfo();
	}

	private void initView(){
		center_card.setOnClickListener(this);
		center_modify_password.setOnClickListener(this);
		center_update.setOnClickListener(this);
		center_exit.setOnClickListener(this);
	}
	
	private void findViewById(){
		center_zhiwei=(TextView) findViewById(R.id.center_zhiwei);
		center_card=findViewById(R.id.center_card);
		center_modify_password=findViewById(R.id.center_modify_password);
		center_update=findViewById(R.id.center_update);
		center_exit=findViewById(R.id.center_exit);
		center_id=(TextView) findViewById(R.id.center_id);
		center_image=(ImageView) findViewById(R.id.center_image);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.center_card:
			// MyCardActivity_ and the other underscore classes are the
			// AndroidAnnotations-generated subclasses that must be started instead of the
			// annotated ones.
			Intent intent = new Intent(instance, MyCardActivity_.class);
			startActivity(intent);
			break;
		case R.id.center_modify_password:
			Intent intent1 = new Intent(instance, ModifyPwdActivity_.class);
			startActivity(intent1);
			break;
		case R.id.center_update:
			Toast.makeText(CenterActivity.this, "正在检测中", 1000).show();
			GetVersionBackground();
			break;
		case R.id.center_exit:
			// Only the positive button logs out; a null negative listener just dismisses the
			// dialog.
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
	        .setTitle("提示框")
	        .setMessage("确认注销当前账户？") 
	        .setPositiveButton("确定", new DialogInterface.OnClickListener() 
	        {  
	            @Override  
	            public void onClick(DialogInterface dialog, int which) 
	            {  
	                exit();
	            }  
	        })  
	        .setNegativeButton("取消",null).show();  
			break;
		}
	}

	/**
	 * Clears the in-memory credentials and empties the stored UserName and UserPwd (commit writes
	 * synchronously), then opens login without finishing this activity.
	 */
	private void exit(){
		//删除定义的用户
		Define.USER_CardId="";
		Define.USER_NAME="";
		Define.USER_PASSSWORD="";
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		SharedPreferences.Editor editer = sp.edit();
		editer.putString("UserName","");
		editer.putString("UserPwd", "");
		editer.commit();
		Toast.makeText(instance, "注销成功", 1000).show();
		Intent intent = new Intent(instance,
				LoginActivity_.class);
		startActivity(intent);
	}

	/**
	 * Message codes: 9 fills the views, 10 reloads the profile, 404 shows a timeout toast; any
	 * other code is ignored.
	 */
	public Handler generalHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 9:
				WriteData();
				break;
			case 10:
				BackgroundInfo();
				break;
			case 404:
				Toast.makeText(instance, "请求超时!", 4000).show();
				break;
			}
		};

		// Runs on the main thread and reads the doctorEntity set by BackgroundInfo; the ID line
		// uses the stored "UserName", or is empty if none is stored.
		private void WriteData() {
			SharedPreferences preferences = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);

			center_zhiwei.setText(doctorEntity.getDoctorName());
			center_id.setText("ID:"+preferences.getString("UserName", ""));
		
			// A picture is requested only for a non-empty address; a malformed URL is logged and
			// the current image stays.
			if(!TextUtils.isEmpty(doctorEntity.getUserPicture())){
				try {
					//加载图片
					ImageTool.onLoadImage(new URL(doctorEntity.getUserPicture()),new ImageTool.OnLoadImageListener() {
								
						@Override
						public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
							// A null bitmap leaves the current image; otherwise the bitmap is
							// cropped round before it is shown.
							if(bitmap!=null){
								Bitmap bitmap1 = ImageUtil.toRoundBitmap(bitmap);
								center_image.setImageBitmap(bitmap1);
							}
						}
					});
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * 后台接口调用
	 * */
	@Background
	void BackgroundInfo(){
		
    	try {
        	// The same date format applies to serialising the request and parsing the reply.
        	Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        	
        	QUserBaseEntity getData = new QUserBaseEntity();
        	getData.setTenantId(Define.TenantId);
        	getData.setCardId(Define.USER_CardId);
        	getDoctorService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
        	// The query JSON is passed through Common.toURLEncoded, then URLDecoder.decode with
        	// UTF-8, then RSA-encrypted and sent as the request.
        	ResponseEntity<String> responseEntiy=getDoctorService.getDoctorEntity(RSAEncode.encryptRSA(URLDecoder.decode(com.health.doctor.tool.Common.toURLEncoded(gson.toJson(getData)),"UTF-8")));
        	if(responseEntiy!=null ){
        		
        		/*获取公钥解密*/
        		String outputData=RSAEncode.decodeRSA(responseEntiy.getBody());
        		doctorEntity=gson.fromJson(outputData, DoctorEntity.class);
        		// A non-null doctor id is the only success test; on success the dialog is
        		// dismissed and message 9 is posted.
        		if(doctorEntity.getDoctorId()!=null){
        			progressDialog.dismiss();
        			generalHandler.sendEmptyMessage(9);
        		}
        		
        	}
        	// Reached with a null response or a missing id; a null result from fromJson instead
        	// throws here and lands in the catch, so each path posts one of 9 or 404.
        	if(responseEntiy==null || doctorEntity.getDoctorId()==null){
        		progressDialog.dismiss();
        		generalHandler.sendEmptyMessage(404);
        	}
    	} catch (Exception e) {
    		progressDialog.dismiss();
    		generalHandler.sendEmptyMessage(404);
    	}
    
	}
	
	
	/**
	 * 返回当前程序版本名
	 */
	public String getCurrentVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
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
	    	// A null response posts no message; any exception posts 404.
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
				// String equality, not ordering: any mismatch such as "2.1" against "2.0" counts
				// as a new version.
				if (version != null && !"".equals(version.getVersionNum())) {
					if (versionName.equals(version.getVersionNum())) {
						Toast.makeText(CenterActivity.this,"已是最新版本:"+versionName,
								Toast.LENGTH_SHORT).show();
					} else {
						Define.apkUrl=version.getVersionUrl();
						// apkUrl is set first so the static dialog in HomeActivity has the
						// address.
						HomeActivity.showUpdateDialog();
					}
				} else {
					Toast.makeText(CenterActivity.this,
							"暂时无法获取版本号", Toast.LENGTH_SHORT).show();
				}
				break;
			case 404:
				Toast.makeText(CenterActivity.this,
						"新版本检测失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				super.handleMessage(msg);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		if(Define.isDownloade){
			Intent it=new Intent(this, DownloadService.class);
			startService(it);
			// Binds with HomeActivity's static connection object, so the connection callbacks run
			// in HomeActivity's code, not here.
			bound = bindService(it, HomeActivity.conn, BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds only when the bind request had been accepted.
		if (bound) {
			unbindService(HomeActivity.conn);
		}
	}

}
