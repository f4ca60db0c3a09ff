/*
 * Holds back the header's message 0 while a finger is on a banner image, reschedules it 3500 ms
 * after release, and then lets the image handle the touch itself.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.MotionEvent;
import android.view.View;

import com.jallalor.moboeb.ui.views.MNetImageView;

final class BannerTouchListener implements android.view.View.OnTouchListener {
    final GoodDetailHeaderView header;

    final MNetImageView        imageView;

    BannerTouchListener(GoodDetailHeaderView header, MNetImageView imageView) {
        this.header = header;
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.header.handler.removeMessages(0);
        } else if (action == MotionEvent.ACTION_UP) {
            this.header.handler.removeMessages(0);
            this.header.handler.sendEmptyMessageDelayed(0, 3500L);
        }
        // Passing the event to the image's own onTouchEvent and returning its result lets the
        // image's click listener still fire.
        return this.imageView.onTouchEvent(event);
    }
}
