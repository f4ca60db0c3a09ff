/*
 * The shortcut flag defaults to false and can only be set to true here; nothing in this class
 * resets it.
 */
package com.jallalor.bratavex.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Singleton over the "bratavex_cus_pre" file. It holds a single flag recording that the shortcut was
 * added.
 */
public final class ShortcutPrefs {
	Context context;
	private String prefsName = "bratavex_cus_pre";
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private static ShortcutPrefs instance = null;

	private ShortcutPrefs(Context context) {

		this.context = context;
		this.prefs = this.context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();

	}

	/**
	 * Only the first call creates the instance; its context is kept and later arguments are
	 * ignored.
	 */
	public static ShortcutPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new ShortcutPrefs(context);
		}
		return instance;
	}

	public final boolean isShortcutAdded() {
		return this.prefs.getBoolean("isShortcutAdded", false);
	}

	public final void setShortcutAdded() {

		this.editor.putBoolean("isShortcutAdded", true);
		// On API 9 and later, apply saves in the background without blocking; older versions fall
		// back to commit, which waits for the write.
		if (Build.VERSION.SDK_INT >= 9) {
			this.editor.apply();
		} else {
			this.editor.commit();
		}

	}

}
