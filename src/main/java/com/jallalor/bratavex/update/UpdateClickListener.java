/*
 * Single click handler shared by all four dialog buttons. Update starts a download of the server's
 * downloadUrl, ignore stores the server versionCode as the version not to prompt for, and close or
 * the extra button do nothing more. Every click then dismisses the dialog.
 */
package com.jallalor.bratavex.update;

import android.view.View;

import com.jallalor.bratavex.R;
import com.jallalor.bratavex.download.DownloadMarketService;

final class UpdateClickListener implements View.OnClickListener {
	final UpdateHandler handler;
	final UpdateDialog dialog;

	UpdateClickListener(UpdateHandler checkUpdateHandler, UpdateDialog updateDialog) {
		this.handler = checkUpdateHandler;
		this.dialog = updateDialog;

	}

	@Override
	public final void onClick(View view) {
		// Identity comparison against the dialog's own button fields decides which action runs.
		if (view != this.dialog.closeButton) {
			if (view == this.dialog.updateButton) {
				DownloadMarketService.startDownload(this.handler.manager.context, this.handler.manager.context.getString(R.string.app_name), false, "", handler.manager.info.downloadUrl, "");
			} else {
				if (view == this.dialog.ignoreButton) {
					UpdatePrefs prefs = UpdatePrefs.getInstance(this.handler.manager.context);
					int VersionCode = this.handler.manager.info.versionCode;
					// UpdateCheckThread compares future server versions against this value, so the
					// prompt returns only for a strictly higher versionCode.
					prefs.editor.putInt(UpdateHandler.DO_NOT_NOTICE_SERVER_VERSION_CODE, VersionCode);
					prefs.editor.commit();
				}
			}
		}
		// Runs for every button, including the close and extra buttons, which have no other
		// effect.
		this.dialog.dismiss();

	}

}
