/*
 * Robolectric tests, against the data held in server.data, of the complaint screen, the messages
 * screen and the weekly plan screen. The complaint tests drive the form through submit and read
 * the history only through rows actually on screen, so an assertion fails if the list shows stale
 * or hidden rows. The plan and message tests read list adapters and, when scrolling, the child
 * views a ListView reuses. Toasts serve as the completion signal throughout, which is why
 * ShadowToast is reset before any submit that would repeat the previous text.
 */
package com.health.doctor.ui;

import static com.health.doctor.ui.QuestionTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.entity.PrescriptionEntity;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Complaints about one's doctor or nurse, my messages and the weekly plan. */
public class ComplaintAndPlanTest extends StubServerTest {

	/** Types the text and submits the form, confirming. */
	static void submit(CommentActivity_ comment, String text) {
		((EditText) comment.findViewById(R.id.pingjia_content)).setText(text);
		comment.findViewById(R.id.pingjia_tijiao).performClick();
		// Presses the positive button of the latest alert dialog, so the submit click must have
		// opened a confirm dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** The rows that the 历史 list shows on screen: its inner list shown and laid out, and each row's views. */
	static List<View> shownRows(CommentActivity_ comment) {
		// The pull list wraps an inner ListView, whose children are the rows actually laid out.
		ListView list = ((PullToRefreshListView) comment.findViewById(R.id.pingjia_list)).getRefreshableView();
		List<View> rows = new ArrayList<>();
		// A hidden list, as when another tab is open, yields no rows at all.
		for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Skips the pull list's own loading views, which lack commentlist_content, and skips
			// rows not yet laid out.
			if (row.findViewById(R.id.commentlist_content) != null && row.getHeight() > 0) {
				rows.add(row);
			}
		}
		return rows;
	}

