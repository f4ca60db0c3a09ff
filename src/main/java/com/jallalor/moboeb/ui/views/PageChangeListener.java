package com.jallalor.moboeb.ui.views;

public interface PageChangeListener {

    /**
     * Called after the shown page changed to page.
     */
    public void onPageChanged(int page);
}
