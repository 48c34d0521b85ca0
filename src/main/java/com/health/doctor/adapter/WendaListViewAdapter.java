/*
 * Shows question entities as list_wenda rows and forwards taps on a row's reply controls to
 * WenDaActivity's handler. setData supplies both the list and a mode flag. Mode 1 shows the wd_whf
 * block and its image, and any other value shows wd_yhf with the other image. getView attaches a
 * fresh MyListener holding the row position; on a tap that listener copies the entity into a
 * Question and sends it to the static WenDaActivity.instance. setData must be called before the
 * list is queried, because list starts null.
 */
package com.health.doctor.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.entity.QuestionEntity;
import com.health.doctor.ui.WenDaActivity;

import java.util.List;

public class WendaListViewAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private List<QuestionEntity> list = null;
	private LayoutInflater layoutInflater;
	/**
	 * Mode flag from setData; 1 selects the wd_whf block, and other values select the wd_yhf
	 * block.
	 */
	private int type = 1;
	// 我发布的问题内部类

	public class Question {
		public int id;
		public String time;
		public String conent;
		public String hfconent;// 回复信息
	}

	/**
	 * 构造器
	 */
	public WendaListViewAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	/*
	 * 事件数据初始化
	 */
	public void setData(List<QuestionEntity> lst, int f) {
		list = lst;
		type = f;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Built on every bind, so the listener holds the position being bound now even when the
		// view is recycled.
		MyListener myListener = new MyListener(position);
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.list_wenda, null);
		}
		TextView wenda_name = (TextView) convertView
				.findViewById(R.id.wenda_name);
		TextView wenda_time = (TextView) convertView
				.findViewById(R.id.wenda_time);
		TextView wenda_content = (TextView) convertView
				.findViewById(R.id.wenda_content);
		TextView wenda_hf = (TextView) convertView.findViewById(R.id.wenda_hf);
		TextView wenda_hfcontent = (TextView) convertView
				.findViewById(R.id.wenda_hfcontent);
		LinearLayout wd_whf = (LinearLayout) convertView
				.findViewById(R.id.wd_whf);
		LinearLayout wd_yhf = (LinearLayout) convertView
				.findViewById(R.id.wd_yhf);
		ImageView wenda_hftype = (ImageView) convertView
				.findViewById(R.id.wenda_hftype);
		TextView view1 = (TextView) convertView.findViewById(R.id.wenda_detail);
		if (type == 1) {
			wd_whf.setVisibility(View.VISIBLE);
			wd_yhf.setVisibility(View.GONE);
			wenda_hftype.setBackgroundResource(R.drawable.wenda_list_img);
		} else {
			wd_whf.setVisibility(View.GONE);
			wd_yhf.setVisibility(View.VISIBLE);
			wenda_hftype.setBackgroundResource(R.drawable.wenda_lstyhf_img);
		}
		// Prefixes the asker's name with a "from" label.
		wenda_name.setText("来自" + list.get(position).getQuestionName());
		wenda_time.setText(list.get(position).getQuestionTime());
		wenda_content.setText(list.get(position).getQuestionContent());
		wenda_hfcontent.setText(list.get(position).getAnswerContent());

		wenda_hf.setOnClickListener(myListener);
		wd_yhf.setOnClickListener(myListener);
		return convertView;
	}

	private class MyListener implements View.OnClickListener {
		int mPosition;

		public MyListener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			Message message = android.os.Message.obtain();
			Question question = new Question();
			// Copies the entity's fields at tap time, so the handler gets the current values for
			// mPosition.
			question.id = list.get(mPosition).getQuestionId();
			question.time = list.get(mPosition).getQuestionTime();
			question.conent = list.get(mPosition).getQuestionContent();
			question.hfconent = list.get(mPosition).getAnswerContent();
			// wenda_hf sends what 1 and wd_yhf sends what 2, both with the Question; any other
			// view sends nothing.
			switch (v.getId()) {
			case R.id.wenda_hf:// 未回复按钮
				message.what = 1;
				message.obj = question;
				WenDaActivity.instance.handler.sendMessage(message);
				break;
			case R.id.wd_yhf:// 已回复按钮
				message.what = 2;
				message.obj = question;
				WenDaActivity.instance.handler.sendMessage(message);
				break;
			default:
				break;
			}
		}
	}

}
