/*
 * Runs the Weibo authorization-code flow in a WebView. With the network up, onCreate builds
 * SinaAuthStore from the app key, secret and redirect address in the intent extras and loads the
 * mobile authorize page. SinaWebViewClient catches the redirect carrying the code and
 * SinaCodeThread exchanges it, reporting through SinaTokenHandler. Without network the screen
 * toasts and finishes; onDestroy clears the WebView cookies.
 */
package com.jallalor.bratavex.unit.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.net.HttpUtil;
import com.jallalor.bratavex.prefs.SinaAuthStore;

public class SinaTokenActivity extends Activity {
	WebView webView;
	SinaAuthStore weiboAuth;
	LoadingDialog loadingDialog, errorDialog;
	/**
	 * Written by SinaCodeThread on its own thread.
	 */
	String authCode;
	/**
	 * Static callback that SinaTokenHandler calls once the code exchange succeeds; it is read
	 * without a null check.
	 */
	public static OauthCallback sessionManager;

	/**
	 * Bound to the creating thread, so SinaCodeThread can post to it from the background.
	 */
	Handler handler = new SinaTokenHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (HttpUtil.isNetworkAvailable(this)) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.showLoading();

			weiboAuth = new SinaAuthStore(
					intent.getStringExtra("SinaAppKey"),
					intent.getStringExtra("SinaAppSecret"),
					intent.getStringExtra("REDIRECT_URI"), this);
			StringBuffer buffer = new StringBuffer("https://api.weibo.com/oauth2/authorize");
			buffer.append('?').append("client_id=").append(weiboAuth.appKey)
					.append("&response_type=code&redirect_uri=")
					.append(SinaAuthStore.redirectUri).append('&')
					.append("display=mobile");
			CharSequence url = buffer.toString();

			this.webView = new WebView(this);

			// requestWindowFeature has to come before setContentView.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(webView);
			webView.clearHistory();
			webView.clearFormData();
			// History, form data and cache are cleared and saving is turned off, so the sign-in
			// page opens without stored pages or filled-in fields.
			webView.clearCache(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSavePassword(false);
			webView.getSettings().setSaveFormData(false);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.requestFocusFromTouch();
			webView.loadUrl(url.toString());
			webView.setWebViewClient(new SinaWebViewClient(this));
		} else {
			Toast.makeText(this, getString(R.string.network_not_available),
					Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	protected void onDestroy() {
		// The sync manager instance is created first, which older platform versions need before
		// cookies can be managed; removeAllCookie clears cookies for every WebView in the app, so
		// the next authorization starts signed out.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		super.onDestroy();
	}
}
