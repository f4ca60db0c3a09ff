/*
 * Reacts to adapter change notifications on a PictureWallView by laying out newly added items and
 * refreshing which children are shown. The wall's dataMode must be set before each notify. APPEND
 * lays out only items past lastItemCount. REBIND first recycles every visible view and resets the
 * column state, so all items are laid out again.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

import android.database.DataSetObserver;
import android.view.View;

final class AdapterDataObserver extends DataSetObserver {

    final PictureWallView pictureWall;

    AdapterDataObserver(PictureWallView pictureWall) {
        super();
        this.pictureWall = pictureWall;
    }

    /**
     * Example: with lastItemCount 20 and 30 items in APPEND mode, only items 20 to 29 are measured
     * and placed, and lastItemCount then becomes 30.
     */
    public final void onChanged() {
        if (pictureWall.dataMode == LoadState.UNSET) {
            throw new IllegalArgumentException("未知模式 notify之前必须进行数据操作模式设置 ");
        }
        if (pictureWall.dataMode == LoadState.APPEND) {
        } else if (pictureWall.dataMode == LoadState.REBIND) {
            // Views move into the recycle queue before resetLayout clears visibleViews, so they
            // can be reused instead of dropped.
            for (int i : pictureWall.visibleViews.keySet()) {
                View view = pictureWall.visibleViews.get(i);
                pictureWall.recycledViews.add(view);
            }
            pictureWall.resetLayout();
        }
        pictureWall.setEmptyView(pictureWall.getEmptyView());
        pictureWall.layoutItemsFrom(pictureWall.lastItemCount);
        // currentPosition + 1 never equals the stored position, so updatePosition passes its
        // position check and reloads visible items whenever an adapter is bound.
        pictureWall.updatePosition(pictureWall.currentPosition + 1);
        pictureWall.lastItemCount = pictureWall.adapter.getCount();
        // Back to UNSET, so the next notify throws unless the caller sets a mode again.
        pictureWall.dataMode = LoadState.UNSET;
        pictureWall.requestLayout();
        pictureWall.invalidate();
    }

    public final void onInvalidated() {
        pictureWall.requestLayout();
        pictureWall.invalidate();
    }
}
