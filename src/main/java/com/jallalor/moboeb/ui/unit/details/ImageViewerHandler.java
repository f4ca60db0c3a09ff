/*
 * Applies UI changes to ImageViewer by message code. Code 1 toasts a load error and closes the
 * viewer, 2 and 7 create or refresh the pager adapter, 4 shows the progress view, 5 redraws the
 * page index text and 6 applies barVisible to the bottom bar. Codes not listed are ignored.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jallalor.moboeb.ui.R;

final class ImageViewerHandler extends Handler {

    final ImageViewer viewer;

    ImageViewerHandler(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive after the viewer has begun finishing are dropped, so no view of a
        // closing activity is touched.
        if (viewer.isFinishing()) {
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // loading failed
                AppUtilsHolder.showLoadError(viewer);
                break;
            case 6:
                // show or hide the bottom bar
                if (viewer.barVisible) {
                    viewer.bottomBar.setVisibility(View.VISIBLE);
                } else {
                    viewer.bottomBar.setVisibility(View.GONE);
                }
                break;
            // Because the index is zero-based, currentIndex 0 with 5 urls gives the text 1/5.
            case 5:
                // page index text
                viewer.indexView.setText(String.valueOf(viewer.currentIndex + 1) + "/" + viewer.urls.length);
                break;
            case 2:
                // The adapter is built on the first 2 or 7 message; later messages only notify it
                // that the data changed.
                if (viewer.adapter == null) {
                    viewer.adapter = new ImagePagerAdapter(viewer);
                    viewer.pager.setAdapter(viewer.adapter);
                } else {
                    viewer.adapter.notifyDataSetChanged();
                }
                // Unlike 7, case 2 then jumps without animation to the stored index when it is
                // past the first page.
                if (viewer.currentIndex > 0) {
                    viewer.pager.setCurrentItem(viewer.currentIndex, false);
                }
                break;
            case 7:
                if (viewer.adapter == null) {
                    viewer.adapter = new ImagePagerAdapter(viewer);
                    viewer.pager.setAdapter(viewer.adapter);
                } else {
                    viewer.adapter.notifyDataSetChanged();
                }
                break;
            case 4:
                viewer.progressView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private static final class AppUtilsHolder {
        /**
         * The toast uses the application context because the viewer finishes right afterwards.
         */
        static void showLoadError(ImageViewer viewer) {
            com.jallalor.moboeb.util.AppUtils.showToast(viewer.getApplicationContext(), R.string.mobo_load_img_err);
            viewer.finish();
        }
    }

}
