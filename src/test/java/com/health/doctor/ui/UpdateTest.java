/*
 * Tests the new-version check from Home, 我的 检查更新 and About, plus the download that follows an
 * accepted offer. serverVersion edits the version record the stub server serves before a screen
 * asks. startHome gives Home's delayed check time to answer. Each test then reads the offer
 * dialog, a toast or the static Define flags isUpdate and isDownloade, which startServer resets
 * before every test.
 */
package com.health.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dorrizo.doctor.R;
import com.health.doctor.tool.Define;
import com.health.doctor.ui.view.DownloadService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Checking for a new version: Home on start, 我的 检查更新, About; and the download. */
public class UpdateTest extends StubServerTest {

	void serverVersion(String version) {
		// Writes VersionNum into the stub server's data object, so the next version request sees
		// it.
		server.data.getAsJsonObject("version").addProperty("VersionNum", version);
	}

	/** Starts Home and lets its version check (a second after the start) answer. */
	HomeActivity_ startHome() throws Exception {
		HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
		// The real sleep gives the delayed check and its background call time to run. idleFor then
		// runs what they posted to the main looper, including any offer dialog.
		Thread.sleep(1500);
		waitFor(() -> true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return home;
	}

	@Test
	public void homeOffersNoUpdateForAnEmptyVersion() throws Exception {
		signedIn();
		// An empty version shows no offer dialog.
		serverVersion("");
		startHome();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cancellingTheUpdateStopsFurtherOffers() throws Exception {
		signedIn();
		serverVersion("2.0");
		startHome();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本", shadowOf(offer).getTitle().toString());
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button clears Define.isUpdate.
		assertFalse(Define.isUpdate);
	}

	@Test
	public void downloadFetchesTheNewVersionAndOpensTheInstaller() throws Exception {
		signedIn();
		serverVersion("2.0");
		DownloadService service = Robolectric.setupService(DownloadService.class);
		// Robolectric does not bind services on its own, so bindService for DownloadService is
		// wired to this service's binder.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(null));
		HomeActivity_ home = startHome();
		forgetStarted(home);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// isDownloade is set while the download runs and cleared again once the installer intent
		// has been started.
		assertTrue(Define.isDownloade);
		Intent[] install = new Intent[1];
		waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		// The installer opens through an intent with the APK MIME type that points at the
		// downloaded file, whose content comes from the stub server.
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("package 1.0\n"));
		assertFalse(Define.isDownloade);
		// Home finishes once the installer is opened.
		assertTrue(home.isFinishing());
	}

	@Test
	public void centerAndAboutSayTheVersionIsTheLatest() throws Exception {
		signedIn();
		CenterActivity_ center = Robolectric.setupActivity(CenterActivity_.class);
		center.findViewById(R.id.center_update).performClick();
		// 检查更新 toasts at once, then toasts the result; with the server at its seed version the
		// result is the latest-version text.
		assertEquals("正在检测中", ShadowToast.getTextOfLatestToast());
		waitFor(() -> "已是最新版本:1.0".equals(ShadowToast.getTextOfLatestToast()));

		// Raising the server to 2.0 makes About show the update dialog.
		serverVersion("2.0");
		AboutActivity_ about = Robolectric.setupActivity(AboutActivity_.class);
		about.findViewById(R.id.about_version).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("检测到新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
