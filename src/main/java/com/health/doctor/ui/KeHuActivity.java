/*
 * Loads the doctor's patients in the background and shows a name and card id in each row; tapping
 * a row opens PatientActivity_ with that patient's fields. GetUserBackground sends the doctor's
 * card id and tenant RSA-encrypted, decrypts the reply and replaces users, and then message 1
 * builds the adapter from users on the main thread. The rows are built from users in the same
 * order, so a row's position is also its index in users, and the click listener relies on that.
 */
package com.health.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.health.doctor.entity.LstSimpleUserEntity;
import com.health.doctor.entity.QUserBaseEntity;
import com.health.doctor.entity.SimpleUserEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetUserByDoctorService;
import com.health.doctor.tool.Define;
import com.sample.rsa.RSAEncode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

/**
 * 客户: the signed-in doctor's patients.
 */
@EActivity
public class KeHuActivity extends BaseActivity {

	private ListView country_lvcountry;
	/**
	 * Starts empty and is replaced as a whole by the background task; when the reply has no list,
	 * it stays as it was.
	 */
	private List<SimpleUserEntity> users = new ArrayList<SimpleUserEntity>();

	@RestService
	GetUserByDoctorService getUserByDoctorService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kehu);
		country_lvcountry = (ListView) findViewById(R.id.country_lvcountry);
		country_lvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes users directly, because the adapter rows were built from it
				// in order.
				SimpleUserEntity user = users.get(position);
				// 0 id, 1 name, 2 mobile, 3 sex, 4 age, 5 height, 6 weight, 7 risk, as PatientActivity reads them
				String[] data = { user.getUserCardId(), user.getUserName(), user.getMobile(), user.getSex(), user.getAge(),
						user.getHeight(), user.getWeight(), user.getRiskLevel() };
				// Missing fields become empty strings, so the receiving screen gets a full array
				// of eight non-null values.
				for (int i = 0; i < data.length; i++) {
					if (data[i] == null) {
						data[i] = "";
					}
				}
				Intent intent = new Intent(KeHuActivity.this, PatientActivity_.class);
				intent.putExtra("data", data);
				startActivity(intent);
			}
		});
		GetUserBackground();
	}

	private Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Each row map uses the same keys that the SimpleAdapter binds below.
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (SimpleUserEntity user : users) {
					Map<String, String> row = new HashMap<String, String>();
					row.put("name", user.getUserName());
					row.put("id", user.getUserCardId());
					rows.add(row);
				}
				// "name" fills R.id.title and "id" fills R.id.title_id.
				country_lvcountry.setAdapter(new SimpleAdapter(KeHuActivity.this, rows, R.layout.activity_group_member_item,
						new String[] { "name", "id" }, new int[] { R.id.title, R.id.title_id }));
				break;
			case 404:
				Toast.makeText(KeHuActivity.this, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Background
	void GetUserBackground() {
		try {
			Gson gson = new Gson();
			QUserBaseEntity getData = new QUserBaseEntity();
			// The query uses the signed-in doctor's card id from Define, not a patient's.
			getData.setCardId(Define.USER_CardId);
			getData.setTenantId(Define.TenantId);
			getUserByDoctorService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			// The request body is the query's JSON, RSA-encrypted; the reply body is decoded the
			// same way before Gson parses it.
			ResponseEntity<String> responseEntiy = getUserByDoctorService.getUserByDoctorLst(RSAEncode.encryptRSA(gson.toJson(getData)));
			LstSimpleUserEntity lst = gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), LstSimpleUserEntity.class);
			if (lst.getLst() != null) {
				users = lst.getLst();
			}
			// Message 1 is sent even when no list came back, which redraws the current, possibly
			// empty, users.
			generalHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			// Any failure, including a null body or a decode error, shows the timeout toast and
			// leaves the list untouched.
			generalHandler.sendEmptyMessage(404);
		}
	}
}
