/*
 * Checks that a session ends here when the same account signs in on another device. After a normal
 * sign-in, Home checks the session with the stub server from time to time. A second sign-in with
 * another DeviceNbr makes the next check show a dialog and empty the saved name and password.
 * Confirming that dialog opens the login screen.
 */
package com.health.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.LoginUserService_;
import com.sample.rsa.RSAEncode;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SessionCheckTest extends StubServerTest {

	@Test
	public void signingInOnAnotherDeviceEndsTheSessionHere() throws Exception {
		LoginActivity_ login = signIn("doctor01", "123456");
		waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
		HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
		// Runs Home's first check, gives its background call real time with the sleep, and
		// delivers the answer. No dialog appears yet because this device still holds the session.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("the server still answers 1", ShadowAlertDialog.getLatestAlertDialog());

		// A separate LoginUserService_ signs the same account in directly with another DeviceNbr.
		LoginUserService_ otherDevice = new LoginUserService_();
		otherDevice.setRootUrl(InnerContacts.REST_SERVICE_PATH);
		otherDevice.getLoginUserInfo(RSAEncode.encryptRSA("{\"UserName\":\"doctor01\",\"Password\":\"123456\",\"DeviceNbr\":\"another-phone\"}"));

		// Advancing the clock 60 s lets Home's next check run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的账号已在其他设备登陆,如非本人操作,则密码可能已泄露,建议修改密码。", shadowOf(dialog).getMessage().toString());
		SharedPreferences prefs = home.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// The default "?" tells a missing key from an emptied one, so these asserts prove both
		// values were set to "".
		assertEquals("", prefs.getString("UserPwd", "?"));
		assertEquals("", prefs.getString("UserName", "?"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
