package com.jallalor.bratavex.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Downloads an APK on a worker thread with a progress notification, then opens the installer.
 */
public class DownloadMarketService extends Service {

	/**
	 * title is shown in the notification and names the file. silent, packageName and md5 are
	 * accepted for the market callers but not used.
	 */
	public static void startDownload(Context context, String title, boolean silent, String packageName, String url, String md5) {
		Intent intent = new Intent(context, DownloadMarketService.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			new DownloadThread(this, intent.getStringExtra("title"), intent.getStringExtra("url"), startId).start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