	static List<String> complaints(CommentActivity_ comment) {
		List<String> texts = new ArrayList<>();
		for (View row : shownRows(comment)) {
			// Each entry joins target, level and text, e.g. "李明 中评 回复有些慢,希望能及时一点。".
			texts.add(rowText(row, R.id.commentlist_doctor) + " " + rowText(row, R.id.commentlist_pj_text) + " "
					+ rowText(row, R.id.commentlist_content));
		}
		return texts;
	}

	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps a button of a row that the history list shows. */
	static void tapRow(CommentActivity_ comment, int position, int id) {
		// position counts shown rows only, not adapter positions.
		shownRows(comment).get(position).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void complaintsAreSubmittedListedChangedAndDeleted() throws Exception {
		signedIn();
		CommentActivity_ comment = Robolectric.setupActivity(CommentActivity_.class);
		// Picks the level that the new row later shows as 中评.
		comment.findViewById(R.id.pingjia_zp).performClick();
		submit(comment, "回复有些慢,希望能及时一点。");
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
		comment.findViewById(R.id.pingjia_lsbtn).performClick();
		// The new complaint is the second of two rows, so one row was already there.
		waitFor(() -> complaints(comment).size() == 2);
		assertEquals("李明 中评 回复有些慢,希望能及时一点。", complaints(comment).get(1));

		tapRow(comment, 1, R.id.commentlist_modify);
		assertEquals(View.VISIBLE, comment.findViewById(R.id.pingjia_View).getVisibility());
		assertEquals("评价对象: 李明", text(comment, R.id.pingjia_pjdx));
		// The 评价 tab leaves the loaded complaint for a new one.
		comment.findViewById(R.id.pingjia_pjbtn).performClick();
		assertEquals("评价对象:", text(comment, R.id.pingjia_pjdx));
		assertEquals(View.VISIBLE, comment.findViewById(R.id.pingjia_hs).getVisibility());
		comment.findViewById(R.id.pingjia_lsbtn).performClick();
		waitFor(() -> complaints(comment).size() == 2);
		tapRow(comment, 1, R.id.commentlist_modify);
		comment.findViewById(R.id.pingjia_hp).performClick();
		// The coming toast has the same text as the last one, so without a reset the wait would
		// pass at once.
		ShadowToast.reset();
		submit(comment, "后来回复很及时,态度也很好。");
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
		// A successful modify resets the target line to its empty form.
		assertEquals("评价对象:", text(comment, R.id.pingjia_pjdx));

		// The next complaint written on the 评价 tab is a new one, not a second modify of the last.
		comment.findViewById(R.id.pingjia_pjbtn).performClick();
		ShadowToast.reset();
		submit(comment, "周末也能联系到医生,很方便。");
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
		comment.findViewById(R.id.pingjia_lsbtn).performClick();
		waitFor(() -> complaints(comment).size() == 3);
		// The modified row keeps position 1 with its new level and text, and the new complaint is
		// added after it instead of replacing it.
		assertEquals("李明 好评 后来回复很及时,态度也很好。", complaints(comment).get(1));
		assertEquals("李明 好评 周末也能联系到医生,很方便。", complaints(comment).get(2));

		// Each delete taps the first shown row and waits for the count to drop before the next
		// tap.
		tapRow(comment, 0, R.id.commentlist_delete);
		waitFor(() -> complaints(comment).size() == 2);
		tapRow(comment, 0, R.id.commentlist_delete);
		waitFor(() -> complaints(comment).size() == 1);
		tapRow(comment, 0, R.id.commentlist_delete);
		waitFor(() -> complaints(comment).isEmpty());
	}

	@Test
	public void aNewScreenSubmitsTheRoleAndLevelItShows() throws Exception {
		signedIn();
		CommentActivity_ earlier = Robolectric.setupActivity(CommentActivity_.class);
		earlier.findViewById(R.id.pingjia_hs).performClick();
		earlier.findViewById(R.id.pingjia_cp).performClick();
		// The earlier screen picks pingjia_hs and pingjia_cp and is closed, yet the new screen's
		// complaint below records 李明 and 好评, so those picks must not carry over to another screen.
		earlier.finish();
		CommentActivity_ comment = Robolectric.setupActivity(CommentActivity_.class);
		submit(comment, "回复有些慢,希望能及时一点。");
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
		comment.findViewById(R.id.pingjia_lsbtn).performClick();
		waitFor(() -> complaints(comment).size() == 2);
		assertEquals("李明 好评 回复有些慢,希望能及时一点。", complaints(comment).get(1));
	}

	@Test
	public void complaintsWithoutSomeoneToRateAreRefused() throws Exception {
		signedIn();
		// Cleared after signing in and before the screen is built; the later ID changes happen on
		// this same screen, so each submit must use the ID current at that moment.
		Define.USER_CardId = null;
		CommentActivity_ comment = Robolectric.setupActivity(CommentActivity_.class);
		submit(comment, "这是一条测试用的评价内容。");
		waitFor(() -> "参数不完整!".equals(ShadowToast.getTextOfLatestToast()));
		Define.USER_CardId = "D1003"; // whose own doctor has no nurse
		comment.findViewById(R.id.pingjia_hs).performClick();
		submit(comment, "这是一条测试用的评价内容。");
		waitFor(() -> "暂无可以评价的护士!".equals(ShadowToast.getTextOfLatestToast()));
		Define.USER_CardId = "D1002"; // who has no own doctor
		comment.findViewById(R.id.pingjia_ys).performClick();
		submit(comment, "这是一条测试用的评价内容。");
		waitFor(() -> "暂无可以评价的医师!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myMessagesListThisWeeksDaysSoFarNewestFirst() throws Exception {
		signedIn();
		MyMessageActivity_ messages = Robolectric.setupActivity(MyMessageActivity_.class);
		waitFor(() -> rows(messages, R.id.message_list) != null);
		ListAdapter rows = rows(messages, R.id.message_list);
		// One row per day of the week so far, with Monday counting as 1; e.g. three rows on a
		// Wednesday, with today's date first.
		assertEquals(LocalDate.now().getDayOfWeek().getValue(), rows.getCount());
		assertEquals(LocalDate.now().toString(), ((PrescriptionEntity) rows.getItem(0)).getCurrentDate());
		View first = rows.getView(0, null, ((PullToRefreshListView) messages.findViewById(R.id.message_list)).getRefreshableView());
		assertEquals(2, ((android.widget.TextView) first.findViewById(R.id.messagelist_content)).getText().toString().split("\n").length);

		// The days so far count from Monday where the device's week starts on Monday too.
		Locale locale = Locale.getDefault();
		// Set before the screen is built so that the screen reads the changed locale, and restored
		// in finally so later tests keep the original.
		Locale.setDefault(Locale.GERMANY);
		try {
			MyMessageActivity_ again = Robolectric.setupActivity(MyMessageActivity_.class);
			waitFor(() -> rows(again, R.id.message_list) != null);
			assertEquals(LocalDate.now().getDayOfWeek().getValue(), rows(again, R.id.message_list).getCount());
		} finally {
			Locale.setDefault(locale);
		}
	}

	static PrescriptionActivity_ openPlan() throws Exception {
		PrescriptionActivity_ plan = Robolectric.setupActivity(PrescriptionActivity_.class);
		waitFor(() -> rows(plan, R.id.prescription_list) != null);
		return plan;
	}

	/** Today's row, as the list shows it. */
	static View today(PrescriptionActivity_ plan) {
		ListView list = ((PullToRefreshListView) plan.findViewById(R.id.prescription_list)).getRefreshableView();
		// The row index is Common.getWeekDay() minus one, so 1 maps to the first row; the view is
		// freshly built by the adapter, not taken from the screen.
		return rows(plan, R.id.prescription_list).getView(Common.getWeekDay() - 1, null, list);
	}

	@Test
	public void aRestDayShowsNoPlanWhenScrolledTo() throws Exception {
		signedIn();
		// Empties the Base list of the seventh day, index 6, which the list shows as 星期日.
		server.data.getAsJsonArray("weeklyPlans").get(0).getAsJsonObject().getAsJsonArray("Days").get(6).getAsJsonObject()
				.add("Base", new JsonArray());
		PrescriptionActivity_ plan = openPlan();
		ListView list = ((PullToRefreshListView) plan.findViewById(R.id.prescription_list)).getRefreshableView();
		shadowOf(Looper.getMainLooper()).idle();
		int sunday = list.getCount() - 2; // the list's own loading footer follows it
		// The day starts off screen, so reaching it reuses rows that showed other days.
		assertTrue(list.getLastVisiblePosition() < sunday);
		while (list.getLastVisiblePosition() < sunday) { // scrolled as a finger does: rows that leave are reused
			list.scrollListBy(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Child views are numbered from the first visible position, so subtracting it turns an
		// adapter position into a child index.
		View row = list.getChildAt(sunday - list.getFirstVisiblePosition());
		assertTrue(rowText(row, R.id.jihua_list_time).endsWith("星期日"));
		// A reused row that showed another day's plan must be cleared when its own day has none.
		assertEquals("", rowText(row, R.id.jihua_list_content));
	}

	static int icon(View row, int id) {
		// The resource the background drawable was loaded from, which tells lianghao_on apart from
		// lianghao_off.
		return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void weeklyPlanDaysAreMarkedDoneAndUndone() throws Exception {
		signedIn();
		PrescriptionActivity_ plan = openPlan();
		assertEquals(7, rows(plan, R.id.prescription_list).getCount());
		View row = today(plan);
		assertEquals(View.VISIBLE, row.findViewById(R.id.jihualist_view).getVisibility());
		row.findViewById(R.id.jihua_list_lianghao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
		// A fresh screen is opened so the icon reflects what was stored, not what the tapped view
		// shows.
		assertEquals(R.drawable.lianghao_on, icon(today(openPlan()), R.id.jihua_list_lianghao));

		// Resetting keeps the second wait from matching the first success toast.
		ShadowToast.reset();
		View again = today(openPlan());
		again.findViewById(R.id.jihua_list_lianghao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.lianghao_off, icon(today(openPlan()), R.id.jihua_list_lianghao));
	}
}
