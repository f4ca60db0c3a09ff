/*
 * Reacts to the clear-history request: it shows the progress dialog while the request runs, and on
 * success empties the shared list and shows the no-history message. On error it dismisses the
 * dialog and reports the error.
 */
package com.jallalor.moboeb.ui.unit.history;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class ClearHistoryListener implements LoadListener {
    final BrowsHistoryActivity activity;

    ClearHistoryListener(BrowsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadError(Object error) {
        activity.progressDialog.dismiss();
        ResponseErrorHandler.showResponseError(activity.context, error);
    }

    @Override
    public final void onEmpty() {}

    @Override
    public final void onLoadStart() {
        activity.progressDialog.showLoading();
    }

    @Override
    public final void onLoaded(Object object) {
        activity.progressDialog.dismiss();

        activity.loadingView.showMessage(R.string.mobo_have_no_history);

        // Resetting page and total to 0 before refreshList makes them equal, so the footer is
        // removed.
        activity.favorList.page = 0;
        activity.favorList.total = 0;
        activity.favorList.timestamp = 0;

        activity.favorList.data.clear();
        activity.refreshList();
    }
}
