/*
 * Robolectric tests of the account screens: the center screen's name, ID and picture, signing out
 * through its confirm dialog, and the settings screen's links and direct sign-out. Each test signs
 * in first, then checks session state through the "userInfo" preferences and Define.USER_CardId,
 * along with the next activity started.
 */
package com.health.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.tool.Define;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的, its sign out, the settings screen. */
public class AccountTest extends StubServerTest {

	/**
	 * The preferences file from which the sign-out assertions read the session keys UserName and
	 * UserPwd.
	 */
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	@Test
	public void centerShowsTheDoctorAndTheirPicture() throws Exception {
		signedIn();
		CenterActivity_ center = Robolectric.setupActivity(CenterActivity_.class);
		waitFor(() -> !text(center, R.id.center_zhiwei).isEmpty());
		assertEquals("王建国", text(center, R.id.center_zhiwei));
		assertEquals("ID:doctor01", text(center, R.id.center_id));
		ImageView picture = (ImageView) center.findViewById(R.id.center_image);
		// The cast assumes the loaded picture is a BitmapDrawable; the condition stays false until
		// a 64-pixel-wide bitmap is set.
		waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
	}

	@Test
	public void signOutAsksFirstThenClearsTheSession() throws Exception {
		signedIn();
		CenterActivity_ center = Robolectric.setupActivity(CenterActivity_.class);
		center.findViewById(R.id.center_exit).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认注销当前账户？", shadowOf(confirm).getMessage().toString());
		// Cancelling must change nothing: the stored password and Define.USER_CardId keep the
		// values checked below.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the work the click posted to the main thread before any state is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("123456", prefs(center).getString("UserPwd", ""));
		assertEquals("D1001", Define.USER_CardId);

		center.findViewById(R.id.center_exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		// The "?" default tells an emptied key apart from a removed one, so sign-out must write
		// empty strings.
		assertEquals("", prefs(center).getString("UserName", "?"));
		assertEquals("", prefs(center).getString("UserPwd", "?"));
		assertEquals(LoginActivity_.class.getName(), nextStarted(center));
	}

	@Test
	public void settingsOpenPasswordAboutAndSignOut() throws Exception {
		signedIn();
		HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
		// Home is created first so it exists when sign-out happens, which lets the end of the test
		// check that it is closed.
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		setting.findViewById(R.id.set_xgmima).performClick();
		assertEquals(ModifyPwdActivity_.class.getName(), nextStarted(setting));
		setting.findViewById(R.id.set_guanyu).performClick();
		assertEquals(AboutActivity_.class.getName(), nextStarted(setting));
		setting.findViewById(R.id.set_exit).performClick();
		// No dialog button is pressed here, so the settings screen signs out at once.
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity_.class.getName(), nextStarted(setting));
		assertEquals("", prefs(setting).getString("UserPwd", "?"));
		// Sign-out starts exactly one activity.
		assertNull(nextStarted(setting));
		// Leaving the login screen (its double back) closes the signed-out Home too, not only itself.
		MyApplication.getInstance().exit();
		assertTrue(home.isFinishing());
	}
}
