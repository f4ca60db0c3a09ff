package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CartWebChromeClient
        extends WebChromeClient {
    final CartWebViewHolder holder;

    CartWebChromeClient(CartWebViewHolder webViewHolder) {
        this.holder = webViewHolder;
    }

    @Override
    public final void onProgressChanged(WebView webView, int n) {
        super.onProgressChanged(webView, n);
        // From 80 percent the bar is hidden, keeping its space. Below that it is shown and tracks
        // n. Visibility is set only when it changes.
        if (n >= 80) {
            if (this.holder.progressBar.getVisibility() != View.INVISIBLE) {
                this.holder.progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            if (this.holder.progressBar.getVisibility() != View.VISIBLE) {
                this.holder.progressBar.setVisibility(View.VISIBLE);
            }
            this.holder.progressBar.setProgress(n);
        }
    }
}
