/*
 * Runs the screen where the user whose card id is in Define.USER_CardId rates a doctor or nurse,
 * with a form tab and a history tab. Taps in onClick set the role and level fields and restyle the
 * form. Submit checks the text, asks for confirmation, then starts a background call that creates
 * or modifies a complaint depending on whether complainInfoEntity has an id above zero. Each
 * background method reports back only through generalHandler, using the server's integer reply, 9
 * for a loaded list or 404 for an exception, as the message code. The handler then toasts, resets
 * the form, reloads the list, refills the form for editing or starts a delete.
 */
package com.health.doctor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.adapter.ComplainLstAdapter;
import com.health.doctor.entity.ComplainEntity;
import com.health.doctor.entity.ComplainInfoEntity;
import com.health.doctor.entity.LstComplainInfoEntity;
import com.health.doctor.entity.ModifyComplainEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.ComplainDoctorService;
import com.health.doctor.services.DeleteComplainService;
import com.health.doctor.services.GetComplainLstService;
import com.health.doctor.services.ModifyComplainService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

//评价界面
@EActivity
public class CommentActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Set in onCreate and used as the context for every toast in this class, including those shown
	 * from the handler.
	 */
	public static CommentActivity instance = null;	
	private ImageView pingjia_back;
	private TextView  pingjia_pjbtn;
	private TextView  pingjia_lsbtn;
	private TextView  pingjia_ys;
	private TextView  pingjia_hs;
	private TextView  pingjia_pjdx;
	private ImageView pingjia_hp;
	private ImageView pingjia_zp;
	private ImageView pingjia_cp;
	private TextView  pingjia_hptext;
	private TextView  pingjia_zptext;
	private TextView  pingjia_cptext;
	private TextView  pingjia_tijiao;
	/**
	 * Container of the complaint form; it and pingjia_list are switched so that only one of the
	 * two shows.
	 */
	private View pingjia_View;
	private EditText  pingjia_content;
	/**
	 * History list. Pull-to-refresh is turned off in findViewById, so new data comes only through
	 * GetComplainLstBackground.
	 */
	private static PullToRefreshListView pingjia_list;
	/**
	 * The plain ListView inside pingjia_list; the adapter is attached to this, not to the wrapper.
	 */
	private ListView listView;
	
	/**
	 * REST clients injected by AndroidAnnotations; each background method sets the root URL from
	 * InnerContacts.REST_SERVICE_PATH before calling its service.
	 */
	@RestService
	GetComplainLstService getComplainLstService;
	@RestService
	ComplainDoctorService complainDoctorService;
	@RestService
	ModifyComplainService modifyComplainService;
	@RestService
	DeleteComplainService deleteComplainService;
	
	private ComplainLstAdapter complainLstAdapter;
	/**
	 * Holds the last list reply; complainInfoEntities is pointed at its list, which handler case 9
	 * gives to the adapter.
	 */
	private LstComplainInfoEntity lstComplainInfoEntity=new LstComplainInfoEntity();
	private List<ComplainInfoEntity> complainInfoEntities=new ArrayList<ComplainInfoEntity>();
	/**
	 * The complaint shown in the form. An id above zero means a stored complaint is being edited:
	 * the role buttons are hidden and ignore taps, and submit modifies instead of creating.
	 */
	private ComplainInfoEntity complainInfoEntity=new ComplainInfoEntity();
	
	/**
	 * The chosen role and level, set by a tap or InitCommentView. Role "1" is doctor and "0" is
	 * nurse. Levels "1", "2" and "3" follow the 好评, 中评 and 差评 buttons.
	 */
	private String whoString="1";
	private String levelString="1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById looks up the widgets, and that must run
		// before initView attaches listeners to the fields it fills.
		setContentView(R.layout.activity_comment);
		instance = this;
		
		// Made once here; handler case 9 hands it each newly loaded list.
		complainLstAdapter=new ComplainLstAdapter(this);
		//显示控件
		findViewById();
		// Sets listeners and shows the form with the list hidden. The role and level shown come
		// from the layout, as do the defaults of whoString and levelString.
		initView();
	}
	
	private void initView()
	{
		//设置监听
		pingjia_back.setOnClickListener(this);
		pingjia_pjbtn.setOnClickListener(this);
		pingjia_lsbtn.setOnClickListener(this);
		pingjia_ys.setOnClickListener(this);
		pingjia_hs.setOnClickListener(this);
		pingjia_hp.setOnClickListener(this);
		pingjia_zp.setOnClickListener(this);
		pingjia_cp.setOnClickListener(this);
		pingjia_tijiao.setOnClickListener(this);
		
		//设置控件状态
		pingjia_list.setVisibility(View.GONE);
		pingjia_View.setVisibility(View.VISIBLE);
	}
	
	private void findViewById()
	{	
		//Top
		pingjia_back = (ImageView)this.findViewById(R.id.pingjia_back);
		pingjia_pjbtn = (TextView)this.findViewById(R.id.pingjia_pjbtn);
		pingjia_lsbtn = (TextView)this.findViewById(R.id.pingjia_lsbtn);
		pingjia_ys = (TextView)this.findViewById(R.id.pingjia_ys);
		pingjia_pjdx = (TextView)this.findViewById(R.id.pingjia_pjdx);
		pingjia_hs = (TextView)this.findViewById(R.id.pingjia_hs);
		pingjia_hp = (ImageView)this.findViewById(R.id.pingjia_hp);
		pingjia_hptext = (TextView)this.findViewById(R.id.pingjia_hptext);
		pingjia_zp = (ImageView)this.findViewById(R.id.pingjia_zp);
		pingjia_zptext = (TextView)this.findViewById(R.id.pingjia_zptext);
		pingjia_cp  = (ImageView)this.findViewById(R.id.pingjia_cp);
		pingjia_cptext = (TextView)this.findViewById(R.id.pingjia_cptext);
		pingjia_tijiao =(TextView)this.findViewById(R.id.pingjia_tijiao);
		pingjia_View = (View)this.findViewById(R.id.pingjia_View);
		pingjia_content = (EditText)this.findViewById(R.id.pingjia_content);
		pingjia_list = (PullToRefreshListView)this.findViewById(R.id.pingjia_list);
		//不可刷新
		pingjia_list.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = pingjia_list.getRefreshableView();
	}

	@Override
	public void onClick(View v) {
		// setCompoundDrawables draws a drawable inside its own bounds, so the tab underline is
		// given its natural size before either tab uses it.
		Drawable drawable= getResources().getDrawable(R.drawable.title_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (v.getId()) {
		case R.id.pingjia_back:
			finish();
			break;
		case R.id.pingjia_pjbtn:
			// The active tab is made unclickable, so tapping it again does nothing until the other
			// tab is chosen.
			pingjia_pjbtn.setClickable(false);
			pingjia_lsbtn.setClickable(true);
			pingjia_pjbtn.setCompoundDrawables(null, null, null, drawable);
			pingjia_lsbtn.setCompoundDrawables(null, null, null, null);
			pingjia_pjbtn.setTextColor(getResources().getColor(R.color.blue_text));
			pingjia_lsbtn.setTextColor(getResources().getColor(R.color.gray));
			pingjia_View.setVisibility(View.VISIBLE);
			pingjia_list.setVisibility(View.GONE);
			
			// Resets the form to a new complaint: doctor, good and empty text.
			complainInfoEntity=new ComplainInfoEntity();
			InitCommentView("1","1","");
			break;
		case R.id.pingjia_lsbtn:
			pingjia_pjbtn.setClickable(true);
			pingjia_lsbtn.setClickable(false);
			pingjia_pjbtn.setCompoundDrawables(null, null, null, null);
			pingjia_lsbtn.setCompoundDrawables(null, null, null, drawable);
			pingjia_pjbtn.setTextColor(getResources().getColor(R.color.gray));
			pingjia_lsbtn.setTextColor(getResources().getColor(R.color.blue_text));
			pingjia_View.setVisibility(View.GONE);
			pingjia_list.setVisibility(View.VISIBLE);
			// Opening history always starts a fresh load; the rows appear only once handler case 9
			// arrives.
			GetComplainLstBackground();
			break;
		case R.id.pingjia_ys: //评价医生
			// The role can change only on a new complaint; while editing, the stored role stays.
			if (complainInfoEntity.getComplainId()<=0) {
				whoString="1";
				pingjia_ys.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_circle));
				pingjia_ys.setTextColor(getResources().getColor(R.color.blue));
				pingjia_hs.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_circle_off));
				pingjia_hs.setTextColor(getResources().getColor(R.color.gray));
			}
			break;
		case R.id.pingjia_hs: //评价护士
			if (complainInfoEntity.getComplainId()<=0) {
				whoString="0";
				pingjia_hs.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_circle));
				pingjia_hs.setTextColor(getResources().getColor(R.color.blue));
				pingjia_ys.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_circle_off));
				pingjia_ys.setTextColor(getResources().getColor(R.color.gray));
			}
			break;
		case R.id.pingjia_hp: //评价好评
			// These three level branches match the level branches of InitCommentView, so a change
			// to colours or drawables here should be made there as well.
			levelString="1";
			pingjia_hptext.setTextColor(getResources().getColor(R.color.red));
			pingjia_zptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_cptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_hp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_one));
			pingjia_zp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			pingjia_cp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			break;
		case R.id.pingjia_zp: //评价中评
			levelString="2";
			pingjia_hptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_zptext.setTextColor(getResources().getColor(R.color.yellow));
			pingjia_cptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_hp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			pingjia_zp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_two));
			pingjia_cp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			break;
		case R.id.pingjia_cp: //评价差评
			levelString="3";
			pingjia_hptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_zptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_cptext.setTextColor(getResources().getColor(R.color.gray_text));
			pingjia_hp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			pingjia_zp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			pingjia_cp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_three));
			break;
		case R.id.pingjia_tijiao:
			//提交评价
			String textString="确认提交评价?";
			// The dialog text follows edit mode, but the choice between modify and create is made
			// again when the button is pressed.
			if (complainInfoEntity.getComplainId()>0) {
				textString="确认修改评价?";
			}
			// Empty text and text under 10 characters are turned away with a toast before any
			// dialog; a two-character entry fails the second check, while exactly ten characters
			// pass.
			if (pingjia_content.getText().toString().equals("")) {
				Toast.makeText(instance, "请添加评价内容!", 2000).show();
			}else{
				if (pingjia_content.getText().toString().length()<10) {
					Toast.makeText(instance, "评价内容过于简短,请补充!", 2000).show();
				}else{
					new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).setTitle("提示框")//设置对话框标题  
					.setMessage(textString)//设置显示的内容 
					.setPositiveButton("确认",new DialogInterface.OnClickListener() {//添加确定按钮 
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// complainInfoEntity is checked again at confirmation, so the call
							// chosen follows its state at that moment.
							if (complainInfoEntity.getComplainId()>0) {
								ModifyBackground();
							}else {
								BackgroundInfo();
							}
						}
					}).setNegativeButton("取消",null).show();
				}
				
			}
			break;
		default:
			break;
        }
	}
	

    //Handler
  	public Handler  generalHandler =new Handler()
  	{
  		public void handleMessage(Message msg) 
  		{
  			switch (msg.what) {
  			case 1:
  				// Any reply of 1 takes this path, whether it came from create, modify or delete.
  				Toast.makeText(instance, "提交成功!", Toast.LENGTH_LONG).show();
  				// The form goes back to making a new complaint. The list reload picks up the change.
  				complainInfoEntity=new ComplainInfoEntity();
  				InitCommentView("1","1","");
  				GetComplainLstBackground();
  				break;
			case 2:
				// The field is replaced before InitCommentView runs, because that method reads the
				// id and object from it to pick the edit or new layout.
				complainInfoEntity=(ComplainInfoEntity)msg.obj;
				
				// Only the tab backgrounds change here; the underline and clickability set in
				// onClick stay as they were.
				pingjia_pjbtn.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.color.graywhite));
				pingjia_lsbtn.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.color.white));
				
				pingjia_View.setVisibility(View.VISIBLE);
				pingjia_list.setVisibility(View.GONE);
				
				// A null object leaves the form's values as they were.
				if (complainInfoEntity!=null) {
					InitCommentView(complainInfoEntity.getComplainRole(),complainInfoEntity.getComplainLevel(),complainInfoEntity.getComplainContent());
				}
				break;
			case 3:
				// msg.obj is turned into an id string and deleted in the background; a reply of 1
				// then resets the form and reloads the list through case 1.
				DeleteBackground(msg.obj.toString());
				break;
			case 9:
				
				// The adapter is given the loaded list, an empty one too.
				complainLstAdapter.setData(complainInfoEntities);
				// The adapter is attached again on each load and then told its data changed.
				listView.setAdapter(complainLstAdapter);
				complainLstAdapter.notifyDataSetChanged();
				break;
			// Codes -1 to -4 come from the server's reply to create, modify or delete; 404 is sent
			// for any exception during a call.
			case -1:
				Toast.makeText(instance, "提交异常!", 3000).show();
				break;
  			case 404:
  				Toast.makeText(instance, "请求超时!", 4000).show();
  				break;
  			case -2:
  				Toast.makeText(instance, "参数不完整!", 3000).show();
  				break;
  			case -3:
  				Toast.makeText(instance, "暂无可以评价的护士!", 3000).show();
  				break;
  			case -4:
  				Toast.makeText(instance, "暂无可以评价的医师!", 3000).show();
  				break;
  			default:
  				break;
  			}
  		}
  	};
  	
	/**
	 * Runs off the main thread through AndroidAnnotations. A null response sends no message, so
	 * the list keeps its old rows; a null body makes getLst throw, which the catch reports as 404.
	 */
	@Background
	void GetComplainLstBackground(){
  	    try {
  	    	 Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
  	    	 String userIdString= Define.USER_CardId;
  	         getComplainLstService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
  	         ResponseEntity<LstComplainInfoEntity> responseEntiy = getComplainLstService.getComplainLst(userIdString);
  			 if (responseEntiy!=null) {
  				 lstComplainInfoEntity=responseEntiy.getBody();
  				 complainInfoEntities=lstComplainInfoEntity.getLst();
  				 generalHandler.sendEmptyMessage(9);
  			}   
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
    }
	
	/**
	 * Sets the role and level fields and their highlights from string codes, then the text. A role
	 * other than "0" or "1", or a level other than "1", "2" or "3", leaves that field and its
	 * highlight unchanged. For example ("0","2",text) selects nurse and the middle level.
	 */
	private void InitCommentView(String who,String level,String content)
	{
		// For a stored complaint the target's name is shown and the role buttons are hidden, since
		// the role cannot change while editing.
		if (complainInfoEntity.getComplainId()>0) {
			pingjia_pjdx.setText("评价对象: "+complainInfoEntity.getComplainObject());
			pingjia_ys.setVisibility(View.GONE);
			pingjia_hs.setVisibility(View.GONE);
		}else{
			pingjia_pjdx.setText("评价对象:");
			pingjia_ys.setVisibility(View.VISIBLE);
			pingjia_hs.setVisibility(View.VISIBLE);
		}
		if (who.equals("0")) { //评价护士
			whoString="0";
			pingjia_hs.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_circle));
			pingjia_hs.setTextColor(getResources().getColor(R.color.blue));
			pingjia_ys.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_circle_off));
			pingjia_ys.setTextColor(getResources().getColor(R.color.gray));
		}else if (who.equals("1")) {
			whoString="1";
			pingjia_ys.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_circle));
			pingjia_ys.setTextColor(getResources().getColor(R.color.blue));
			pingjia_hs.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_circle_off));
			pingjia_hs.setTextColor(getResources().getColor(R.color.gray));
		}
		if (level.equals("1")) { //评价好评
			levelString="1";
			pingjia_hptext.setTextColor(getResources().getColor(R.color.red));
			pingjia_zptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_cptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_hp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_one));
			pingjia_zp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			pingjia_cp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
		}else if (level.equals("2")) { //评价中评
			levelString="2";
			pingjia_hptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_zptext.setTextColor(getResources().getColor(R.color.yellow));
			pingjia_cptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_hp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			pingjia_zp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_two));
			pingjia_cp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
		}else if (level.equals("3")) { //评价差评
			levelString="3";
			pingjia_hptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_zptext.setTextColor(getResources().getColor(R.color.gray));
			pingjia_cptext.setTextColor(getResources().getColor(R.color.gray_text));
			pingjia_hp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			pingjia_zp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_off));
			pingjia_cp.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.comment_three));
		}
		pingjia_content.setText(content);
	}
	
	/**
	 * Creates a complaint from whoString, levelString and the field text. The server's integer
	 * reply becomes the handler code, for example 1 for success or -4 when there is no doctor to
	 * rate.
	 */
	@Background
	void BackgroundInfo(){
  	    ComplainEntity complainEntity=new ComplainEntity();
  	    complainEntity.setUserCardId(Define.USER_CardId);
  	    complainEntity.setComplainRole(whoString);
  	    complainEntity.setComplainContent(pingjia_content.getText().toString());
  	    complainEntity.setComplainLevel(levelString);
  	    try {
  	    	Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
  	        complainDoctorService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
  	        String s=gson.toJson(complainEntity);
  	        s = Common.toURLEncoded(s);
  	        ResponseEntity<Integer> responseEntiy = complainDoctorService.getComplainEntity(URLDecoder.decode(s));
			if (responseEntiy!=null) {
				// Unboxing a null body throws, and the catch turns that into 404.
				int result=responseEntiy.getBody();
				generalHandler.sendEmptyMessage(result);
			}   
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
    }    
	
	/**
	 * Sends only id, level and text; the role is left out of a modification, in line with the role
	 * buttons being hidden in edit mode.
	 */
	@Background
	void ModifyBackground(){
  	    ModifyComplainEntity modifyComplainEntity=new ModifyComplainEntity();
  	    modifyComplainEntity.setComplainId(complainInfoEntity.getComplainId());
  	    modifyComplainEntity.setComplainContent(pingjia_content.getText().toString());
  	    modifyComplainEntity.setComplainLevel(levelString);
  	    try {
  	    	Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
  	    	modifyComplainService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
  	        String s=gson.toJson(modifyComplainEntity);
  	        s = Common.toURLEncoded(s);
  	        ResponseEntity<Integer> responseEntiy = modifyComplainService.getModifyComplain(URLDecoder.decode(s));
			if (responseEntiy!=null) {
				int result=responseEntiy.getBody();
				generalHandler.sendEmptyMessage(result);
			}   
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
    }    
	
	/**
	 * Deletes by the id string handed over from handler case 3 and reports the server reply the
	 * same way, so a success reuses case 1.
	 */
	@Background
	void DeleteBackground(String ComplainId){
  	    try {
  	    	Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
  	        deleteComplainService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
  	        ResponseEntity<Integer> responseEntiy = deleteComplainService.getDeleteComplain(ComplainId);
			if (responseEntiy!=null) {
				int result=responseEntiy.getBody();
				generalHandler.sendEmptyMessage(result);
			}   
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		}
    }    
	
	 @Override
	 public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
}
