/*
 * Splash screen that tries to log in automatically with stored credentials. onCreate reads the
 * device id and the saved user name, password, tenant id and service URL, opens the message
 * database, and posts loadRunnable after one second. loadRunnable sends message 1; the handler
 * then starts getLoginUserInBackground only when the name, password and URL are all non-empty,
 * otherwise it opens the login screen. The background login sends RSA-encrypted credentials and
 * decrypts the reply. On Result 1 it fills the Define globals and sends 0 to open the home screen;
 * every other outcome ends at the login screen.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.db.MessageDBHelper;
import com.health.doctor.db.operator.CommonOperator;
import com.health.doctor.entity.LoginEntity;
import com.health.doctor.entity.LoginResultEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.LoginUserService;
import com.health.doctor.services.MyErrorHandler;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.sample.rsa.RSAEncode;

import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class WelcomeActivity extends BaseActivity {
	
	@RestService 
	LoginUserService loginUserService;
	@Bean 
	MyErrorHandler errorHandlerForUserService;
	/**
	 * Static so the handler and the worker thread read the values that onCreate loaded before
	 * message 1 arrives.
	 */
	private static String userName;
	private static String userPwd;
	public MessageDBHelper messageDBHelper;
	@AfterViews
	void afterView() {
		this.loginUserService.setRestErrorHandler(errorHandlerForUserService);
	}
	/**
	 * 0 opens the home screen, 404 toasts a network error and opens login, and 1 decides whether
	 * to try an automatic login; any other code, including -404, opens login without a toast. Each
	 * branch that navigates calls finish, so back does not return here.
	 */
	Handler handler = new Handler(){
		
		@SuppressLint("ShowToast")
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			
			switch (what) {
			case 0:
				Intent intent = new Intent(WelcomeActivity.this,HomeActivity_.class);
				startActivity(intent);
				finish();
				break;
			case 404:
				Toast.makeText(getApplicationContext(), "网络异常,请重新登录!", 4000).show();
				Intent intent1 = new Intent(WelcomeActivity.this,LoginActivity_.class);
				startActivity(intent1);
				finish();
				break;
			case 1:
				// The preference defaults are empty strings, so an empty value means nothing was
				// saved.
				if (!userName.equals("")&&!userPwd.equals("")&&!InnerContacts.REST_SERVICE_PATH.equals("")) {
					getLoginUserInBackground();
				}else {
					Intent intent2 = new Intent(WelcomeActivity.this,LoginActivity_.class);
					startActivity(intent2);
					finish();
					}
				break;
			default:
				Intent intent3 = new Intent(WelcomeActivity.this,LoginActivity_.class);
				startActivity(intent3);
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	Runnable loadRunnable = new Runnable() {
		
		@Override
		public void run() {
			Message msg = Message.obtain();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// getDeviceId requires the READ_PHONE_STATE permission; its value is sent as the device
		// number at login.
		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		Define.DeviceUUID =tm.getDeviceId();
		SharedPreferences preferences=getSharedPreferences("userInfo",Context.MODE_PRIVATE);
	    userName = preferences.getString("UserName", "");
	    userPwd =  preferences.getString("UserPwd", "");
	    Define.TenantId = preferences.getString("TenantId", "");
	    InnerContacts.REST_SERVICE_PATH = preferences.getString("SvcUrl", "");
	    // The new Handler is bound to the main looper, so loadRunnable, and through it message 1,
	    // runs on the main thread.
	    new Handler().postDelayed(loadRunnable, 1000);
	    messageDBHelper = new MessageDBHelper(getBaseContext());
	    // Opening the database here creates it through the helper on first run.
	    messageDBHelper.getReadableDatabase();
	}
	
	
	//读取本地消息记录
		public void SelectLocalMsg()
		{
	       // Checks tb_message for a row for this user whose datetime starts with today's
	       // "yyyy-MM-dd". If one exists it sets HomeActivity.st to 1; otherwise it inserts a row
	       // with count 0 and state 0 and sets st to 0. A later lookup matches the inserted row
	       // only if Common.DATEFORMAT output starts with that same date form.
	       SQLiteDatabase sportstimeDB = null;
	       Cursor cursor =  null;
	       DateFormat df=new SimpleDateFormat("yyyy-MM-dd");  
	       try
	       {
	           sportstimeDB = messageDBHelper.getReadableDatabase();
	           String query_sql = "SELECT * FROM tb_message WHERE user_id = ? and datetime like ?";  
	           cursor = sportstimeDB.rawQuery(query_sql, new String[]{userName, df.format(new Date()) + "%"});
	           if(cursor.getCount() != 0){
                   HomeActivity.st=1;
	           }else{
	        	   	String insert_sql = "INSERT INTO tb_message(user_id, datetime, count, state )" +
				            		"VALUES(?,?,?,?)";
				   	sportstimeDB.execSQL(insert_sql, new Object[]{userName, Common.DATEFORMAT.format(new Date()), 0, 0});
				   	HomeActivity.st=0;
	           }
	           	Log.i("localmsg---->", cursor.getCount()+"");
	       }
	       catch (Exception e)
	       {
	           System.err.println("SQLite tb_message err: " + e.getMessage()); 
	       }
	       finally
	       {
	           // Cursor and database are closed whether the query succeeded or not; errors are
	           // only printed.
	           CommonOperator.closeCursor(cursor);
	           CommonOperator.closeDB(sportstimeDB);
	       }
		}
				
	
	@Background
	void getLoginUserInBackground()
	{		
		// Used both to serialize the request and to parse the decrypted reply.
		Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
		
		LoginEntity loginEntity=new LoginEntity();
		loginEntity.setUserName(userName);
		loginEntity.setPassword(userPwd);
		loginEntity.setDeviceNbr(Define.DeviceUUID);
		try		
		{
			loginUserService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			
			// The login entity becomes JSON, passes through Common.toURLEncoded and then
			// URLDecoder.decode, and is RSA-encrypted before sending.
			ResponseEntity<String> responseEntiy=loginUserService.getLoginUserInfo(RSAEncode.encryptRSA(URLDecoder.decode(Common.toURLEncoded(gson.toJson(loginEntity)))));
	
			// A null response sends -404, which falls to the handler's default branch: login
			// screen, no toast.
			if (responseEntiy==null)
				handler.sendEmptyMessage(-404);			
			else
			{
				LoginResultEntity loginResultEntity=new LoginResultEntity();
				// The reply body is RSA-decrypted before Gson parses it.
				loginResultEntity=gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()),LoginResultEntity.class);
				// Only Result 1 counts as success; the server's tenant id replaces the one read
				// from preferences.
				if (loginResultEntity.Result ==1)
				{				
					Define.USER_CardId=loginResultEntity.getUserCardId();
					Define.USER_NAME=loginResultEntity.getUserName();
					Define.TenantId = loginResultEntity.getTenantId();
					Define.USER_PASSSWORD=userPwd;
					
			        handler.sendEmptyMessage(0);
				}
				else
					handler.sendEmptyMessage(-404);
			}	
		}
		catch (Exception ex) {
			// Exceptions send 404, so the user sees the network-error toast before the login
			// screen.
			handler.sendEmptyMessage(404);
		}
	}

}
