/*
 * Entry point for update checks. checkForUpdate decides whether a check is due, records the check
 * time when the network is up, and starts UpdateCheckThread. That thread and the handler share
 * this object's context, prefs, packageInfo and info fields.
 */
package com.jallalor.bratavex.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.jallalor.moboeb.util.AppUtils;

/**
 * 
 * 检测升级管理类
 */
public final class UpdateManager {
	UpdatePrefs prefs;
	boolean checking = false;
	PackageInfo packageInfo;
	UpdateInfo info;
	/**
	 * Created with the manager, so it delivers messages on the thread that constructed this
	 * object.
	 */
	Handler handler = new UpdateHandler(this);

	Context context;

	public final void checkForUpdate(Context cxt) {
		context = cxt;
		prefs = UpdatePrefs.getInstance(cxt);
		long timeInMillis = System.currentTimeMillis();
		// 21600000 ms is six hours. Example: last check at noon and the flag false, a call at
		// 17:00 does nothing, while a call at 18:00 runs the check. A true flag skips the time
		// test.
		if (prefs.prefs.getBoolean(UpdateHandler.IS_NEED_CHECK_UPDATE, true)
				|| (timeInMillis - prefs.prefs.getLong(UpdateHandler.UPDATE_TIME, 0L)) >= 21600000L) {
			// The timestamp is updated only when a network is connected, but the check thread
			// below starts either way.
			if (AppUtils.isNetworkConnected(cxt)) {
				// 设置最后一次更新检测的时间
				if (this.prefs.prefs.contains(UpdateHandler.UPDATE_TIME)) {
					this.prefs.editor.remove(UpdateHandler.UPDATE_TIME);
				}
				this.prefs.editor.putLong(UpdateHandler.UPDATE_TIME, timeInMillis);
				this.prefs.editor.commit();
			}

			// 检测是否有更新
			new UpdateCheckThread(this, cxt).start();
		}
	}
}
