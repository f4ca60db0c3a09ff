package com.jallalor.moboeb.ui.views;

public interface ScrollListener {

    /**
     * Called with the view's new vertical scroll offset.
     */
    public void onScrollChanged(int scrollY);
}
