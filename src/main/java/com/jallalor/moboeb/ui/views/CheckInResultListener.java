/*
 * Handles the reply to a check-in request for SignAndSearchHitView: an error is shown through
 * ResponseErrorHandler, and success saves the checked-in state and then shows the dialog. Start
 * and empty results are ignored.
 */
package com.jallalor.moboeb.ui.views;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

/**
 * Result of a check-in: success is remembered and confirmed with the check-in dialog.
 */
final class CheckInResultListener implements LoadListener {
    final SignAndSearchHitView hitView;

    CheckInResultListener(SignAndSearchHitView hitView) {
        this.hitView = hitView;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadError(Object obj) {
        ResponseErrorHandler.showResponseError(hitView.activity, obj);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoaded(Object obj) {
        // Saved before the dialog appears.
        hitView.saveCheckedIn();
        hitView.showCheckInDialog();
    }
}
