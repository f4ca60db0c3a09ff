/*
 * Sends every link the WebView tries to open to UrlJumper.jump with tryBetter false, so unhandled
 * links open the web detail screen.
 */
package com.jallalor.moboeb.ui.common.jumper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class JumpWebViewClient extends WebViewClient {

    final JumpTestPage page;

    JumpWebViewClient(JumpTestPage page) {
        this.page = page;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlJumper.jump(page, url, false);
        // Returning true stops the WebView from loading the link itself.
        return true;
    }
}
