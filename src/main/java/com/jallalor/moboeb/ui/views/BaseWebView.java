/*
 * Sets up a WebView with JavaScript, storage and caches enabled, and a user agent that gains an
 * app tag, the app version and a suffix from preferences. It installs its own client, chrome
 * client and download listener. Clients handed to the `set*Client` overrides are only kept in
 * fields. URLs loaded for the listed hosts get app parameters appended. Back navigation skips
 * history entries whose recorded visit time is 600 or less. While attached to a window the view is
 * registered on the EventBus and answers login events by calling the page's `loginCallback`, and a
 * `local_info` JavaScript bridge posts its requests to the view's handler.
 */
package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.event.LegacyPlaceholderState;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class BaseWebView extends WebView {
	
	/**
	 * A history entry counts for back navigation only when its value in `urlVisitTimes` is above
	 * this.
	 */
	private final int visitThresholdMs = 600;
	
	/**
	 * URLs with no entry are read as 0, so they are always skipped when going back.
	 */
	HashMap<String, Long> urlVisitTimes = new HashMap<String, Long>();
	
	long lastLoadTime = 0;
	String lastUrl = "";
	
	private ScrollListener scrollListener;
	
	WebViewClient customWebViewClient = null;
	WebChromeClient customChromeClient = null;
	
	StringBuilder initScript = new StringBuilder();
	public final void setScrollListener(ScrollListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}

	StringBuilder analyticsScript = new StringBuilder();
	boolean trackingEnabled = true;
	
	public BaseWebView(Context context) {
		super(context);
		configureWebView();
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		configureWebView();
	}

	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		configureWebView();
	}

	/**
	 * This runs from the constructors after the field initializers, so the clients, the listener
	 * and the null set on `allowedHosts` are already in place before this assigns it.
	 */
	private void configureWebView() {
		allowedHosts = AppPreferences.getInstance(getContext()).getBackSchemeList();
		int nVersion = android.os.Build.VERSION.SDK_INT;
		getSettings().setJavaScriptEnabled(true);// 可用JS  
		getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //开启js弹出对话框
		getSettings().setAllowFileAccess(true);
		StringBuilder sb = new StringBuilder();
		// The user agent is the default string, then " ExampleShop/", the version name and the
		// preference suffix.
		sb.append(getSettings().getUserAgentString()).append(" ExampleShop/").append(AppUtils.getVersionNameWithDefault(getContext()))
			.append(AppPreferences.getInstance(getContext()).getUserAgentSuffix());
		getSettings().setUserAgentString(sb.toString());

		if (Build.VERSION.SDK_INT >= 5) {
			getSettings().setDatabaseEnabled(true);
			String dir = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
			getSettings().setDatabasePath(dir);
		}
		if (Build.VERSION.SDK_INT >= 7) {
			getSettings().setAppCacheEnabled(true);
			String appCacheDir = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
			getSettings().setAppCachePath(appCacheDir);
			getSettings().setDomStorageEnabled(true);

			getSettings().setLoadWithOverviewMode(true);

		}
		if(nVersion >= android.os.Build.VERSION_CODES.FROYO){
			getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		getSettings().setUseWideViewPort(true);
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// The super setters are used because this class's own overrides only store the client.
		setDownloadListener(downloadListener);

		super.setWebViewClient(webClient);
		super.setWebChromeClient(chromeClient);

		// JavaScript from preferences is wrapped in a function named fun, followed by a call to
		// it.
		initScript.append("function fun(){").append(AppPreferences.getInstance(getContext()).getDelTbAdJs()).append("}");
		initScript.append("javascript:fun()");
		// This builds another fun that creates a script element and inserts it before the page's
		// first script, again followed by a call.
		analyticsScript.append(
				"function fun(){var hm = document.createElement(\"script\"); hm.src = \"//hm.baidu.com/hm.js?BAIDU_ANALYTICS_SITE_ID\"; var s = document.getElementsByTagName(\"script\")[0]; s.parentNode.insertBefore(hm, s);}");
		analyticsScript.append("javascript:fun()");
		// 添加js交互接口类
		this.addJavascriptInterface(new InJavaScriptLocalObj(this), "local_info");
	}

	void callLoginCallback(int ret){
		// The result is a javascript: URL, which is not http, so `loadUrl` passes it through
		// unchanged. The events below send 2, or 1 or 0 for the login state.
		String loginCallbackUrl = "javascript:loginCallback(" + ret
				+ "," + AppSession.getInstance().getUserId() + ")";
		loadUrl(loginCallbackUrl);
	}
	
	static boolean isTrustedUrl(String url) {
		// The "http" prefix also covers https. A URL without a host makes `getHost` return null,
		// and the check ends in the catch and returns false.
		if(url.startsWith("http") || url.startsWith("https")){
			try {
				String host = Uri.parse(url).getHost();
				if(isHostInDomain(host, "first-host.example") || isHostInDomain(host, "second-host.example")
						|| isHostInDomain(host, "third-host.example")){
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	private static boolean isHostInDomain(String host, String domain) {
		// "a.first-host.example" matches, but "xfirst-host.example" does not, because a subdomain
		// must end with a dot plus the domain.
		return host.equals(domain) || host.endsWith("." + domain);
	}

	String[] allowedHosts = null;
	
	public final void disableTracking() {
		trackingEnabled = false;
	}

	DownloadListener downloadListener = new BaseWebViewDownloadListener(this);
	WebChromeClient chromeClient = new BaseWebViewChromeClient(this);
	WebViewClient webClient = new BaseWebViewClient(this);
	

	@Override
	public void setWebViewClient(WebViewClient client) {
		// The internal client stays installed; the client passed in is only kept in
		// `customWebViewClient`.
		customWebViewClient = client;
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		this.customChromeClient = client;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with the unregister in `onDetachedFromWindow`, so events arrive
		// only while the view is attached.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops a queued `pendingTask` so it does not run after the view leaves the window.
		handler.removeCallbacks(pendingTask);
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(LegacyPlaceholderState event) {
		callLoginCallback(2);
	}

	public void onEvent(LegacyFlagState event) {
		AppSession.getInstance();
		int islogin = AppSession.isLoggedIn() ? 1 : 0;
		callLoginCallback(islogin);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// Only the new vertical scroll position is passed on.
			scrollListener.onScrollChanged(t);
		}
	}

	@Override
	public boolean canGoBack() {
		// Walks back from the entry before the current one to the first entry above the threshold.
		// For history A(2000), B(300) and current C, B is skipped, A stops the walk at index 0,
		// and the result is true.
		boolean can = super.canGoBack();
		if (can) {
			WebBackForwardList backForwardList = this.copyBackForwardList();
			int index = backForwardList.getCurrentIndex();
			index--;
			while (index >= 0) {
				final String url = backForwardList.getItemAtIndex(index).getUrl();
				if ((urlVisitTimes.containsKey(url) ? urlVisitTimes.get(url) : 0) > visitThresholdMs) {
					break;
				}
				index--;
			}
			return index >= 0;
		}
		return can;
	}

	@Override
	public void goBack() {
		WebBackForwardList backForwardList = this.copyBackForwardList();
		int index = backForwardList.getCurrentIndex();
		index--;
		while (index >= 0) {
			final String url = backForwardList.getItemAtIndex(index).getUrl();
			if ((urlVisitTimes.containsKey(url) ? urlVisitTimes.get(url) : 0) > visitThresholdMs) {
				break;
			}
			index--;
		}
		if (index >= 0) {
			// The step is negative: in the example above, index 0 minus current 2 moves back two
			// entries.
			this.goBackOrForward(index - backForwardList.getCurrentIndex());
		}
	}

	@Override
	public void loadUrl(String url) {
		// The app parameters are added only for listed hosts, and only when none of the five
		// marker names is already in the URL, so they are not appended twice.
		if ((isTrustedUrl(url) && !url.contains("_web_auth-token") && !url.contains("_web_app-key")
				&& !url.contains("_web_channel") && !url.contains("_web_locale")
				&& !url.contains("_web_ver-code"))) {
			url = AppUtils.appendWebParams(getContext(), url);
		}
		super.loadUrl(url);
	}

	Handler handler = new Handler();
	/**
	 * The pending JavaScript task is cancelled on detach.
	 */
	Runnable pendingTask = new JsInjectRunnable(this);

	/**
	 * Bridge exposed to pages as `local_info`. The annotation is required for a method to be
	 * reachable from JavaScript on newer platform levels.
	 */
	static class InJavaScriptLocalObj {

		final BaseWebView webView;

		InJavaScriptLocalObj(BaseWebView webView) {
			this.webView = webView;
		}

		 @JavascriptInterface
		public void openSystemWeb(final String webUrl) {
			// Bridge calls arrive on a thread other than the one the handler runs on, so each
			// method only posts a task to the view's handler.
			webView.handler.post(new OpenUrlRunnable(this, webUrl));
		}

		 @JavascriptInterface
		public void webGetUserInfo(final String[] keyArray) {
			webView.handler.post(new WebUserInfoTask(this, keyArray));
		}

		 @JavascriptInterface
		public void login(final boolean toast) {
			webView.handler.post(new LoginCheckRunnable(this, toast));
		}

	}
}
