/*
 * Background worker started by UpdateManager.checkForUpdate. It reads the installed package info,
 * asks UpdateChecker for the server's version data and stores both on the shared UpdateManager.
 * When the server build is newer than both the installed build and the build the user chose to
 * ignore, it records the pending version name and posts message 1 to the manager's handler, which
 * shows the dialog. Otherwise it clears the need-check flag.
 */
package com.jallalor.bratavex.update;

import android.content.Context;
import android.content.pm.PackageManager;

final class UpdateCheckThread extends Thread {
	final UpdateManager manager;

	final Context context;

	UpdateCheckThread(UpdateManager checkUpdateThread, Context context) {
		this.manager = checkUpdateThread;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			PackageManager packageManager = this.context.getPackageManager();
			this.manager.packageInfo = packageManager.getPackageInfo(
					this.context.getPackageName(), 0);
			UpdateChecker checker = new UpdateChecker();
			checker.checkUpdate(context, this.manager.packageInfo.packageName);
			// If the request or parse failed, this is a default UpdateInfo whose versionCode is 0,
			// so the comparison below cannot pass.
			this.manager.info = checker.getInfo();
			// Example: installed 5, server 7 and ignored 7 gives no prompt; with ignored 6 the
			// prompt is shown. The ignored value defaults to 0 when the user has never ignored a
			// version.
			if (this.manager.info.versionCode > this.manager.packageInfo.versionCode
					&& this.manager.info.versionCode > this.manager.prefs.prefs.getInt(UpdateHandler.DO_NOT_NOTICE_SERVER_VERSION_CODE, 0)) {
				// Keeping the flag true makes the next checkForUpdate run again without waiting
				// for its time window.
				this.manager.prefs.setNeedCheckUpdate(true);
				UpdatePrefs updatePrefs = this.manager.prefs;
				String ver = this.manager.info.versionName;
				if (updatePrefs.prefs.contains(UpdateHandler.IS_NEED_UPDATE_CODE)) {
					updatePrefs.editor.remove(UpdateHandler.IS_NEED_UPDATE_CODE);
				}
				updatePrefs.editor.putString(UpdateHandler.IS_NEED_UPDATE_CODE, ver);
				updatePrefs.editor.commit();
				// The handler is bound to the thread that created UpdateManager, so the dialog is
				// built there and not on this worker thread.
				this.manager.handler.sendEmptyMessage(1);
			} else {
				this.manager.prefs.setNeedCheckUpdate(false);
			}
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}

	}
}
