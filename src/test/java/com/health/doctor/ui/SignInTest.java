/*
 * Covers starting the app and signing in against the stub server. The welcome screen opens login
 * after a second. A successful sign-in saves name, password, tenant and service URL in the
 * userInfo preferences and leads to the patient list. Input and server errors show as toasts, and
 * a failing hospital-directory lookup ends in a network error. A later start signs in from the
 * saved session without showing the login screen.
 */
package com.health.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrizo.doctor.R;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.tool.Define;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends StubServerTest {

	@Test
	public void freshStartOpensLoginAfterASecond() throws Exception {
		WelcomeActivity_ welcome = Robolectric.setupActivity(WelcomeActivity_.class);
		// 1100 ms is just past the welcome screen's one-second delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void signInSavesTheSessionAndHomeListsThePatients() throws Exception {
		LoginActivity_ login = signIn("doctor01", "123456");
		// getNextStartedActivity removes the intent it returns, so the array keeps the one the
		// lambda polled.
		Intent[] home = new Intent[1];
		waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(HomeActivity_.class.getName(), home[0].getComponent().getClassName());
		SharedPreferences prefs = login.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		assertEquals("doctor01", prefs.getString("UserName", ""));
		assertEquals("123456", prefs.getString("UserPwd", ""));
		assertEquals("T01", prefs.getString("TenantId", ""));
		// SvcUrl is the stub server's URL, the same address startServer gives HOSPITAL_SERVICE.
		assertEquals(server.url(), prefs.getString("SvcUrl", ""));
		assertEquals("D1001", Define.USER_CardId);

		// Robolectric starts no TabActivity children, so the 客户 tab is started on its own.
		KeHuActivity_ kehu = Robolectric.setupActivity(KeHuActivity_.class);
		// The 客户 tab lists three patients from the stub server. populateItems lays out the rows,
		// so that getChildAt(0) exists.
		ListView list = (ListView) kehu.findViewById(R.id.country_lvcountry);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("U2001", ((TextView) list.getChildAt(0).findViewById(R.id.title_id)).getText().toString());
	}

	@Test
	public void signInErrorsAreToasted() throws Exception {
		// An empty password is refused locally with an immediate toast. The wrong password and the
		// unknown user need the server's answer, hence waitFor.
		signIn("doctor01", "");
		assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());
		signIn("doctor01", "wrong");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		signIn("nobody", "123456");
		waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signInWithoutTheHospitalDirectoryEndsWithANetworkError() throws Exception {
		// Pointing the directory at a missing path makes the lookup fail. The progress dialog
		// shows at once and is dismissed when the error arrives.
		InnerContacts.HOSPITAL_SERVICE = server.url() + "/gone";
		signIn("doctor01", "123456");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedSessionSignsInWithoutTheLoginScreen() throws Exception {
		LoginActivity_ login = signIn("doctor01", "123456");
		waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
		// Clearing the service path and card id lets the asserts below prove that the saved
		// session restores both.
		InnerContacts.REST_SERVICE_PATH = "";
		Define.USER_CardId = "";
		// Drops intents still queued from the sign-in, so the one read below comes from the
		// welcome screen.
		forgetStarted(login);

		WelcomeActivity_ welcome = Robolectric.setupActivity(WelcomeActivity_.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		waitFor(() -> "D1001".equals(Define.USER_CardId));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
		// Only one screen is started: Home, with no login as well.
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertEquals(server.url(), InnerContacts.REST_SERVICE_PATH);
	}
}
