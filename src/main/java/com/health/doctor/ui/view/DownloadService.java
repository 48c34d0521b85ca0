/*
 * Runs an update download as a bound service: a client binds, registers callbacks through
 * DownloadBinder and calls start, which runs download on a fresh thread. That thread streams
 * Define.apkUrl into update.apk in the app's files directory and updates one ongoing notification
 * as the percentage changes. On success it hands off to the main thread, which opens the package
 * installer and calls each registered callback with "finish" before stopping the service. On any
 * failure it clears Define.isDownloade, removes the notification and returns without either step.
 */
package com.health.doctor.ui.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import com.dorrizo.doctor.R;
import com.health.doctor.tool.Define;
import com.health.doctor.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the new version from Define.apkUrl into app storage, shows the progress in a
 * notification, opens the installer for the file and then tells the callbacks "finish".
 */
public class DownloadService extends Service {
	/**
	 * Shared by notify and cancel, so progress updates replace one notification and cancel removes
	 * it.
	 */
	private static final int NOTIFY_ID = 0;
	private final List<HomeActivity.ICallbackResult> callbacks = new ArrayList<HomeActivity.ICallbackResult>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final DownloadBinder binder = new DownloadBinder();
	private Thread downloadThread;
	private NotificationManager notificationManager;
	private Notification notification;

	public class DownloadBinder extends Binder {
		public void addCallback(HomeActivity.ICallbackResult callback) {
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}

		/** Starts the download unless it is already running. */
		public void start() {
			// A finished thread is not alive, so a later start downloads again, while a start
			// during a running download does nothing.
			if (downloadThread == null || !downloadThread.isAlive()) {
				downloadThread = new Thread() {
					@Override
					public void run() {
						download();
					}
				};
				downloadThread.start();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@SuppressWarnings("deprecation")
	private void download() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
		views.setTextViewText(R.id.download_name, getString(R.string.app_name));
		notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).setContent(views).setOngoing(true).getNotification();
		final File apk = new File(getFilesDir(), "update.apk");
		try {
			URLConnection connection = new URL(Define.apkUrl).openConnection();
			int total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[8192];
				int count = 0;
				int read;
				int lastPercent = -1;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					count += read;
					// The long multiply keeps large downloads from overflowing int; e.g. 5,000,000
					// of 20,000,000 bytes gives 25. An unknown length of -1 leaves the bar at 0.
					int percent = total > 0 ? (int) (count * 100L / total) : 0;
					// Posting only on a change limits updates to one per whole percent instead of
					// one per 8 KB read.
					if (percent != lastPercent) {
						lastPercent = percent;
						views.setTextViewText(R.id.download_progress, percent + "%");
						views.setProgressBar(R.id.download_progressbar, 100, percent, false);
						notificationManager.notify(NOTIFY_ID, notification);
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Define.isDownloade = false;
			notificationManager.cancel(NOTIFY_ID);
			return;
		}
		notificationManager.cancel(NOTIFY_ID);
		// The installer reads the file from another process, so it is made readable by everyone.
		apk.setReadable(true, false);
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				// Needed because the activity is started from a service rather than from an
				// activity.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
				// Iterating a copy lets a callback add to the list without disturbing the loop.
				for (HomeActivity.ICallbackResult callback : new ArrayList<HomeActivity.ICallbackResult>(callbacks)) {
					callback.OnBackResult("finish");
				}
				stopSelf();
			}
		});
	}
}
