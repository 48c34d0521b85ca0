package com.health.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends StubServerTest {

	@Test
	public void freshStartOpensLoginAfterASecond() throws Exception {
		WelcomeActivity_ welcome = Robolectric.setupActivity(WelcomeActivity_.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
	}
}
