/*
 * Sets the web detail screen's back and favor buttons from the web view's history and the
 * activity's URL.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

final class UpdateNavButtonsRunnable implements Runnable {
    final WebDetailActivity activity;

    UpdateNavButtonsRunnable(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // update back and favor buttons
        if (this.activity.webView.canGoBack()) {
            this.activity.backButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.backButton.setVisibility(View.INVISIBLE);
            // With no back history, a URL containing the product path shows both the favor button
            // and its panel, and stops here.
            if (this.activity.url.contains("/ark_product/s?")) {
                this.activity.favorButton.setVisibility(View.VISIBLE);
                this.activity.favorPanel.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Every other case hides only the button; the panel keeps its current visibility.
        this.activity.favorButton.setVisibility(View.INVISIBLE);
    }
}
