package com.jallalor.bratavex.pkginfo;

import android.content.Context;

import com.jallalor.moboeb.util.AppUtils;

/**
 * Version and channel of the installed package.
 */
public final class AppInfo {
	private final Context context;

	public AppInfo(Context context) {
		this.context = context;
	}

	public static String getChannel(Context context) {
		return AppUtils.getChannel(context);
	}

	public final int getVersionCode() {
		return AppUtils.getVersionCode(this.context);
	}

	public final String getVersionName() {
		return AppUtils.getVersionName(this.context);
	}
}
