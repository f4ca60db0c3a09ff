/*
 * Reports web page progress and titles to WebDetailActivity's progress bar and title.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebDetailChromeClient extends WebChromeClient {
    final WebDetailActivity activity;

    WebDetailChromeClient(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);

        // At 80 percent or more the bar is hidden before the page completes; below that it is
        // shown with the value, so 45 sets it to 45.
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
        // pageTitle is only set while it is empty, so the first title received sticks, while
        // updateTitle still receives each new title.
        if (TextUtils.isEmpty(this.activity.pageTitle)) {
            this.activity.pageTitle = title;
        }
        this.activity.updateTitle(title);
    }
}
