/*
 * Removes focus from the activity's web view when a list item other than position 0 is tapped.
 * Taps on position 0 change nothing.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final RtextPostDetailActivity activity;

    ItemClickListener(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg1, View arg2, int position, long arg4) {
        if (position > 0) {
            this.activity.webView.clearFocus();
        }
    }
}
