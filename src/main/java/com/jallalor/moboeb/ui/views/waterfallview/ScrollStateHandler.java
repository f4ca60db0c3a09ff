/*
 * Polls a PictureWallScrollView's vertical offset every 50 ms through message 3 and turns changes
 * into AbsListView-style scroll states reported to its scrollListener. It reads the scroll view's
 * touching flag and updates its lastScrollY, currentScrollY and scrollState. A first message 3 has
 * to be sent to start the loop.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

import android.os.Handler;
import android.os.Message;

final class ScrollStateHandler extends Handler {
    final PictureWallScrollView scrollView;

    ScrollStateHandler(PictureWallScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                this.scrollView.currentScrollY = this.scrollView.getScrollY();
                // An unchanged offset with no finger down means scrolling has settled, so state 0
                // (idle) is reported, once per change.
                if (this.scrollView.currentScrollY == this.scrollView.lastScrollY) {
                    if (!(this.scrollView.scrollState == 0 || this.scrollView.touching)) {
                        this.scrollView.scrollState = 0;
                        if (this.scrollView.scrollListener != null) {
                            this.scrollView.scrollListener.onScrollStateChanged(null, 0);
                        }
                    }
                } else if (this.scrollView.touching) {
                    if (this.scrollView.scrollState != 1) {
                        this.scrollView.scrollState = 1;
                        if (this.scrollView.scrollListener != null) {
                            this.scrollView.scrollListener.onScrollStateChanged(null, 1);
                        }
                    }
                } else if (this.scrollView.scrollState != 2) {
                    this.scrollView.scrollState = 2;
                    if (this.scrollView.scrollListener != null) {
                        this.scrollView.scrollListener.onScrollStateChanged(null, 2);
                    }
                }
                this.scrollView.lastScrollY = this.scrollView.currentScrollY;
                // Re-posting keeps the loop going; each tick compares against the offset seen one
                // tick earlier.
                this.scrollView.scrollHandler.sendEmptyMessageDelayed(3, 50);
                break;
        }
    }
}
