/*
 * Walks a fresh install from the welcome screen to login. For each screen it prints the visible
 * texts and writes a PNG of the window under target/screens. show() gathers texts depth first
 * through collect(), then draws the decor view into a bitmap; NATIVE graphics mode makes
 * Robolectric render real pixels.
 */
package com.health.doctor.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): a fresh install opens the launcher screen against stubs/server; each
 * screen it shows is printed (name and visible texts) and saved under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StubServerTest {

	@Test
	public void start() throws Exception {
		Activity welcome = Robolectric.setupActivity(WelcomeActivity_.class);
		show(welcome);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		// a fresh install has no saved session, so the next screen is the login
		Activity login = Robolectric.buildActivity(LoginActivity_.class, next).setup().get();
		// Waits until the service path is set, so the login screen's background lookup has
		// answered before the screen is captured.
		waitFor(() -> !"".equals(com.health.doctor.houtai.InnerContacts.REST_SERVICE_PATH));
		show(login);
	}

	static void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("screen " + activity.getClass().getSimpleName() + ":" + texts);
		// A view not yet measured has width or height 0, which createBitmap rejects; the floor of
		// 1 keeps the capture from throwing.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void collect(View view, StringBuilder texts) {
		// Hidden or gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field reports its hint instead, so inputs show their prompt. Each text is
			// appended in brackets, for example " [登录]".
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				texts.append(" [").append(shown).append(']');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
