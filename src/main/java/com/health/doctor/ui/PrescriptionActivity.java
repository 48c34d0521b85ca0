/*
 * Shows the user's prescriptions and sends status updates for them. onCreate wires a
 * PullToRefreshListView with pulling disabled and starts BackgroundInfo. BackgroundInfo loads the
 * list for Define.USER_CardId and posts message 9 so generalHandler binds it on the main thread.
 * Messages 1 to 3 carry a status update, which the handler passes to SendPost; its reply is
 * reported back as message 0, -1, -2 or 404. Back presses are sent to HomeActivity's handler
 * instead of closing this screen.
 */
package com.health.doctor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.adapter.PrescriptionAdapter;
import com.health.doctor.entity.LstPrescriptionEntity;
import com.health.doctor.entity.PrescriptionEntity;
import com.health.doctor.entity.PrescriptionStatusSetEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.PrescriptionService;
import com.health.doctor.services.PrescriptionStatusSetService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.health.doctor.tool.ISafeActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class PrescriptionActivity extends BaseActivity implements ISafeActivity {
	private PrescriptionAdapter prescriptionAdapter;
	private static PullToRefreshListView refresh_list;
	private ListView listView;
	private String userID;
	private LstPrescriptionEntity lstPrescriptionEntity;
	private List<PrescriptionEntity> lstPrescriptionEntities = new ArrayList<PrescriptionEntity>();
	/**
	 * Static handle set in onCreate; the background methods use it to reach generalHandler.
	 */
	public static PrescriptionActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prescription);
		// Assigned before BackgroundInfo starts, since that method posts through instance.
		instance = this;
		prescriptionAdapter = new PrescriptionAdapter(this);
		MyApplication.getInstance().addActivity(this);
		findViewById();
		initView();
		BackgroundInfo();
	}

	@RestService
	PrescriptionService prescriptionService;

	@Background
	void BackgroundInfo() {
		try {
			new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			String usercardid = Define.USER_CardId;

			prescriptionService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<LstPrescriptionEntity> responseEntiy = prescriptionService.getGetPrescription(usercardid);
			if (responseEntiy != null) {
				lstPrescriptionEntity = responseEntiy.getBody();
				// Replaced with the server's list, which may be null; handler code 9 checks for
				// both null and empty.
				lstPrescriptionEntities = lstPrescriptionEntity.getLst();
				// Sent even when the list is empty; the handler decides whether to bind it.
				instance.generalHandler.sendEmptyMessage(9);
			}
		} catch (Exception e) {
			instance.generalHandler.sendEmptyMessage(404);
		}
	}

	/**
	 * Runs on the main thread. Codes 0/-1/-2/404 show toasts, 9 binds the list, and 1 to 3 start a
	 * status post.
	 */
	public Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(instance, "提交成功!", 2000).show();
				break;
			case -1:
				Toast.makeText(instance, "提交异常!", 2000).show();
				break;
			case -2:
				Toast.makeText(instance, "提交失败!", 2000).show();
				break;
			case 404:
				Toast.makeText(instance, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			case 9:
				if (lstPrescriptionEntities != null && lstPrescriptionEntities.size() > 0) {
					prescriptionAdapter.setData(lstPrescriptionEntities);
					listView.setAdapter(prescriptionAdapter);
				}
				break;
			case 1:
				// arg1 == 1 skips the post. Otherwise obj holds [week, prescriptionId], what
				// becomes the feel status and arg2 the finish status. For example, what=2, arg2=1,
				// obj=[3, 57] calls SendPost(57, 3, "2", "1").
				if (msg.arg1 != 1) {
					@SuppressWarnings("unchecked")
					List<Integer> lst = (List<Integer>) msg.obj;
					SendPost(lst.get(1), lst.get(0), msg.what + "", msg.arg2 + "");
				}
				break;
			case 2:
				if (msg.arg1 != 1) {
					@SuppressWarnings("unchecked")
					List<Integer> lst = (List<Integer>) msg.obj;
					SendPost(lst.get(1), lst.get(0), msg.what + "", msg.arg2 + "");
				}
				break;
			case 3:
				if (msg.arg1 != 1) {
					@SuppressWarnings("unchecked")
					List<Integer> lst = (List<Integer>) msg.obj;
					SendPost(lst.get(1), lst.get(0), msg.what + "", msg.arg2 + "");
				}
				break;
			}
		}
	};

	private void initView() {

	}

	private void findViewById() {
		refresh_list = (PullToRefreshListView) findViewById(R.id.prescription_list);
		// Pull-to-refresh is turned off; listView is the inner ListView that receives the adapter.
		refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = refresh_list.getRefreshableView();
	}

	@Override
	public void init() {

	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity is not finished here. HomeActivity gets a message
		// with what 1 and obj "back", and HomeActivity.instance must already be set.
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = "back";
		HomeActivity.instance.generalHandler.sendMessage(msg);
	}

	@RestService
	PrescriptionStatusSetService prescriptionStatusSetService;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Background
	void SendPost(int finishId, int weeks, String feel, String finish) {
		PrescriptionStatusSetEntity prescriptionStatusSetEntity = new PrescriptionStatusSetEntity();
		prescriptionStatusSetEntity.setFeelStatus(feel);
		prescriptionStatusSetEntity.setPrescriptionId(finishId);
		prescriptionStatusSetEntity.setWeek(weeks);
		prescriptionStatusSetEntity.setFinishStatus(finish);
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

			prescriptionStatusSetService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<Integer> responseEntiy = prescriptionStatusSetService.getPrescriptionStatusSet(URLDecoder.decode(Common.toURLEncoded(gson.toJson(prescriptionStatusSetEntity))));
			if (responseEntiy != null) {
				if (responseEntiy.getBody() == 1) {
					// Success is reported as 0 because 1 in this handler starts a status post.
					instance.generalHandler.sendEmptyMessage(0);
				} else if (responseEntiy.getBody() == -1) {
					instance.generalHandler.sendEmptyMessage(-1);
				} else {
					instance.generalHandler.sendEmptyMessage(-2);
				}
			}
		} catch (Exception e) {
			// Any failure, including network and unboxing errors, shows the timeout toast.
			instance.generalHandler.sendEmptyMessage(404);
		}
	}

	@Override
	public void refresh(Object... param) {

	}
}
