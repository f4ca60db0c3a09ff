package com.jallalor.moboeb.ui.views;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers page changes of the banner to its PageChangeListener; arg2 is the new page.
 */
final class AdHandler extends Handler {
    final CustomAdView adView;

    AdHandler(CustomAdView adView) {
        this.adView = adView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0x123 && adView.pageChangeListener != null) {
            adView.pageChangeListener.onPageChanged(msg.arg2);
        }
    }
}
