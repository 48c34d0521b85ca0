/*
 * Shows a doctor's profile as read-only text. onCreate binds the views, registers click handlers,
 * and starts a background fetch keyed by Define.USER_CardId, which is RSA-encrypted. The
 * RSA-decoded JSON reply is parsed into a DoctorEntity, and the views are filled on the UI thread.
 * The back button finishes the screen.
 */
package com.health.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.DoctorEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetDoctorService;
import com.health.doctor.tool.Define;
import com.sample.rsa.RSAEncode;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class MyDoctorActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Set in onCreate and used as the toast context and for finishing the screen.
	 */
	private MyDoctorActivity instance;
	private ImageView mydoctor_back;
	private TextView mydoctor_name,mydoctor_danwei,mydoctor_zhiwei,mydoctor_jianjie,mydoctor_shanchang,mydoctor_mobile;
	private ImageView mydoctor_image;
	
	@RestService
	GetDoctorService getDoctorService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydoctor);
		
		instance = this;
		findViewById();
		initView();
		starttask();
	}
	
	/**
	 * A failure, a bad reply or a parse error among them, is toasted; the fields keep whatever
	 * the layout shows.
	 */
	@Background
	void starttask(){
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
			getDoctorService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// Unlike MyCardActivity, only the encrypted card id is sent here, not a JSON object.
			ResponseEntity<String> responseEntiy = getDoctorService.getDoctorEntity(RSAEncode.encryptRSA(Define.USER_CardId));
			// A null response does nothing, with no toast.
			if (responseEntiy != null) {
				final DoctorEntity doctorEntity = gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), DoctorEntity.class);
				// views are set on the main thread
				runOnUiThread(new Runnable() { public void run() {
				// Fields are filled only when the id is non-null and non-empty. An empty name
				// falls back to "医师" plus the id, so id "12" shows "医师12". An empty description or
				// speciality shows "无", and an empty unit, level or phone keeps the layout text.
				if (doctorEntity.getDoctorId()!=null && !"".equals(doctorEntity.getDoctorId())) {
					if (!"".equals(doctorEntity.getDoctorName())) {
						mydoctor_name.setText(doctorEntity.getDoctorName());
					}else {
						mydoctor_name.setText("医师"+doctorEntity.getDoctorId());
					}
					if (!"".equals(doctorEntity.getDoctorUnit())) {
						mydoctor_danwei.setText("单位: "+doctorEntity.getDoctorUnit());
					}
					if (!"".equals(doctorEntity.getDoctorLevel())) {
						mydoctor_zhiwei.setText("职称: "+doctorEntity.getDoctorLevel());
					}
					if (!"".equals(doctorEntity.getDoctorDescription())) {
						mydoctor_jianjie.setText(doctorEntity.getDoctorDescription());
					}else {
						mydoctor_jianjie.setText("无");
					}
					if (!"".equals(doctorEntity.getDoctorDomain())) {
						mydoctor_shanchang.setText(doctorEntity.getDoctorDomain());
					}else {
						mydoctor_shanchang.setText("无");
					}
					if (!"".equals(doctorEntity.getDoctorTel())) {
						mydoctor_mobile.setText(doctorEntity.getDoctorTel());
					}
				}
				}});
			}
		} catch (Exception e) {
			// The catch runs on the background thread, so the toast is posted to the UI thread.
			runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(instance, "请求超时!", Toast.LENGTH_SHORT).show();
			}});
		}
	}
	
	private void initView() {
		mydoctor_back.setOnClickListener(this);
		mydoctor_mobile.setOnClickListener(this);
	}
	
	private void findViewById() {
		mydoctor_back=(ImageView) findViewById(R.id.mydoctor_back);
		mydoctor_name=(TextView) findViewById(R.id.mydoctor_name);
		mydoctor_image=(ImageView) findViewById(R.id.mydoctor_image);
		mydoctor_danwei=(TextView) findViewById(R.id.mydoctor_danwei);
		mydoctor_zhiwei=(TextView) findViewById(R.id.mydoctor_zhiwei);
		mydoctor_jianjie=(TextView) findViewById(R.id.mydoctor_jianjie);
		mydoctor_shanchang=(TextView) findViewById(R.id.mydoctor_shanchang);
		mydoctor_mobile=(TextView) findViewById(R.id.mydoctor_mobile);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button acts; the mobile view's click reaches the default branch and does
		// nothing.
		case R.id.mydoctor_back:
			instance.finish();
			break;

		default:
			break;
		}
	}
}
