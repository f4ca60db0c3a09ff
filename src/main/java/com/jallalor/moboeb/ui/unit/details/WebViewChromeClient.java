/*
 * Reports progress and the first page title to WebViewActivity; the title view changes only while
 * pageTitle is still empty.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);

        // At 80 percent or more the bar is hidden before the page completes; lower values show it
        // with that value.
        if (progress >= 80) {
            this.activity.hideProgressBar();
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(progress);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Later titles are ignored once pageTitle is set, including titles of pages reached by
        // links.
        if (TextUtils.isEmpty(this.activity.pageTitle)) {
            this.activity.pageTitle = title;
            this.activity.titleView.setText(title);
        }
    }
}
