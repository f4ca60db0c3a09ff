/*
 * Process-wide share state used by ShareDialog, its callbacks and the ShareBase tasks it is passed
 * to. It holds the SDK clients, the current content, activity and handler, and a task table keyed
 * by the codes 1 to 7. ShareDialog creates the instance and refills the table in show(), and a tap
 * calls executeTask with the row's key.
 */
package com.jallalor.bratavex.unit.social;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.jallalor.moboeb.ui.common.StoragePaths;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.unit.share.ShareBase;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.Hashtable;

public final class ShareManager {

	public static QQAuth qqAuth;
	public String appId;
	static ShareManager instance;
	public Context context;
	public Handler handler;
	public IWXAPI wxApi;
	public boolean cancelled = false;
	boolean loading;
	/**
	 * Hashtable rejects null keys and values, and putTask replaces any task already stored under a
	 * key.
	 */
	public Hashtable<Integer, ShareBase> tasks = new Hashtable<Integer, ShareBase>();
	public String targetUrl;
	public String imageUrl;
	public String title;
	public String content;
	public int platform = 0;
	public String extra = "";
	public Tencent tencent;
	public QQShare qqShare;

	public Activity activity;

	/**
	 * Copies the raw image to iconDir + "bratavex.jpg". Any exception is printed and not thrown,
	 * including the one raised when no instance exists yet.
	 */
	public static void saveShareImage() {
		try {
			AppUtils.copyRawToFile(instance.context, StoragePaths.iconDir + "bratavex" + ".jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void executeTask(int platform) {
		// An unknown key or an empty table does nothing.
		ShareBase task = (ShareBase) tasks.get(platform);
		if (task != null) {
			task.startShare();
		}
	}

	public void putTask(int platform, ShareBase task) {
		tasks.put(platform, task);
	}
}
