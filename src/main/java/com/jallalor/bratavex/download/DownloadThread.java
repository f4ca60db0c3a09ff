package com.jallalor.bratavex.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.jallalor.bratavex.R;
import com.jallalor.moboeb.ui.common.StoragePaths;
import com.jallalor.moboeb.util.ServerBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Saves the APK under the app directory, showing the percentage in a notification (id startId),
 * and stops the service when done.
 */
final class DownloadThread extends Thread {
	final DownloadMarketService service;
	final String title;
	final String url;
	final int startId;

	DownloadThread(DownloadMarketService service, String title, String url, int startId) {
		this.service = service;
		this.title = title;
		this.url = url;
		this.startId = startId;
	}

	@Override
	public final void run() {
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(service)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setOngoing(true);
		File apk = new File(StoragePaths.appDir, title + ".apk");
		try {
			apk.getParentFile().mkdirs();
			URLConnection connection = new URL(ServerBase.resolve(url)).openConnection();
			int total = connection.getContentLength();
			try (InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(apk)) {
				byte[] buffer = new byte[8192];
				long done = 0;
				int shown = -1;
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					// The notification is refreshed only when the whole percentage changes.
					int percent = total > 0 ? (int) (done * 100 / total) : 0;
					if (percent != shown) {
						shown = percent;
						nm.notify(startId, builder.setContentText(service.getString(R.string.download_progress, percent)).getNotification());
					}
				}
			}
			nm.cancel(startId);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(install);
		} catch (IOException e) {
			e.printStackTrace();
			nm.notify(startId, builder.setOngoing(false).setAutoCancel(true)
					.setContentText(service.getString(R.string.download_failed)).getNotification());
		}
		service.stopSelf(startId);
	}
}
