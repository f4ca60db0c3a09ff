/*
 * Copies the share's target URL to the clipboard: doShare posts a CopyLinkTask to the request's
 * handler, and onFailure does nothing because canShare always passes.
 */
package com.jallalor.bratavex.unit.share;

import com.jallalor.bratavex.unit.social.ShareManager;

public final class CopyLinkShare extends ShareBase {
    @Override
    public final void onFailure(int reason) {
    }

    public CopyLinkShare(ShareManager request) {
        super(request);
    }

    @Override
    public final boolean canShare() {
        return true;
    }

    @Override
    public final void doShare() {
        this.handler.post(new CopyLinkTask(this));
    }
}
