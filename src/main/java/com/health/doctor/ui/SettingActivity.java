/*
 * Settings screen with one click handler that opens the change-password or about screen, closes
 * this screen, or logs the user out.
 */
package com.health.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.health.doctor.tool.Define;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

	private SettingActivity instance;
	
	/** 返回 **/
	private ImageView set_back;
	/** 退出 **/
	private View set_exit;
	/** 修改密码 **/
	private View set_xgmima;
	/** 关于 **/
	private View set_guanyu;
	
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		instance=this;
		
		findViewById();
		initView();
	}
	private void initView() {
		set_back.setOnClickListener(this);
		set_exit.setOnClickListener(this);
		set_xgmima.setOnClickListener(this);
		set_guanyu.setOnClickListener(this);
	}
	private void findViewById() {
		set_back = (ImageView) findViewById(R.id.set_back);
		set_exit = (View) findViewById(R.id.set_exit);
		set_xgmima = (View) findViewById(R.id.set_xgmima);
		set_guanyu = (View) findViewById(R.id.set_guanyu);
	}

	/**
	 * This one listener serves all four views registered in initView; any other id reaches default
	 * and does nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.set_xgmima:
			intent = new Intent(instance,ModifyPwdActivity_.class);
			startActivity(intent);
			break;
		case R.id.set_guanyu:
			intent = new Intent(instance,AboutActivity_.class);
			startActivity(intent);
			break;
		case R.id.set_back:
			instance.finish();
			break;
		case R.id.set_exit:
			exit();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 清空账户信息，退出至登录页面
	 * */
	private void exit(){
		// Logging out clears the in-memory credentials in Define and the saved user name and
		// password in the userInfo preferences before the login screen is shown.
		Define.USER_CardId = "";
		Define.USER_NAME = "";
		Define.USER_PASSSWORD = "";
		
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("UserName", "");
        ed.putString("UserPwd", "");
        // commit writes synchronously, so the cleared values are stored before the login screen
        // starts.
        ed.commit();
		
        Toast.makeText(instance, "注销成功", 1000).show();
		Intent intent = new Intent(instance,LoginActivity_.class);
		startActivity(intent);
		// The intent carries no flags, so only this screen is finished here.
		instance.finish();
	}
}
