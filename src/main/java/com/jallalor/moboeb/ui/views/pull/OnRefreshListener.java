package com.jallalor.moboeb.ui.views.pull;

public interface OnRefreshListener {

    /**
     * Called once when a pull is released past the header height.
     */
    public void onRefresh();
}
