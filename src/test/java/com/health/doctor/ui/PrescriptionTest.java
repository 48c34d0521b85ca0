/*
 * Follows the patient screen to the prescription adjustment, progress and heart-rate chart
 * screens, using the patients from PatientTest. The adjust tests save a changed prescription,
 * check the summary the stub stores and what a reopened screen shows, and check that a save before
 * loading, or one ending after the screen is left, shows no dialog. A reversed heart-rate range is
 * refused, and a patient with no prescription gets a dialog that closes the screen. The progress
 * and chart tests compare chart lines and limit lines with the stub's numbers through values and
 * limits.
 */
package com.health.doctor.ui;

import static com.health.doctor.ui.PatientTest.LIU_FANG;
import static com.health.doctor.ui.PatientTest.ZHANG_SAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorrizo.doctor.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** From the patient: prescription adjustment, progress, and the two heart-rate charts. */
public class PrescriptionTest extends StubServerTest {

	static PrescriptionAdjustActivity_ openAdjust(String[] patient) throws Exception {
		// follow taps patient_chufang on the patient screen and gives back the adjust screen it
		// starts.
		PrescriptionAdjustActivity_ adjust = follow(PatientTest.open(PatientActivity_.class, patient), R.id.patient_chufang, PrescriptionAdjustActivity_.class);
		// Waits for either adjust_yy_xm to fill or a dialog, since a patient without a
		// prescription gets "暂无处方信息" instead of data.
		waitFor(() -> !text(adjust, R.id.adjust_yy_xm).isEmpty() || ShadowAlertDialog.getLatestAlertDialog() != null);
		return adjust;
	}

	/** The values of each line of a chart. */
	static List<List<Float>> values(LineChart chart) {
		// One list per data set, each holding its entries' values in order; the first progress
		// view yields two lists of five.
		List<List<Float>> lines = new ArrayList<>();
		LineData data = chart.getData();
		for (int i = 0; i < data.getDataSets().size(); i++) {
			List<Float> line = new ArrayList<>();
			data.getDataSets().get(i).getEntries().forEach(entry -> line.add(entry.getVal()));
			lines.add(line);
		}
		return lines;
	}

