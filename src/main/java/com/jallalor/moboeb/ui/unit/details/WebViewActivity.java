/*
 * Shows a web page in a BaseWebView under a title bar with a back button. The static starters put
 * either a URL or an HTML string, plus a title, into the Intent; onCreate reads them back, sets
 * the page and chrome clients, and loads one of them. When both are present, the HTML content
 * wins. The progress bar is hidden through hideProgressBar, and the back button finishes the
 * activity.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.ui.views.BaseWebView;

/**
 * 普通网页: 打开一个网址 (url), 或显示一段 HTML 内容 (content), 标题栏显示 title 或网页标题。
 */
public class WebViewActivity extends EFragmentActivity implements View.OnClickListener {
    ProgressBar progressBar;
    /**
     * Title taken from the extras; empty when none was passed.
     */
    String pageTitle;
    TextView titleView;
    BaseWebView webView;
    /**
     * Read once from AppPreferences in onCreate.
     */
    String injectedScript;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Puts the HTML under content, which onCreate prefers over any url extra.
     */
    public static void startWithContent(Context context, String html, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("content", html);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobo_activity_webview);
        findViewById(R.id.btn_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.text_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (BaseWebView) findViewById(R.id.webview_current);
        injectedScript = AppPreferences.getInstance(this).getDelTbAdJs();
        // A given title stays; otherwise the first page title is shown.
        pageTitle = IntentExtras.getStringExtra(getIntent(), "title", "");
        titleView.setText(pageTitle);
        // Both clients are set before anything loads, so the callbacks of the first page reach
        // them.
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        String content = IntentExtras.getStringExtra(getIntent(), "content", "");
        // Empty or missing content (the default is "") falls through to the url extra, which
        // itself defaults to "".
        if (!TextUtils.isEmpty(content)) {
            // With a null base URL, relative links in the HTML have no page address to resolve
            // against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(IntentExtras.getStringExtra(getIntent(), "url", ""));
        }
    }

    final void hideProgressBar() {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The only view given this listener is btn_back, so any click here closes the page.
        finish();
    }
}
