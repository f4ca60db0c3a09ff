/*
 * Posted task that recomputes a PictureWallView's visible window and then attaches or detaches
 * children to match it.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

final class RelayoutRunnable implements Runnable {
    final PictureWallView pictureWall;

    RelayoutRunnable(PictureWallView pictureWall) {
        super();
        this.pictureWall = pictureWall;
    }

    public final void run() {
        pictureWall.updateVisibleRect();
        pictureWall.loadVisibleItems();
    }
}
