/*
 * Shows the current user's prescriptions in a list. onCreate builds the adapter and views, then
 * starts BackgroundInfo, which fetches the prescription list over REST on a worker thread. It
 * keeps, in reverse order, the entries whose week has been reached, then posts 9 to
 * generalHandler, or 404 if anything throws. The main thread either binds the list or shows a
 * timeout toast. lstPrescriptionEntities is written by the worker thread, and the handler reads it
 * only when message 9 arrives.
 */
package com.health.doctor.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.health.doctor.tool.Common;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.adapter.MessageAdapter;
import com.health.doctor.entity.LstPrescriptionEntity;
import com.health.doctor.entity.PrescriptionEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.PrescriptionService;
import com.health.doctor.tool.Define;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {

	private ImageView message_back;
	
	private MyMessageActivity instance;
	
	private  PullToRefreshListView refresh_list;
	
	@RestService
	PrescriptionService prescriptionService;
	
	private  LstPrescriptionEntity  lstPrescriptionEntity;
	
	/**
	 * Appended to by BackgroundInfo on the worker thread and handed to the adapter by the handler.
	 * Nothing here clears it.
	 */
	private List<PrescriptionEntity>  lstPrescriptionEntities=new ArrayList<PrescriptionEntity>();
	
	private MessageAdapter messageAdapter;
	
	private ListView  listView;
	
	//回调显示数据
	@SuppressLint("HandlerLeak")
	public Handler generalHandler = new Handler() {
		// Runs on the main thread. 9 means the filtered list is ready, and 404 means the
		// background request threw.
		public void handleMessage(Message msg) {
			switch (msg.what) {			
			case 9:
				// With no kept entries, no adapter is set, so the list stays empty and no message
				// is shown.
				if (lstPrescriptionEntities.size() > 0) {
					//适配器
					messageAdapter.setData(lstPrescriptionEntities);
					listView.setAdapter(messageAdapter);
				}
				break;
			case 404:
				Toast.makeText(instance, "请求超时!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymessage);
		instance = this;
		
		// Created before BackgroundInfo starts so the handler can call setData on it when message
		// 9 arrives.
		messageAdapter=new MessageAdapter(instance);
		
		// Must run before initView, which puts a listener on the view this call looks up.
		findViewById();
		initView();
		
		BackgroundInfo();
	}

	private void initView() 
	{
		
		message_back.setOnClickListener(this);
		
		refresh_list = (PullToRefreshListView) findViewById(R.id.message_list);
		//不启用上下加载更新
		refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
		
		
		// The inner ListView is where the handler attaches the adapter.
		listView=refresh_list.getRefreshableView();
		
	}

	private void findViewById() 
	{
		
		message_back=(ImageView) findViewById(R.id.message_back);
		
		
		
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.message_back:
			instance.finish();
			break;
		default:
			break;
		}
	}
	
	/*
	 * 后台服务请求
	 */
	@Background
	void BackgroundInfo()
	{
		try
		{
			//json转换
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
				
			String userIdString=Define.USER_CardId;
					
			// The root URL is set before each request, so the service always targets
			// InnerContacts.REST_SERVICE_PATH.
			prescriptionService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			
			ResponseEntity<LstPrescriptionEntity> responseEntiy = prescriptionService.getGetPrescription(userIdString);
			if (responseEntiy != null) 
			{
				lstPrescriptionEntity=responseEntiy.getBody();
				
				List<PrescriptionEntity> temp=lstPrescriptionEntity.getLst();
								
				
				Date date=new Date();
				// Today as 1 for Monday through 7 for Sunday. An entry is kept when its
				// getCurrentWeek() is at most that value.
				int wk=Common.getWeekDay();
				
				//倒序加入当前星期已到的处方
				for (int i = temp.size()-1; i >=0; i--) 
				{
					// Walking from the last index down reverses the server order. For example,
					// entries with weeks 1, 3 and 5 on a day where wk is 4 yield the list [3, 1].
					if(wk>=temp.get(i).getCurrentWeek())
					{
						lstPrescriptionEntities.add(temp.get(i));
					}
				}
				// Views must not be touched on this worker thread, so the result reaches the UI
				// through the handler.
				instance.generalHandler.sendEmptyMessage(9);
			}
		}catch (Exception e)
		{
			// Any failure, whether network, parsing or a null body, is reported the same way, as
			// 404.
			instance.generalHandler.sendEmptyMessage(404);
		}
	}
	
}
