/*
 * Bottom dialog where the user picks a share target, which the process-wide ShareManager then
 * runs. The constructor builds that manager and its SDK clients on first use, clears its task
 * table and points its handler at this dialog's ShareMessageHandler. show() refills the table with
 * keys 1 to 7, and onClick runs the task for the tapped row and dismisses. Share text and links
 * are written into ShareManager through setShareContent and setTitle, so a dialog must be
 * constructed before those calls and shown before any click can find a task.
 */
package com.jallalor.bratavex.unit.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.ui.common.StoragePaths;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.share.CopyLinkShare;
import com.jallalor.bratavex.unit.share.QQFriendShare;
import com.jallalor.bratavex.unit.share.QZoneShare;
import com.jallalor.bratavex.unit.share.ShareBase;
import com.jallalor.bratavex.unit.share.SinaShare;
import com.jallalor.bratavex.unit.share.SystemShare;
import com.jallalor.bratavex.unit.share.WeChatShare;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;

public final class ShareDialog extends Dialog implements View.OnClickListener {
	/**
	 * Static alias of ShareManager.instance that stays null until the first ShareDialog is
	 * constructed; setShareContent and setTitle write through it.
	 */
	public static ShareManager shareManager;

	LoadingDialog progressDialog = null;
	Handler handler;
	Activity activity;
	private LinearLayout qzoneLayout, copyLinkLayout, wechatSessionLayout, wechatTimelineLayout, 
	qqFriendLayout, qqZoneLayout, sinaWeiboLayout, tencentWeiboLayout, saveImageLayout;
	private RelativeLayout cancelLayout;

	Context context = null;

	public ShareDialog(Activity activity) {
		super(activity, R.style.custom_dialog);

		// Built with the no-argument Handler constructor, so it handles messages on the Looper of
		// the thread that constructs the dialog.
		handler = new ShareMessageHandler(this);
		this.context = activity.getApplicationContext();
		this.activity = activity;
		setContentView(R.layout.fragment_share_menu);
		
		String path = StoragePaths.tempDir;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The manager and its SDK clients are built once per process. Later dialogs reuse them and
		// only refresh the activity, the task table and the handler below.
		if (null == ShareManager.instance) {
			ShareManager.instance = new ShareManager();
			ShareManager.instance.context = activity.getApplicationContext();
			ShareManager.instance.platform = 0;
			ShareManager.instance.appId = "YOUR_WECHAT_APP_ID";
			ShareManager.instance.wxApi = WXAPIFactory.createWXAPI(ShareManager.instance.context,
					ShareManager.instance.appId, true);
			ShareManager.instance.wxApi.registerApp(ShareManager.instance.appId);
			ShareManager.qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", ShareManager.instance.context);
			ShareManager.instance.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		}
		
		ShareManager.instance.activity = activity;
		
		shareManager = ShareManager.instance;
		// Clearing drops tasks whose callbacks still point at an earlier dialog, and the new
		// handler sends task messages to this dialog; show() refills the table.
		shareManager.tasks.clear();
		shareManager.handler = handler;
		qzoneLayout = (LinearLayout) findViewById(R.id.qzone_share_layout);
		copyLinkLayout = (LinearLayout) findViewById(R.id.copy_link_share_layout);
		wechatSessionLayout = (LinearLayout) findViewById(R.id.wx_session_share_layout);
		wechatTimelineLayout = (LinearLayout) findViewById(R.id.wx_timeline_share_layout);
		qqFriendLayout = (LinearLayout) findViewById(R.id.qq_friend_share_layout);
		qqZoneLayout = (LinearLayout) findViewById(R.id.qq_zone_share_layout);
		sinaWeiboLayout = (LinearLayout) findViewById(R.id.sina_weibo_share_layout);
		tencentWeiboLayout = (LinearLayout) findViewById(R.id.tencent_weibo_share_layout);
		saveImageLayout = (LinearLayout) findViewById(R.id.save_image_share_layout);
		copyLinkLayout.setOnClickListener(this);
		wechatSessionLayout.setOnClickListener(this);
		wechatTimelineLayout.setOnClickListener(this);
		qqFriendLayout.setOnClickListener(this);
		qqZoneLayout.setOnClickListener(this);
		sinaWeiboLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		tencentWeiboLayout.setOnClickListener(this);
		saveImageLayout.setOnClickListener(this);

		cancelLayout = (RelativeLayout) findViewById(R.id.share_menu_cancel);
		cancelLayout.setOnClickListener(this);
	}

