/*
 * Covers the password flows against the stub server. These are changing the password on the modify
 * screen and the login screen's remembered name and password. They also include the login screen's
 * forgot-password dialog, whose six-digit code becomes the password, and the separate
 * forgot-password screen, which checks a code and hands off to the modify screen. Small helpers
 * type into fields, read field errors and look up doctors in the stub's JSON data. trySignIn
 * reports whether signing in started another screen or which toast came instead. Tests read the
 * stub's stored data directly to learn codes and confirm passwords changed.
 */
package com.health.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorrizo.doctor.R;
import com.google.gson.JsonObject;
import com.health.doctor.houtai.InnerContacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing, resetting and recovering the password; the login screen's saved name. */
public class PasswordTest extends StubServerTest {

	/**
	 * Reads server.data afresh on each call, so it reflects whatever the app's requests have
	 * changed since.
	 */
	JsonObject doctor(int index) {
		return server.data.getAsJsonArray("doctors").get(index).getAsJsonObject();
	}

	static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static CharSequence error(android.app.Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getError();
	}

	/** Signs in and says whether Home opened (true) or which toast came. */
	Object trySignIn(String name, String password) throws Exception {
		// Clearing toasts first keeps a toast from earlier in the test from being taken as this
		// attempt's answer.
		ShadowToast.reset();
		LoginActivity_ login = signIn(name, password);
		// A one-slot array lets the lambda keep the started intent, since a lambda cannot assign a
		// local; the wait ends on either a started screen or a toast.
		Intent[] home = new Intent[1];
		waitFor(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null || ShadowToast.getTextOfLatestToast() != null);
		// Returns Boolean.TRUE or the toast text, so a test can use a single assertEquals for
		// either outcome.
		return home[0] != null ? Boolean.TRUE : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void changePasswordChecksTheFieldsAndTheNewOneSignsIn() throws Exception {
		signedIn();
		ModifyPwdActivity_ modify = Robolectric.setupActivity(ModifyPwdActivity_.class);
		// An empty submit is checked at once and reported as an EditText error on the old-password
		// field, not as a toast.
		modify.findViewById(R.id.pwd_tijiao).performClick();
		assertEquals("不能为空!", error(modify, R.id.pwd_oldpwd).toString());
		// "000000" is not the signed-in doctor's password, so the second submit marks the
		// old-password field again.
		type(modify, R.id.pwd_oldpwd, "000000");
		type(modify, R.id.pwd_password, "abc123");
		type(modify, R.id.pwd_password1, "abc123");
		modify.findViewById(R.id.pwd_tijiao).performClick();
		assertEquals("原密码输入有误!", error(modify, R.id.pwd_oldpwd).toString());
		type(modify, R.id.pwd_oldpwd, "123456");
		// With the right old password but a confirmation differing in one character, the mismatch
		// is reported by a toast that only shows once the looper is idled.
		type(modify, R.id.pwd_password1, "abc124");
		modify.findViewById(R.id.pwd_tijiao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("新密码两次输入不一致!", ShadowToast.getTextOfLatestToast());

		type(modify, R.id.pwd_password1, "abc123");
		modify.findViewById(R.id.pwd_tijiao).performClick();
		waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
		// Success sends the user back to the login screen; afterwards the new password signs in
		// and the old one is answered with "密码错误".
		assertEquals(LoginActivity_.class.getName(), nextStarted(modify));
		assertEquals(Boolean.TRUE, trySignIn("doctor01", "abc123"));
		assertEquals("密码错误", trySignIn("doctor01", "123456"));
	}

	@Test
	public void loginScreenShowsTheLastSignedInNameAndPassword() throws Exception {
		signedIn();
		LoginActivity_ login = Robolectric.setupActivity(LoginActivity_.class);
		assertEquals("doctor01", ((EditText) login.findViewById(R.id.login_login)).getText().toString());
		assertEquals("123456", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
	}

	/** Taps 忘记密码 with the name typed and confirms. */
	static LoginActivity_ forgot(String name) {
		LoginActivity_ login = Robolectric.setupActivity(LoginActivity_.class);
		type(login, R.id.login_login, name);
		login.findViewById(R.id.login_forgetpwd).performClick();
		// Confirming the dialog sends the request, and idling the main looper runs the click
		// handler that does so.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	@Test
	public void forgotPasswordOnTheLoginScreenMakesTheCodeThePassword() throws Exception {
		LoginActivity_ login = forgot("doctor01");
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("密码已修改"));
		// The stub keeps the sent code as the doctor's Password, so the test learns it from there;
		// it must be exactly six digits.
		String code = doctor(0).get("Password").getAsString();
		assertTrue(code.matches("\\d{6}"));
		// Waits until the doctor has no separate Code left, which is the state after the app has
		// made the code the password.
		waitFor(() -> !doctor(0).has("Code")); // the app set it as the password itself
		// A second request straight after is refused with a countdown toast ending in "s后可重新获取".
		login.findViewById(R.id.login_forgetpwd).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("s后可重新获取"));
		assertEquals(Boolean.TRUE, trySignIn("doctor01", code));
	}

	@Test
	public void forgotPasswordAnswersAreToasted() throws Exception {
		// Each failure has its own toast: an unknown name, doctor03 (for whom sending fails), and
		// the name "{". doctor03's password stays "111111", so the failed send changed nothing.
		forgot("nobody");
		waitFor(() -> "未找到该用户或者用户没有手机号码!".equals(ShadowToast.getTextOfLatestToast()));
		forgot("doctor03");
		waitFor(() -> "发送失败!".equals(ShadowToast.getTextOfLatestToast()));
		forgot("{");
		waitFor(() -> "提交异常!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("111111", doctor(2).get("Password").getAsString());
	}

	@Test
	public void forgotPasswordScreenChecksTheCodeThenSetsANewPassword() throws Exception {
		// This screen reaches the server through InnerContacts.REST_SERVICE_PATH, so the path
		// points at the stub here and goes back to "" before trySignIn.
		InnerContacts.REST_SERVICE_PATH = server.url();
		ForgotPwdActivity_ forgot = Robolectric.setupActivity(ForgotPwdActivity_.class);
		// A tap with no mobile number is refused at once by a toast.
		forgot.findViewById(R.id.zhmm_yzm_btn).performClick();
		assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
		type(forgot, R.id.zhmm_mobile, "13800000001");
		forgot.findViewById(R.id.zhmm_yzm_btn).performClick();
		waitFor(() -> "发送成功!".equals(ShadowToast.getTextOfLatestToast()));
		String code = doctor(0).get("Code").getAsString();
		// Makes a wrong code by changing only the last digit, wrapping 9 to 0: "123455" becomes
		// "123456" and "123459" becomes "123450", so it stays six digits but differs.
		type(forgot, R.id.zhmm_yzm, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1)));
		forgot.findViewById(R.id.zhmm_tijiao_btn).performClick();
		assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
		type(forgot, R.id.zhmm_yzm, code);
		forgot.findViewById(R.id.zhmm_tijiao_btn).performClick();
		// A correct code starts ModifyPwdActivity_ with flag 1 and the mobile, the mode in which
		// no old password is asked for.
		Intent next = shadowOf(forgot).getNextStartedActivity();
		assertEquals(ModifyPwdActivity_.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("flag", 0));
		assertEquals("13800000001", next.getStringExtra("mobile"));

		ModifyPwdActivity_ modify = Robolectric.buildActivity(ModifyPwdActivity_.class, next).setup().get();
		// In this mode the old-password field is hidden, so only the two new-password fields are
		// filled.
		assertFalse(modify.findViewById(R.id.pwd_oldpwd).isShown());
		type(modify, R.id.pwd_password, "new888");
		type(modify, R.id.pwd_password1, "new888");
		modify.findViewById(R.id.pwd_tijiao).performClick();
		waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
		InnerContacts.REST_SERVICE_PATH = "";
		assertEquals(Boolean.TRUE, trySignIn("doctor01", "new888"));

		// Once the screen is left, the code it got is no longer taken.
		forgot.findViewById(R.id.zhmm_back).performClick();
		ForgotPwdActivity_ again = Robolectric.setupActivity(ForgotPwdActivity_.class);
		type(again, R.id.zhmm_mobile, "13800000001");
		type(again, R.id.zhmm_yzm, code);
		forgetStarted(again);
		// A new screen instance refuses the code the earlier one received and starts nothing.
		again.findViewById(R.id.zhmm_tijiao_btn).performClick();
		assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, nextStarted(again));
	}
}
