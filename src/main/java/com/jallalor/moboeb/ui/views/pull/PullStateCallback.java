package com.jallalor.moboeb.ui.views.pull;

public interface PullStateCallback {

    /**
     * The header started to come out.
     */
    public void onPullStarted();

    /**
     * The header is hidden again.
     */
    public void onPullFinished();
}
