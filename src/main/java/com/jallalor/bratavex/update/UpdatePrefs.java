/*
 * Process-wide holder for the "Update.db" SharedPreferences file and one shared editor. The other
 * update classes write through that editor and commit.
 */
package com.jallalor.bratavex.update;

import android.content.Context;
import android.content.SharedPreferences;

public final class UpdatePrefs {
	SharedPreferences.Editor editor;
	private Context context;
	private String prefsFileName;
	SharedPreferences prefs;
	private static UpdatePrefs instance;

	private UpdatePrefs(Context context) {
		this.prefsFileName = "Update.db";
		this.context = context;
		this.prefs = this.context.getSharedPreferences(
				this.prefsFileName, Context.MODE_PRIVATE);
		// A single editor is reused for every write. commit() persists synchronously and returns
		// only after the write completes.
		this.editor = this.prefs.edit();

	}

	/**
	 * Lazily creates one instance on first call and keeps the first Context it receives; later
	 * contexts are ignored.
	 */
	public static UpdatePrefs getInstance(Context context) {
		if (instance == null) {
			instance = new UpdatePrefs(context);
		}
		return instance;
	}


	/**
	 * 需要检查版本更新
	 */
	public final void setNeedCheckUpdate(boolean flag) {
		// Removes then puts on the same editor before one commit, so the new flag is what ends up
		// stored.
		if (this.prefs.contains(UpdateHandler.IS_NEED_CHECK_UPDATE)) {
			this.editor.remove(UpdateHandler.IS_NEED_CHECK_UPDATE);
		}
		this.editor.putBoolean(UpdateHandler.IS_NEED_CHECK_UPDATE, flag);
		this.editor.commit();
	}
}
