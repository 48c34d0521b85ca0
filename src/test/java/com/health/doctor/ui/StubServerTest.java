package com.health.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrizo.doctor.R;

import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.tool.Define;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.androidannotations.api.BackgroundExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Runs the app's screens against stubs/server, started once on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
	StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0);
		InnerContacts.HOSPITAL_SERVICE = server.url();
		InnerContacts.REST_SERVICE_PATH = "";
		Define.USER_CardId = "";
		Define.TenantId = "";
		Define.DeviceUUID = "";
		Define.isUpdate = true;
		Define.isDownloade = false;
	}

	@After
	public void stopServer() throws InterruptedException {
		// The screens' background work ends and reports in this test: a late message (a sign-in's
		// dialog dismissal) would reach the next test's looper, which no longer holds its window's state.
		ThreadPoolExecutor work = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
		waitFor(() -> work.getActiveCount() == 0 && work.getQueue().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** Does what the user does with the screens' background work held back; returns that work, not yet run. */
	static List<Runnable> held(Runnable userSteps) {
		List<Runnable> held = new ArrayList<>();
		BackgroundExecutor.setExecutor(held::add);
		try {
			userSteps.run();
		} finally {
			BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
		}
		return held;
	}

	/** Runs held background work to its end on a thread of its own, as the executor would. */
	static void runHeld(Runnable work) throws InterruptedException {
		Thread thread = new Thread(work);
		thread.start();
		thread.join();
	}

	/** Types the name and password on the login screen and taps 登录; returns the screen. */
	static LoginActivity_ signIn(String name, String password) {
		LoginActivity_ login = Robolectric.setupActivity(LoginActivity_.class);
		((EditText) login.findViewById(R.id.login_login)).setText(name);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	/** Signs the seed doctor in and waits for Home to be started. */
	static void signedIn() throws InterruptedException {
		LoginActivity_ login = signIn("doctor01", "123456");
		waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
		forgetStarted(login);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a button of a screen and opens the screen it starts. */
	static <T extends Activity> T follow(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The class name of the next screen started, or null. */
	static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Forgets the screens started so far, so the next one read is new. */
	static void forgetStarted(Activity activity) {
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
	}

	/** Lets background work and the main looper run until the condition holds (at most 10 s). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		fail("timed out");
	}
}
