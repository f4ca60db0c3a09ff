/*
 * Opens the full-screen image viewer when a banner image in the product header is tapped, reading
 * the shared URL list and current page from the owning GoodDetailHeaderView.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class BannerImageClickListener implements android.view.View.OnClickListener {
    final GoodDetailHeaderView header;

    final int                  index;

    BannerImageClickListener(GoodDetailHeaderView header, int index) {
        this.header = header;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The tapped slot's URL only decides whether the viewer opens; an index past the list end
        // or an empty placeholder URL does nothing.
        String url = (this.header.imageUrls.size() > this.index) ? (String) this.header.imageUrls
            .get(this.index) : "";
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this.header.activity, ImageViewer.class);
            intent.putStringArrayListExtra("pic_urls", this.header.imageUrls);
            // The viewer gets the whole list plus the header's current page as a string, not this
            // listener's index.
            intent.putExtra("ad_index", String.valueOf(this.header.currentIndex));
            this.header.activity.startActivity(intent);
        }
    }
}
