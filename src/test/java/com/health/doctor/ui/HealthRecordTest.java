/*
 * Robolectric tests of a patient's health file screen and of the screens its links open: reading
 * histories with a date strip and a chart or table, trend charts, and diet. Each test opens the
 * file for a patient card ID through the usercardid extra, then follows a link and reads chart
 * values, list adapters, view texts, text colours and background resources. Paging is tested by
 * dragging the date strip past its end with synthetic touch events, then waiting for the "数据加载完成"
 * or "没有更多了" toast.
 */
package com.health.doctor.ui;

import static com.health.doctor.ui.PrescriptionTest.values;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.doctor.houtai.InnerContacts;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A patient's health file, its reading history, and the trend charts. */
public class HealthRecordTest extends StubServerTest {

	static HealthFilesActivity_ openFile(String id) throws Exception {
		HealthFilesActivity_ file = Robolectric.buildActivity(HealthFilesActivity_.class, new Intent().putExtra("usercardid", id)).setup().get();
		// A background set on files_image1 serves as the sign that the file has been shown.
		waitFor(() -> file.findViewById(R.id.files_image1).getBackground() != null);
		return file;
	}

	static int colour(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	static int icon(Activity activity, int id) {
		// The resource id the background was loaded from, e.g. high_ico.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The days of a date strip (the pull list wraps it between its loading views). */
	static ListAdapter dates(ListView strip) {
		// The pull list wraps the day adapter together with its loading views, so the wrapped
		// adapter's positions are the days themselves.
		return ((HeaderViewListAdapter) strip.getAdapter()).getWrappedAdapter();
	}

	static List<String> days(ListView strip) {
		List<String> days = new ArrayList<>();
		for (int i = 0; i < dates(strip).getCount(); i++) {
			// Each item is a String array whose first element is the day text, e.g. "11-12".
			days.add(((String[]) dates(strip).getItem(i))[0]);
		}
		return days;
	}

	/** Taps a day of the strip. */
	static void tap(ListView strip, int position) {
		// Clicks datelist_date on a view freshly built by the adapter, so the click works only if
		// getView sets the listener.
		dates(strip).getView(position, null, strip).findViewById(R.id.datelist_date).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the list up past its end, as a finger does, and lets go. */
	static void pullUp(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		list.setSelection(list.getCount() - 2); // the last day; the list's own loading footer follows it
		// Gives the selection time to be laid out before the touch starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long time = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f;
		// The drag starts 10 pixels above the bottom edge and moves up 20, 30 and 300 pixels from
		// there, 10 ms apart, all sharing one down time.
		float y = pull.getHeight() - 10;
		float[] moves = { y, y - 20, y - 30, y - 300 };
		for (int i = 0; i < moves.length; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, moves[i], 0));
		}
		// Lifting at the end of the drag lets the pull list act on it.
		pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y - 300, 0));
	}

	@Test
	public void healthFileShowsTheLatestValuesColouredByRange() throws Exception {
		signedIn();
		HealthFilesActivity_ file = openFile("U2001");
		int red = file.getResources().getColor(R.color.red);
		int blue = file.getResources().getColor(R.color.blue_text);
		assertEquals("26.4", text(file, R.id.files_bmi));
		assertEquals("78.0", text(file, R.id.files_weight));
		// Colours are read from resources so they match the built values: BMI shows orangetitle,
		// 145 shows red, and 5.6 and the files_hdlc value show blue.
		assertEquals(file.getResources().getColor(R.color.orangetitle), colour(file, R.id.files_bmi));
		assertEquals(R.drawable.cz_ico, icon(file, R.id.files_image1));
		assertEquals("145", text(file, R.id.files_ssymmhg));
		assertEquals(red, colour(file, R.id.files_ssymmhg));
		assertEquals(R.drawable.high_ico, icon(file, R.id.files_image2));
		assertEquals("5.6", text(file, R.id.files_kfxt));
		assertEquals(blue, colour(file, R.id.files_kfxt));
		assertEquals(red, colour(file, R.id.files_chxt));
		assertEquals(red, colour(file, R.id.files_tc));
		assertEquals(blue, colour(file, R.id.files_hdlc));
		assertEquals(R.drawable.yichang_ico, icon(file, R.id.files_image4));
	}

	@Test
	public void recordsOpenAfterAFailedFetchToo() throws Exception {
		signedIn();
		// Pointing requests at a missing path makes the fetch fail; openFile is not used because
		// it waits on a background, and the test waits for the "请求超时" toast instead.
		InnerContacts.REST_SERVICE_PATH = server.url() + "/gone";
		HealthFilesActivity_ file = Robolectric.buildActivity(HealthFilesActivity_.class, new Intent().putExtra("usercardid", "U2001")).setup().get();
		waitFor(() -> "请求超时".equals(ShadowToast.getTextOfLatestToast()));
		file.findViewById(R.id.files_xy_jl).performClick();
		Intent record = shadowOf(file).getNextStartedActivity();
		assertEquals(HistoryRecordActivity_.class.getName(), record.getComponent().getClassName());
		// The history link still opens after the failure and passes status 0.
		assertEquals(0, record.getIntExtra("status", -1));
	}

	@Test
	public void bloodPressureHistoryShowsTheTappedDayAndPagesUp() throws Exception {
		signedIn();
		HistoryRecordActivity_ record = follow(openFile("U2001"), R.id.files_xy_jl, HistoryRecordActivity_.class);
		PullToRefreshListView pull = (PullToRefreshListView) record.findViewById(R.id.recode_relist);
		ListView strip = pull.getRefreshableView();
		LineChart chart = (LineChart) record.findViewById(R.id.record_chart);
		waitFor(() -> chart.getData() != null);
		assertEquals(6, days(strip).size());
		// Set 0 of the first day holds its two readings, 145 and 138; tapping the strip's second
		// day then shows only 132 in set 0 and 84 in set 1.
		assertEquals(List.of(145f, 138f), values(chart).get(0));
		tap(strip, 1);
		assertEquals(List.of(132f), values(chart).get(0));
		assertEquals(List.of(84f), values(chart).get(1));

		pullUp(pull);
		waitFor(() -> "数据加载完成".equals(ShadowToast.getTextOfLatestToast()));
		// One pull adds two days, taking 6 to 8; the next pull finds none.
		assertEquals(8, days(strip).size());
		pullUp(pull);
		waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void sugarHistoryKeepsDaysApartAndPagesUp() throws Exception {
		signedIn();
		HistoryRecord1Activity_ record = follow(openFile("U2003"), R.id.files_xt_jl, HistoryRecord1Activity_.class);
		PullToRefreshListView pull = (PullToRefreshListView) record.findViewById(R.id.recode1_relist);
		ListView strip = pull.getRefreshableView();
		ListView table = (ListView) record.findViewById(R.id.record1_list);
		waitFor(() -> strip.getAdapter() != null && dates(strip).getCount() > 0);
		// Days run newest first as month-day without zero padding.
		assertEquals(List.of("11-12", "11-1", "10-20", "10-5", "9-30", "9-12"), days(strip));
		assertEquals(3, table.getAdapter().getCount()); // the heading and the two readings of 11-12
		tap(strip, 1);
		// Day 11-1 has the heading and one reading.
		assertEquals(2, table.getAdapter().getCount());

		pullUp(pull);
		waitFor(() -> "数据加载完成".equals(ShadowToast.getTextOfLatestToast()));
		// Older pages are appended after the first six, keeping the newest-first order.
		assertEquals(List.of("11-12", "11-1", "10-20", "10-5", "9-30", "9-12", "8-1", "1-1"), days(strip));
		pullUp(pull);
		waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void statisticsChartTheDailyAveragesOrNoData() throws Exception {
		signedIn();
		HistoryChartActivity_ chart = follow(openFile("U2001"), R.id.files_xy_tj, HistoryChartActivity_.class);
		LineChart line = (LineChart) chart.findViewById(R.id.chat1);
		waitFor(() -> line.getData() != null);
		// Each point is one day's average: 141.5 is (145 + 138) / 2, the two set-0 readings of the
		// history's first day.
		assertEquals(List.of(List.of(122f, 150f, 126f, 130f, 135f, 128f, 132f, 141.5f), List.of(76f, 95f, 78f, 80f, 85f, 82f, 84f, 89f)), values(line));

		HistoryChartActivity_ none = follow(openFile("U2002"), R.id.files_xz_tj, HistoryChartActivity_.class);
		// For U2002 the test expects hischart_nodata to become visible instead of a chart.
		waitFor(() -> none.findViewById(R.id.hischart_nodata).getVisibility() == View.VISIBLE);
	}

	static List<String> column(Activity activity, int id) {
		List<String> texts = new ArrayList<>();
		// Every child of the column must be a TextView, or the cast fails.
		android.view.ViewGroup column = (android.view.ViewGroup) activity.findViewById(id);
		for (int i = 0; i < column.getChildCount(); i++) {
			texts.add(((TextView) column.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	@Test
	public void dietShowsCaloriesAndTheMealsOfEachDay() throws Exception {
		signedIn();
		DietActivity_ diet = Robolectric.buildActivity(DietActivity_.class,
				new Intent().putExtra("usercardid", "U2001").putExtra("name", "张三")).setup().get();
		waitFor(() -> !text(diet, R.id.diet_dayplanatp).isEmpty());
		// diet_daybalance equals diet_dayplanatp minus diet_dayrealatp: 1800.0 - 690.0 = 1110.0.
		assertEquals("1800.0", text(diet, R.id.diet_dayplanatp));
		assertEquals("690.0", text(diet, R.id.diet_dayrealatp));
		assertEquals("1110.0", text(diet, R.id.diet_daybalance));
		assertEquals(List.of("牛奶", "鸡蛋"), column(diet, R.id.diet_foodlist1));
		// Counts line up with foods by index, each with its unit, e.g. 250.0克 for 牛奶.
		assertEquals(List.of("250.0克", "1.0份"), column(diet, R.id.diet_foodcount1));
		assertEquals(List.of("清蒸鱼"), column(diet, R.id.diet_foodlist3));
		assertEquals(7, values((LineChart) diet.findViewById(R.id.diet_line)).get(0).size());

		diet.findViewById(R.id.diet_leftselect).performClick();
		waitFor(() -> column(diet, R.id.diet_foodlist1).contains("燕麦"));
		assertEquals(List.of("苹果"), column(diet, R.id.diet_foodlist4));
		diet.findViewById(R.id.diet_rightselect).performClick();
		waitFor(() -> column(diet, R.id.diet_foodlist1).contains("牛奶"));
		// A meal with nothing on the day returned to shows one empty text, so the 苹果 from the
		// other day must not remain.
		assertEquals(List.of(""), column(diet, R.id.diet_foodlist4));
	}
}
