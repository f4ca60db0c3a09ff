/*
 * Runnable that, when run, tells a PictureWallContainerScrollView that scrolling has stopped by
 * calling its onScrollStop.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

final class ContainerScrollRunnable implements Runnable {
    final PictureWallContainerScrollView container;

    ContainerScrollRunnable(PictureWallContainerScrollView container) {
        super();
        this.container = container;
    }

    public final void run() {
        int i = container.getScrollY();
        this.container.onScrollStop();
    }
}
