package com.health.doctor.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.tool.Define;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Runs the app's screens against stubs/server, started once on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
	static StubServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		InnerContacts.HOSPITAL_SERVICE = server.url();
		InnerContacts.REST_SERVICE_PATH = "";
		Define.USER_CardId = "";
		Define.TenantId = "";
		Define.DeviceUUID = "";
	}

	/** Forgets the screens started so far, so the next one read is new. */
	static void forgetStarted(android.app.Activity activity) {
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
