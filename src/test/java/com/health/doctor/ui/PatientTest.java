/*
 * Drives the patient screens with records passed as a string-array "data" extra, laid out like
 * ZHANG_SAN and LIU_FANG. It checks that tapping a list entry opens the patient card and how the
 * card renders the record. It also covers the prescription period and management target loaded
 * from the stub server, the start-date picker recomputing the end date, the call panel, and the
 * detail screen's colouring of check values. open builds any screen with such an extra;
 * openPatient also waits for the period to load; pick taps an item in the latest popup list.
 */
package com.health.doctor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrizo.doctor.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 客户 → the patient screen: card, prescription period, management target, start date, call; the patient detail. */
public class PatientTest extends StubServerTest {
	/**
	 * Fields in order are id, name, mobile, a sex code, age, height, weight and a code shown in
	 * patient_fengxian; ZHANG_SAN renders as ID:U2001, 男, 56岁, 172cm, 78kg and 中. LIU_FANG is used
	 * as a patient with no prescription.
	 */
	static final String[] ZHANG_SAN = { "U2001", "张三", "13900000001", "1", "56", "172", "78", "2" };
	static final String[] LIU_FANG = { "U2002", "刘芳", "13900000002", "2", "48", "160", "58", "1" };

	/**
	 * Robolectric does not follow startActivity, so a screen is built directly with the intent it
	 * would have received.
	 */
	static <T extends Activity> T open(Class<T> screen, String[] patient) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("data", patient)).setup().get();
	}

	/** Opens a patient with a prescription and waits for its period to load. */
	static PatientActivity_ openPatient(String[] patient) throws Exception {
		PatientActivity_ screen = open(PatientActivity_.class, patient);
		// Only patients with a prescription ever fill the start time, so calling this for LIU_FANG
		// would wait in vain; such tests use open instead.
		waitFor(() -> !text(screen, R.id.patient_start_time).isEmpty());
		return screen;
	}

	/** Taps the item of the popup that is showing. */
	static void pick(int position) {
		// The latest popup's content is taken to be a ListView; performItemClick with a null view
		// passes the position as both position and id.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		list.performItemClick(null, position, position);
	}

	@Test
	public void tappingAPatientOpensTheirCard() throws Exception {
		signedIn();
		KeHuActivity_ kehu = Robolectric.setupActivity(KeHuActivity_.class);
		ListView list = (ListView) kehu.findViewById(R.id.country_lvcountry);
		// The adapter appears only once the patient list has loaded, so the click waits for it.
		waitFor(() -> list.getAdapter() != null);
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(kehu).getNextStartedActivity();
		assertEquals(PatientActivity_.class.getName(), intent.getComponent().getClassName());
		assertArrayEquals(ZHANG_SAN, intent.getStringArrayExtra("data"));

		PatientActivity_ patient = Robolectric.buildActivity(PatientActivity_.class, intent).setup().get();
		assertEquals("张三", text(patient, R.id.patient_name));
		assertEquals("13900000001", text(patient, R.id.patient_mobile));
		assertEquals("男", text(patient, R.id.patient_sex));
		// Sex code "1" makes the card use the man drawable as the image background.
		assertEquals(R.drawable.man, shadowOf(patient.findViewById(R.id.patient_image).getBackground()).getCreatedFromResId());
		assertEquals("56岁", text(patient, R.id.patient_age));
		assertEquals("ID:U2001", text(patient, R.id.patient_card));
		assertEquals("172cm", text(patient, R.id.patient_height));
		assertEquals("78kg", text(patient, R.id.patient_weight));
		assertEquals("中", text(patient, R.id.patient_fengxian));
	}

	@Test
	public void patientShowsThePrescriptionPeriodAndTarget() throws Exception {
		signedIn();
		PatientActivity_ patient = openPatient(ZHANG_SAN);
		// The stub's prescription starts 13 days before today and ends 84 days, twelve weeks,
		// after its start.
		LocalDate start = LocalDate.now().minusDays(13);
		assertEquals(start.toString(), text(patient, R.id.patient_start_time));
		assertEquals(start.plusDays(84).toString(), text(patient, R.id.patient_end_time));
		assertEquals("高血压", text(patient, R.id.patient_target));
	}

	@Test
	public void changingTheTargetIsStoredOrRefused() throws Exception {
		signedIn();
		PatientActivity_ patient = openPatient(ZHANG_SAN);
		patient.findViewById(R.id.patient_target_layout).performClick();
		// Item 2 is 糖尿病: the label changes at once, the toast confirms the save, and a newly
		// opened screen shows that the server kept it.
		pick(2);
		assertEquals("糖尿病", text(patient, R.id.patient_target));
		waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("糖尿病", text(openPatient(ZHANG_SAN), R.id.patient_target));

		// For LIU_FANG the screen has no period to wait for, and a target change is refused with
		// "修改失败!".
		PatientActivity_ without = open(PatientActivity_.class, LIU_FANG);
		without.findViewById(R.id.patient_target_layout).performClick();
		pick(0);
		waitFor(() -> "修改失败!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pickingAStartDateSetsTheEndTwelveWeeksLater() throws Exception {
		signedIn();
		PatientActivity_ patient = openPatient(ZHANG_SAN);
		patient.findViewById(R.id.patient_start_time_layout).performClick();
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((DatePicker) content.findViewById(R.id.monthDateView)).updateDate(2026, 0, 5);
		content.findViewById(R.id.tv_today).performClick();
		assertEquals("2026-1-5", text(patient, R.id.patient_start_time));
		// The start is shown without zero padding, the end padded; the 5th of January plus 84 days
		// is the 30th of March, as 26 + 28 + 30 = 84.
		assertEquals("2026-03-30", text(patient, R.id.patient_end_time));
	}

	@Test
	public void callPanelDialsThePatient() throws Exception {
		signedIn();
		PatientActivity_ patient = openPatient(ZHANG_SAN);
		View panel = patient.findViewById(R.id.patient_phone_layout);
		// The phone button reveals the call panel; its call button starts ACTION_CALL with the
		// patient's mobile as a tel: Uri, and cancel sets it GONE.
		patient.findViewById(R.id.patient_phone).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		patient.findViewById(R.id.patient_phone_call).performClick();
		Intent call = shadowOf(patient).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000001", call.getDataString());
		patient.findViewById(R.id.patient_phone_cancle).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void patientDetailColoursTheLatestCheckByRange() throws Exception {
		signedIn();
		UserDetailActivity_ detail = open(UserDetailActivity_.class, ZHANG_SAN);
		waitFor(() -> !text(detail, R.id.userdetail_date).isEmpty());
		assertEquals("张三", text(detail, R.id.userdetail_name));
		// A filled date marks that the latest check has loaded; the stub's latest check is two
		// days old.
		assertEquals(LocalDate.now().minusDays(2).toString(), text(detail, R.id.userdetail_date));
		int blue = detail.getResources().getColor(R.color.blue_text);
		int red = detail.getResources().getColor(R.color.red);
		// Each pair is a view id and its expected colour: red for a value the screen marks out of
		// range, blue_text otherwise; the entry name labels any failure.
		int[][] expected = { { R.id.userdetail_ssy, red }, { R.id.userdetail_szy, blue }, { R.id.userdetail_kfxt, blue },
				{ R.id.userdetail_chxt, red }, { R.id.userdetail_tc, red }, { R.id.userdetail_tg, blue },
				{ R.id.userdetail_hdl, blue }, { R.id.userdetail_ldl, red } };
		for (int[] view : expected) {
			assertEquals(detail.getResources().getResourceEntryName(view[0]), view[1],
					((TextView) detail.findViewById(view[0])).getCurrentTextColor());
		}
		assertEquals("142", text(detail, R.id.userdetail_ssy));
		assertNotNull(text(detail, R.id.userdetail_bmi));
	}
}
