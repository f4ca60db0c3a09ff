package com.jallalor.moboeb.ui.views;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.common.AppPrefs;

/**
 * The server's check-in state for today: status 1000 means checked in, another status means not
 * yet. A failed request changes nothing.
 */
final class CheckInStatusListener implements LoadListener {
    final SignAndSearchHitView hitView;

    CheckInStatusListener(SignAndSearchHitView hitView) {
        this.hitView = hitView;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadError(Object obj) {
        if (obj != null) {
            AppPrefs.getInstance(hitView.getContext()).setCheckInInfo("");
            hitView.setCheckedIn(false);
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoaded(Object obj) {
        hitView.saveCheckedIn();
    }
}
