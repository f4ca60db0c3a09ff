/*
 * Shares a link to Qzone: canShare rejects the share when both title and summary are empty, and
 * doShare builds the SDK Bundle and posts a QZoneShareTask to the handler.
 */
package com.jallalor.bratavex.unit.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.jallalor.bratavex.unit.social.ShareManager;

import java.util.ArrayList;

public final class QZoneShare extends ShareBase {
    @Override
    public final void onFailure(int reason) {
        this.callback.onError(reason, "");
    }

    public QZoneShare(ShareManager request) {
        super(request);
    }

    @Override
    public final boolean canShare() {
        if (TextUtils.isEmpty(this.title) && TextUtils.isEmpty(this.summary)) {
            return false;
        }
        return true;
    }

    @Override
    public final void doShare() {
        Bundle content = new Bundle();
        content.putInt("req_type", 1);
        // With no title the summary stands in as the title and no summary key is written; for
        // example, an empty title and the summary "Hi" give the title "Hi" and nothing more.
        if (TextUtils.isEmpty(this.title)) {
            content.putString("title", this.summary);
        } else {
            content.putString("title", this.title);
            content.putString("summary", this.summary);
        }
        if (TextUtils.isEmpty(this.targetUrl)) {
            content.putString("targetUrl", "http://www.home.example");
        } else {
            content.putString("targetUrl", this.targetUrl);
        }
        // The image list is put every time, even when empty because there is no image URL, so the
        // imageUrl key holds a list rather than a plain string.
        String shareImageUrl = this.imageUrl;
        ArrayList<String> shareImages = new ArrayList<>();
        if (!TextUtils.isEmpty(shareImageUrl)) {
            shareImages.add(shareImageUrl);
        }
        content.putStringArrayList("imageUrl", shareImages);
        this.handler.post(new QZoneShareTask(this, content));
    }
}
