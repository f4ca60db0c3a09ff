/*
 * Callback for being told that scrolling has come to rest.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

public interface ScrollStopListener {

    public void onScrollStop();
}
