/*
 * Shows the activity's toastText as a toast when run. The text is read at run time, so a change
 * made before it runs is the one shown.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.util.AppUtils;

final class ActivityUpdateRunnable implements Runnable {

    final RtextPostDetailActivity activity;

    ActivityUpdateRunnable(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUtils.showToast(activity, activity.toastText);
    }
}
