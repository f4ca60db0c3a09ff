/*
 * When clicked, opens a URL fixed at construction through UrlJumper, using the recommendation
 * view's activity.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class GoodDetailRcmClickListener implements android.view.View.OnClickListener {
    final GoodDetailRcmView rcmView;
    final String            url;

    GoodDetailRcmClickListener(GoodDetailRcmView rcmView, String url) {
        this.rcmView = rcmView;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        UrlJumper.jump(this.rcmView.activity, this.url, false);
    }
}