	/**
	 * Resets the four content fields, then copies title, content and imageUrl only when they are
	 * non-empty, so null or empty leaves "". targetUrl is copied unchecked and may be null.
	 * Example: (null, "hi", null, "") gives title "", content "hi", targetUrl null and imageUrl
	 * "".
	 */
	public static void setShareContent(String title, String content, String targetUrl, String imageUrl) {
		
		shareManager.cancelled = false;
		shareManager.loading = false;
		shareManager.title = "";
		shareManager.content = "";
		shareManager.targetUrl = "";
		shareManager.imageUrl = "";
		shareManager.loading = true;
		if (!TextUtils.isEmpty(imageUrl)) {
			shareManager.imageUrl = imageUrl;
		}
		
		if (TextUtils.isEmpty(content)) {
			shareManager.content = "";
		} else {
			shareManager.content = content;
		}
		
		if (TextUtils.isEmpty(title)) {
			shareManager.title = "";
		} else {
			shareManager.title = title;
		}
		
		shareManager.targetUrl = targetUrl;
		shareManager.loading = false;
	}

	@Override
	public void onClick(View view) {
		if (view == wechatSessionLayout) {
			shareManager.executeTask(1);
		} else if (view == wechatTimelineLayout) {
			shareManager.executeTask(2);
		} else if (view == qqZoneLayout) {
			shareManager.executeTask(3);
			// For keys 3 to 5, message 4 is posted after 500 ms. It cancels any loading dialog
			// that the task's onStart opened with message 3, and it still arrives after dismiss().
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					handler.sendEmptyMessage(4);
				}
			}, 500);
		} else if (view == sinaWeiboLayout) {
			shareManager.executeTask(4);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					handler.sendEmptyMessage(4);
				}
			}, 500);
		} else if (view == tencentWeiboLayout || view == qqFriendLayout) {
			shareManager.executeTask(5);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					handler.sendEmptyMessage(4);
				}
			}, 500);
		} else if (view == copyLinkLayout) {
			shareManager.executeTask(6);
		} else if (view == saveImageLayout) {
			shareManager.executeTask(7);
		}
		dismiss();
	}
	
	@Override
	public void setTitle(CharSequence title) {
		shareManager.title = String.valueOf(title);
	}

	@Override
	public void show() {

		// When the activity is finishing, nothing is shown and no tasks are registered.
		if (activity.isFinishing()) {
			return;
		} else {
			super.show();
		}
		
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.slide_dialog);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.y = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		wl.gravity = Gravity.BOTTOM;
		window.setAttributes(wl);
		setCanceledOnTouchOutside(true);
		// One status callback serves keys 3, 4 and 5 and drives the loading dialog. The WeChat
		// tasks get the error callback, which only toasts errors, and keys 6 and 7 get no callback
		// here.
		ShareStatusCallback shareCallback = new ShareStatusCallback(this);
		ShareErrorCallback errorCallback = new ShareErrorCallback(this);
		// Tasks are rebuilt on each show so that their callbacks refer to this dialog. The first
		// WeChatShare argument is 0 for key 1 and 1 for key 2.
		ShareBase wechatSessionShare = new WeChatShare(0, shareManager);
		wechatSessionShare.callback = errorCallback;
		shareManager.putTask(1, wechatSessionShare);
		ShareBase wechatTimelineShare = new WeChatShare(1, shareManager);
		wechatTimelineShare.callback = errorCallback;
		shareManager.putTask(2, wechatTimelineShare);
		ShareBase qzoneShare = new QZoneShare(shareManager);
		qzoneShare.callback = shareCallback;
		shareManager.putTask(3, qzoneShare);
		ShareBase sinaShare = new SinaShare(shareManager);
		sinaShare.callback = shareCallback;
		shareManager.putTask(4, sinaShare);
		ShareBase qqFriendShare = new QQFriendShare(shareManager);
		qqFriendShare.callback = shareCallback;
		shareManager.putTask(5, qqFriendShare);
		shareManager.putTask(6, new CopyLinkShare(shareManager));
		shareManager.putTask(7, new SystemShare(shareManager));
		
		// reassign
		shareManager.activity = activity;
		
	}
}
