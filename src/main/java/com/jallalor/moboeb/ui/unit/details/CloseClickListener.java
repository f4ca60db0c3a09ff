/*
 * Click handler that closes the post detail screen by finishing its activity, whichever view was
 * tapped.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final RtextPostDetailActivity activity;

    CloseClickListener(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg) {
        this.activity.finish();
    }
}
