/*
 * Main-thread side of the update check. It also holds the SharedPreferences key names used by the
 * other update classes. On message 1, sent by UpdateCheckThread, it builds an UpdateDialog with
 * the server's description, attaches one UpdateClickListener to all four buttons and shows it as a
 * system-alert window.
 */
package com.jallalor.bratavex.update;

import android.os.Handler;
import android.os.Message;

import com.jallalor.bratavex.R;

final class UpdateHandler extends Handler {
	/**
	 * Holds the versionCode the user chose to ignore; written by UpdateClickListener and read by
	 * UpdateCheckThread.
	 */
	public static final String DO_NOT_NOTICE_SERVER_VERSION_CODE = "DoNotNoticeServerVersionCode";
	// 待更新的版本名
	public static final String IS_NEED_UPDATE_CODE = "IsNeedUpdateCode";

	/**
	 * Read with default true, so the first check after install always runs.
	 */
	public static final String IS_NEED_CHECK_UPDATE = "IsNeedCheckUpdate";

	// 更新操作的最后一次时间
	public static final String UPDATE_TIME = "updateTime";

	final UpdateManager manager;

	UpdateHandler(UpdateManager checkUpdateManager) {
		this.manager = checkUpdateManager;

	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// Message 1 is the only code handled; any other what value is ignored.
		case 1:
			String content = "";
			if (this.manager.info != null) {
				content = content + this.manager.info.description;
			}

			try {
				// manager.checking decides whether the extra button is visible.
				UpdateDialog dialog = new UpdateDialog(this.manager.context,
						this.manager.checking);
				dialog.setTitleText(manager.context
						.getString(R.string.update_title));
				dialog.setMessageText(content); // 显示更新日志信息

				UpdateClickListener listener = new UpdateClickListener(this,
						dialog);
				dialog.closeButton.setOnClickListener(listener);
				dialog.extraButton.setOnClickListener(listener);
				dialog.updateButton.setOnClickListener(listener);
				dialog.ignoreButton.setOnClickListener(listener);
				// Uses the system-alert window type, so the dialog is not tied to an activity
				// window. Any failure while building or showing it is only logged, and no prompt
				// appears.
				dialog.getWindow().setType(
						android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				dialog.show();

			} catch (Exception ex) {
				ex.printStackTrace();

			}
			break;
		}
	}

}
