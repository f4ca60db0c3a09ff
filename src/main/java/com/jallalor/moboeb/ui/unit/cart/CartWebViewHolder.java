/*
 * Builds a standalone cart page around a BaseWebView. The constructor inflates the layout with no
 * parent, finds the web view and its progress bar, and starts loading the cart address stored in
 * AppPreferences. It then attaches a CartWebChromeClient that drives the bar from page progress.
 * Callers place getRootView() in their own hierarchy and call reload() to refresh the page.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.BaseWebView;

/**
 * 购物车网页视图
 */
public final class CartWebViewHolder {
    private BaseWebView webView;
    private View rootView;
    private Activity activity;
    /**
     * Package-private so CartWebChromeClient can show, hide and advance it.
     */
    ProgressBar progressBar;

    /**
     * 构造器
     *
     * @param activity 上下文
     */
    public CartWebViewHolder(Activity activity) {
        this.activity = activity;
        rootView = this.activity.getLayoutInflater().inflate(
                R.layout.mobo_view_tbcart, null);
        webView = (BaseWebView) rootView.findViewById(R.id.tbWebView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.tbProgressBar);
        webView.loadUrl(AppPreferences.getInstance(this.activity)
                .getTaobaoCartUrl());
        webView.setWebChromeClient(new CartWebChromeClient(this));
    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * 刷新 WebView
     */
    public final void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

}
