/*
 * Gets a QQ OAuth access token. With the network up, onCreate opens a WebView with cleared state
 * on the token-response authorize page and also starts the Tencent SDK login with the same scopes.
 * QQWebViewClient pulls the open id and token from the loaded addresses into QqTokenPrefs and
 * signals QQTokenHandler, which finishes the screen. Without network the screen toasts and
 * finishes. SDK results return through onActivityResult to uiListener.
 */
package com.jallalor.bratavex.unit.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.net.HttpUtil;
import com.jallalor.bratavex.prefs.QqTokenPrefs;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QQTokenActivity extends Activity {
	private Tencent tencentApi;
	private WebView webView;
	QqTokenPrefs qqTokenStore;
	LoadingDialog loadingDialog, waitingDialog;

	/**
	 * Static callback that QQTokenHandler calls through onAction once a token is stored; it must
	 * be set before that happens, as it is read without a null check.
	 */
	public static OauthCallback sessionManager;

	private IUiListener uiListener = new QqLoginListener(this);

	/**
	 * Bound to the creating thread, so messages sent from the WebView client run on it.
	 */
	Handler handler = new QQTokenHandler(this);

	/**
	 * Static helper for callers holding the activity: dismisses the loading dialog if it is up,
	 * toasts the failure and closes the screen.
	 */
	static void showLoginFailedAndFinish(QQTokenActivity activity) {
		if (activity.loadingDialog != null
				&& activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		AppUtils.showToast(activity.getApplicationContext(), R.string.login_failed);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.showLoading();
		// requestWindowFeature has to come before setContentView, which the network branch calls
		// below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (HttpUtil.isNetworkAvailable(this)) {
			qqTokenStore = QqTokenPrefs.getInstance(this.getApplicationContext());
			tencentApi = Tencent.createInstance(
					"YOUR_QQ_APP_ID", this.getApplicationContext());
			webView = new WebView(this);
			setContentView(webView);

			// History, form data and cache are cleared and saving is turned off, so the sign-in
			// page opens without stored pages or filled-in fields.
			webView.clearHistory();
			webView.clearFormData();
			webView.clearCache(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSavePassword(false);
			webView.getSettings().setSaveFormData(false);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.requestFocusFromTouch();

			// response_type=token returns the token inside the redirect address itself, which is
			// where QQWebViewClient reads it.
			StringBuffer sb = new StringBuffer("https://graph.qq.com/oauth2.0/authorize?");
			sb.append("response_type=");
			sb.append("token");
			sb.append("&client_id=");
			sb.append("YOUR_QQ_APP_ID");
			sb.append("&redirect_uri=");
			sb.append("http://redirect.example/oauth/qq_callback");
			sb.append("&scope=");
			sb.append("get_info,add_share,get_user_info,add_t,get_idollist,add_pic_t,add_idol");
			webView.loadUrl(sb.toString());
			webView.setWebViewClient(new QQWebViewClient(this));
			// the SDK signs in through the QQ app and answers the listener
			tencentApi.login(this, "get_info,add_share,get_user_info,add_t,get_idollist,add_pic_t,add_idol", uiListener);
		} else {
			Toast.makeText(this, getString(R.string.network_not_available),
					Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to the Tencent SDK, which needs it to finish the login it
		// started and report to uiListener.
		tencentApi.onActivityResult(requestCode, resultCode, data);
	}
}
