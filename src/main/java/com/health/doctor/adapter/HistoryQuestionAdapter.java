/*
 * Lists past questions with their time, answered state and question text, plus the reply once one
 * exists. Tapping the reply posts a Message with what 10 and the whole entry to the generalHandler
 * of the current PoseQuestionActivity instance. setData must supply the list before the adapter is
 * used, since the list starts null.
 */
package com.health.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.entity.QuestionEntity;
import com.health.doctor.ui.PoseQuestionActivity;

import java.util.List;

public class HistoryQuestionAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<QuestionEntity> list = null;
	private Context context;

	public HistoryQuestionAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	public void setData(List<QuestionEntity> lst) {
		this.list = lst;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.list_historyquestion, null);
		}
		View hislist_view = convertView.findViewById(R.id.hislist_view);
		TextView hislist_time = (TextView) convertView.findViewById(R.id.hislist_time);
		TextView hislist_state = (TextView) convertView.findViewById(R.id.hislist_state);
		TextView hislist_question = (TextView) convertView.findViewById(R.id.hislist_question);
		TextView hislist_content = (TextView) convertView.findViewById(R.id.hislist_content);
		// Each bind creates a new listener that carries this row's position, replacing the one on
		// a recycled row.
		MyListener myListener = new MyListener(position);
		hislist_time.setText(list.get(position).getQuestionTime());
		// Status "2" counts as answered; every other value is shown as unanswered.
		if (list.get(position).getQuestionStatus().equals("2")) {
			hislist_state.setText("已回答");
			hislist_state.setTextColor(Color.RED);
			hislist_content.setVisibility(View.VISIBLE);
			// The reply reads as answerName, a colon and a space, then answerContent; a name "A"
			// with content "x" gives "A: x".
			hislist_content.setText(list.get(position).getAnswerName() + ": "
					+ list.get(position).getAnswerContent());
		}else {
			hislist_state.setText("未回答");
			hislist_state.setTextColor(Color.BLACK);
			// Unanswered rows hide the reply view, so its click listener can only fire on answered
			// rows; the placeholder text is set anyway.
			hislist_content.setVisibility(View.GONE);
			hislist_content.setText("指导内容暂无...");
		}
		hislist_question.setText(list.get(position).getQuestionContent());
		hislist_content.setOnClickListener(myListener);
		return convertView;
	}

	private class MyListener implements View.OnClickListener {
		int mPosition;

		public MyListener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			Message msg = Message.obtain();
			// Only the reply view is registered with this listener, so the default branch does
			// nothing.
			switch (v.getId()) {
			
			case R.id.hislist_content:
				msg.what = 10;
				msg.obj = list.get(mPosition);
				PoseQuestionActivity.instance.generalHandler.sendMessage(msg);
				break;
			
			default:
				break;
			}
		}

	}

}