	@Test
	public void adjustmentIsSavedAndShownOnReopening() throws Exception {
		signedIn();
		PrescriptionAdjustActivity_ adjust = openAdjust(ZHANG_SAN);
		assertEquals("户外走跑", text(adjust, R.id.adjust_yy_xm));
		assertEquals("100-130 %FC", text(adjust, R.id.adjust_yy_fw));
		// Each day name is followed by two spaces, the trailing pair included.
		assertEquals("周一  周三  周五  ", text(adjust, R.id.adjust_yy_ap));

		adjust.findViewById(R.id.adjust_yy_spinner_layout).performClick();
		// Popup items 4 and 0 are the picks that a reopened screen shows as 游泳 and 自体重.
		PatientTest.pick(4);
		adjust.findViewById(R.id.adjust_zk_spinner_layout).performClick();
		PatientTest.pick(0);
		// These day buttons toggle days: flipping 周一 and 周二 turns 周一 周三 周五 into the 周二 周三 周五 seen
		// on reopening.
		adjust.findViewById(R.id.adjust_yy_one).performClick();
		adjust.findViewById(R.id.adjust_yy_two).performClick();
		adjust.findViewById(R.id.adjust_zk_six).performClick();
		((EditText) adjust.findViewById(R.id.adjust_yy_newfwlow)).setText("110");
		((EditText) adjust.findViewById(R.id.adjust_yy_newfwhigh)).setText("140");
		((EditText) adjust.findViewById(R.id.adjust_yy_newtime)).setText("40");
		((EditText) adjust.findViewById(R.id.adjust_zk_newfw)).setText("4");
		adjust.findViewById(R.id.adjust_tijiao).performClick();
		// Submit first asks for confirmation; only the positive button runs the save.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认保存处方信息?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Compared by identity, so the wait ends once a newer dialog, the one carrying the result,
		// has replaced the confirmation.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
		assertEquals("保存成功!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The summary names the sport that was picked, not the one that was loaded.
		assertEquals("游泳;心率范围:110-140;时间:40",
				server.data.getAsJsonArray("prescriptions").get(0).getAsJsonObject().get("CurrentOxy").getAsString());

		// Dropping old dialogs keeps openAdjust's dialog condition from being met by the previous
		// result dialog.
		ShadowAlertDialog.reset();
		PrescriptionAdjustActivity_ again = openAdjust(ZHANG_SAN);

		assertEquals("游泳", text(again, R.id.adjust_yy_xm));
		assertEquals("自体重", text(again, R.id.adjust_zk_xm));
		assertEquals("110-140 %FC", text(again, R.id.adjust_yy_fw));
		assertEquals("40", text(again, R.id.adjust_yy_time));
		assertEquals("4", text(again, R.id.adjust_zk_fw));
		assertEquals("周二  周三  周五  ", text(again, R.id.adjust_yy_ap));
		assertEquals("周二  周四  周六  ", text(again, R.id.adjust_zk_ap));

		// A save that ends after the screen was left shows no dialog on it.
		((EditText) again.findViewById(R.id.adjust_yy_newtime)).setText("45");
		again.findViewById(R.id.adjust_tijiao).performClick();
		AlertDialog confirmAgain = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmed save is caught by held instead of running at once, so the screen can be
		// finished before runHeld lets its first caught task go on.
		List<Runnable> save = held(() -> {
			confirmAgain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		});
		again.finish();
		runHeld(save.get(0));
		shadowOf(Looper.getMainLooper()).idle();
		// The server still stores the time of 45, yet the latest dialog is still the confirmation,
		// so no result dialog opened on the finished screen.
		assertEquals("45", server.data.getAsJsonArray("prescriptions").get(0).getAsJsonObject().get("OxyTime").getAsString());
		assertEquals(confirmAgain, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void adjustmentRefusesAReversedRangeAndClosesWithoutAPrescription() throws Exception {
		signedIn();
		// Save before the prescription has loaded does nothing.
		PatientActivity_ patient = PatientTest.open(PatientActivity_.class, ZHANG_SAN);
		// The submit is tapped inside held, before the adjust screen's load has run, and no dialog
		// follows.
		held(() -> follow(patient, R.id.patient_chufang, PrescriptionAdjustActivity_.class).findViewById(R.id.adjust_tijiao).performClick());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		PrescriptionAdjustActivity_ adjust = openAdjust(ZHANG_SAN);
		((EditText) adjust.findViewById(R.id.adjust_yy_newfwlow)).setText("150");
		((EditText) adjust.findViewById(R.id.adjust_yy_newfwhigh)).setText("120");
		adjust.findViewById(R.id.adjust_tijiao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("心率范围填写错误,请正确填写!", ShadowToast.getTextOfLatestToast());

		PrescriptionAdjustActivity_ none = openAdjust(LIU_FANG);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂无处方信息", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the no-prescription dialog closes the adjust screen.
		assertTrue(none.isFinishing());
	}

	@Test
	public void progressShowsTheWeekAndEarlierWeeks() throws Exception {
		signedIn();
		// Opened from a patient screen whose period has loaded, so this week's numbers are on hand
		// without a request of its own.
		PrescriptionFinishActivity_ finish = follow(PatientTest.openPatient(ZHANG_SAN), R.id.patient_qingkuang, PrescriptionFinishActivity_.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("30", text(finish, R.id.finish_dayplantime));
		assertEquals("150", text(finish, R.id.finish_weekplantime));
		assertEquals("35", text(finish, R.id.finish_dayrealtime));
		assertEquals("157", text(finish, R.id.finish_weekrealtime));
		assertEquals("是", text(finish, R.id.finish_daystate));
		assertEquals("是", text(finish, R.id.finish_weekstate));
		assertEquals("4天", text(finish, R.id.finish_daycomplete));
		assertEquals("3天", text(finish, R.id.finish_daynocomplete));
		LineChart chart = (LineChart) finish.findViewById(R.id.line_zhexian);
		// The stub holds ten points per line, and the first view shows only the last five, indices
		// 5 to 9, of each of the two lines.
		assertEquals(List.of(List.of(109f, 114f, 119f, 108f, 116f, 110f, 121f, 105f, 118f, 112f).subList(5, 10),
				List.of(28f, 31f, 36f, 25f, 33f, 30f, 40f, 20f, 32f, 35f).subList(5, 10)), values(chart));

		// The left arrow loads the earlier points, so the first line grows to all ten; a further
		// tap finds nothing, toasts and hides the arrow.
		finish.findViewById(R.id.finish_chart_left).performClick();
		waitFor(() -> values(chart).get(0).size() == 10);
		assertEquals(List.of(109f, 114f, 119f, 108f, 116f, 110f, 121f, 105f, 118f, 112f), values(chart).get(0));
		finish.findViewById(R.id.finish_chart_left).performClick();
		waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, finish.findViewById(R.id.finish_chart_left).getVisibility());

		// Opened before the patient screen had the numbers, it asks for this week itself.
		PrescriptionFinishActivity_ alone = Robolectric.buildActivity(PrescriptionFinishActivity_.class,
				new Intent().putExtra("userid", ZHANG_SAN[0]).putExtra("name", ZHANG_SAN[1])).setup().get();
		LineChart aloneChart = (LineChart) alone.findViewById(R.id.line_zhexian);
		waitFor(() -> aloneChart.getData() != null);
		assertEquals("35", text(alone, R.id.finish_dayrealtime));
		// Opened alone, the screen shows the same last five points of the first line as the path
		// through the patient screen.
		assertEquals(values(chart).get(0).subList(5, 10), values(aloneChart).get(0));
	}

	@Test
	public void heartRateChartsShowTheServersNumbersOrNoData() throws Exception {
		signedIn();
		HistoryDayChartActivity_ daily = follow(PatientTest.openPatient(ZHANG_SAN), R.id.patient_everyday, HistoryDayChartActivity_.class);
		LineChart dayChart = (LineChart) daily.findViewById(R.id.chat1);
		waitFor(() -> dayChart.getData() != null);
		assertEquals(List.of(List.of(109f, 114f, 119f, 108f, 116f, 110f, 121f, 105f, 118f, 112f)), values(dayChart));
		// The left axis carries limit lines at 100, 130 and 150, read in order by limits.
		assertEquals(List.of(100f, 130f, 150f), limits(dayChart));

		PrescriptionFinishActivity_ finish = follow(PatientTest.openPatient(ZHANG_SAN), R.id.patient_qingkuang, PrescriptionFinishActivity_.class);
		finish.findViewById(R.id.finish_xinlvbtn).performClick();
		Intent intent = shadowOf(finish).getNextStartedActivity();
		StatisticsActivity_ detail = Robolectric.buildActivity(StatisticsActivity_.class, intent).setup().get();
		LineChart detailChart = (LineChart) detail.findViewById(R.id.statistics_chart);
		waitFor(() -> detailChart.getData() != null);
		assertEquals(List.of(List.of(109f, 114f, 119f, 108f, 116f, 110f, 121f, 105f, 118f, 112f)), values(detailChart));
		assertEquals(List.of(100f, 130f, 150f), limits(detailChart));

		// LIU_FANG has no data, so both chart screens show their no-data view; the statistics
		// screen needs only the userid extra for this.
		HistoryDayChartActivity_ noDaily = follow(PatientTest.open(PatientActivity_.class, LIU_FANG), R.id.patient_everyday, HistoryDayChartActivity_.class);
		waitFor(() -> noDaily.findViewById(R.id.hischart_nodata).getVisibility() == View.VISIBLE);
		StatisticsActivity_ noDetail = Robolectric.buildActivity(StatisticsActivity_.class, new Intent().putExtra("userid", "U2002")).setup().get();
		waitFor(() -> noDetail.findViewById(R.id.statistics_nodata).getVisibility() == View.VISIBLE);
	}

	static List<Float> limits(LineChart chart) {
		// Collects the left axis's limit values in the order the chart holds them.
		List<Float> limits = new ArrayList<>();
		chart.getAxisLeft().getLimitLines().forEach(line -> limits.add(line.getLimit()));
		return limits;
	}
}
