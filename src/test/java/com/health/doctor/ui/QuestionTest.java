/*
 * Drives the doctor's question screens in Robolectric against the stub server: the question list
 * with its unanswered and answered tabs, date search and clear, answering from the detail screen,
 * asking one's own doctor with the history, and the doctor's card. Each test signs in first
 * through signedIn(). Lists load in background work, so rows() and questions() read whatever the
 * adapter holds at that moment, and shows() polls through waitFor until the expected texts appear.
 * The expected texts are the ones the stub server returns for the signed-in doctor.
 */
package com.health.doctor.ui;

import static com.health.doctor.ui.HealthRecordTest.dates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorrizo.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.entity.QuestionEntity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Questions to the doctor, answering them, asking one's own doctor, and that doctor's card. */
public class QuestionTest extends StubServerTest {

	/**
	 * Unwraps the pull-to-refresh widget to its inner ListView and returns what
	 * HealthRecordTest.dates gives for it. It returns null while no adapter is set, that is before
	 * the first load answers, so callers can keep polling.
	 */
	static ListAdapter rows(android.app.Activity activity, int pullList) {
		ListView list = ((PullToRefreshListView) activity.findViewById(pullList)).getRefreshableView();
		return list.getAdapter() == null ? null : dates(list);
	}

	/**
	 * Collects each row's QuestionEntity question text in row order. A missing adapter gives an
	 * empty list instead of failing on null, so shows() keeps waiting.
	 */
	static List<String> questions(WenDaActivity_ wenda) {
		List<String> texts = new ArrayList<>();
		ListAdapter rows = rows(wenda, R.id.wenda_list);
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			texts.add(((QuestionEntity) rows.getItem(i)).getQuestionContent());
		}
		return texts;
	}

	/** Waits until the shown list of questions equals the expected. */
	static void shows(WenDaActivity_ wenda, String... expected) throws Exception {
		waitFor(() -> questions(wenda).equals(List.of(expected)));
	}

	/**
	 * BLOOD_PRESSURE and SUGAR start on the unanswered tab and FAT on the answered one, as the
	 * first test checks.
	 */
	static final String BLOOD_PRESSURE = "最近早上血压偏高,需要调整药量吗?";
	static final String SUGAR = "运动后血糖有点低,应该怎么办?";
	static final String FAT = "体检血脂偏高,饮食上要注意什么?";

	@Test
	public void questionsAreListedByTabAndDate() throws Exception {
		signedIn();
		WenDaActivity_ wenda = Robolectric.setupActivity(WenDaActivity_.class);
		shows(wenda, BLOOD_PRESSURE, SUGAR);
		// wenda_yhf switches to the answered list and wenda_whf back to the unanswered one, as the
		// lists shown here prove.
		wenda.findViewById(R.id.wenda_yhf).performClick();
		shows(wenda, FAT);
		wenda.findViewById(R.id.wenda_whf).performClick();
		shows(wenda, BLOOD_PRESSURE, SUGAR);

		// The 已回复 reply comes after the switch back to 未回复, and after its reply: it is not shown.
		List<Runnable> requests = held(() -> {
			wenda.findViewById(R.id.wenda_yhf).performClick();
			wenda.findViewById(R.id.wenda_whf).performClick();
		});
		// runHeld joins each thread before the next one starts, so the finishing order is exact.
		// The idle below then delivers every result posted to the main looper.
		for (int i = requests.size() - 1; i >= 0; i--) {
			runHeld(requests.get(i));
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(BLOOD_PRESSURE, SUGAR), questions(wenda));

		wenda.findViewById(R.id.wendasearch).performClick();
		// Searching before a date is picked is refused with a toast.
		assertEquals("请选择提问时间!", ShadowToast.getTextOfLatestToast());
		wenda.findViewById(R.id.wenda_time).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		LocalDate twoDaysAgo = LocalDate.now().minusDays(2);
		((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(twoDaysAgo.getYear(), twoDaysAgo.getMonthValue() - 1, twoDaysAgo.getDayOfMonth());
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.format("%d年%02d月%02d日", twoDaysAgo.getYear(), twoDaysAgo.getMonthValue(), twoDaysAgo.getDayOfMonth()), text(wenda, R.id.wenda_time));
		wenda.findViewById(R.id.wendasearch).performClick();
		shows(wenda, SUGAR);
		// wenda_clear drops the date filter and brings back the full unanswered list.
		wenda.findViewById(R.id.wenda_clear).performClick();
		shows(wenda, BLOOD_PRESSURE, SUGAR);
	}

	@Test
	public void answeringMovesTheQuestionToAnswered() throws Exception {
		signedIn();
		WenDaActivity_ wenda = Robolectric.setupActivity(WenDaActivity_.class);
		shows(wenda, BLOOD_PRESSURE, SUGAR);
		ListView list = ((PullToRefreshListView) wenda.findViewById(R.id.wenda_list)).getRefreshableView();
		// getView builds a fresh row for position 0, so its reply button can be clicked without a
		// laid-out list.
		rows(wenda, R.id.wenda_list).getView(0, null, list).findViewById(R.id.wenda_hf).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric does not launch started activities, so the detail screen is built from the
		// intent the click queued.
		Intent intent = shadowOf(wenda).getNextStartedActivity();
		WendaDetailActivity_ detail = Robolectric.buildActivity(WendaDetailActivity_.class, intent).setup().get();
		assertEquals(BLOOD_PRESSURE, text(detail, R.id.wendatetail_content));
		detail.findViewById(R.id.wendadetail_btn).performClick();
		// An empty reply is refused with a toast.
		assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.wendadetail_hfcontent)).setText("早上服药前后各量一次血压并记录,下周复诊。");
		detail.findViewById(R.id.wendadetail_btn).performClick();
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
		// A successful submit finishes the detail screen.
		assertTrue(detail.isFinishing());

		wenda.findViewById(R.id.wenda_yhf).performClick();
		// The question just answered now leads the answered tab, ahead of FAT.
		shows(wenda, BLOOD_PRESSURE, FAT);
		assertEquals("早上服药前后各量一次血压并记录,下周复诊。", ((QuestionEntity) rows(wenda, R.id.wenda_list).getItem(0)).getAnswerContent());
		rows(wenda, R.id.wenda_list).getView(0, null, list).findViewById(R.id.wd_yhf).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WendaDetailActivity_ answered = Robolectric.buildActivity(WendaDetailActivity_.class, shadowOf(wenda).getNextStartedActivity()).setup().get();
		// Opened from the answered tab, the detail screen hides its submit button.
		assertEquals(View.GONE, answered.findViewById(R.id.wendadetail_btn).getVisibility());
	}

	@Test
	public void askingOnesDoctorAndReadingPastAnswers() throws Exception {
		signedIn();
		PoseQuestionActivity_ pose = Robolectric.setupActivity(PoseQuestionActivity_.class);
		// The doctor's name loads in the background; waiting for non-empty text avoids reading the
		// field before the answer arrives.
		waitFor(() -> !text(pose, R.id.pose_name).isEmpty());
		assertEquals("李明", text(pose, R.id.pose_name));
		((EditText) pose.findViewById(R.id.pose_content)).setText("头晕");
		pose.findViewById(R.id.pose_tijiao).performClick();
		// A two-character question is refused as too short.
		assertEquals("咨询内容过于简短,请补充!", ShadowToast.getTextOfLatestToast());
		((EditText) pose.findViewById(R.id.pose_content)).setText("最近睡眠不好,白天容易头晕乏力。");
		pose.findViewById(R.id.pose_tijiao).performClick();
		// Submitting asks for confirmation first; the positive button sends the question.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));

		pose.findViewById(R.id.pose_lishi).performClick();
		ListView history = (ListView) pose.findViewById(R.id.pose_list);
		// The count of two includes the question just sent.
		waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2);
		// newest first: the new question, then the answered one
		history.getAdapter().getView(1, null, history).findViewById(R.id.hislist_content).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		HisDetailActivity detail = Robolectric.buildActivity(HisDetailActivity.class, shadowOf(pose).getNextStartedActivity()).setup().get();
		assertEquals("夜间偶有心悸,需要做什么检查?", text(detail, R.id.hisdetail_wenti));
		assertEquals("李明: 建议做24小时动态心电图。", text(detail, R.id.hisdetail_huifu));
		// The reply time is a fixed string, while the question time is matched only by its date
		// prefix, three days before today.
		assertEquals("2026-01-01 18:00:00", text(detail, R.id.hisdetail_hftime));
		assertTrue(text(detail, R.id.hisdetail_twtime).startsWith(LocalDate.now().minusDays(3).toString()));
	}

	@Test
	public void myDoctorShowsTheCard() throws Exception {
		signedIn();
		MyDoctorActivity_ doctor = Robolectric.setupActivity(MyDoctorActivity_.class);
		// The card loads in the background; waiting for the name means every field below has been
		// filled.
		waitFor(() -> !text(doctor, R.id.mydoctor_name).isEmpty());
		assertEquals("李明", text(doctor, R.id.mydoctor_name));
		assertEquals("单位: 示范医院", text(doctor, R.id.mydoctor_danwei));
		assertEquals("职称: 副主任医师", text(doctor, R.id.mydoctor_zhiwei));
		assertEquals("擅长糖尿病及其并发症的诊治。", text(doctor, R.id.mydoctor_jianjie));
		assertEquals("糖尿病", text(doctor, R.id.mydoctor_shanchang));
		assertEquals("010-88886677", text(doctor, R.id.mydoctor_mobile));
	}
}
