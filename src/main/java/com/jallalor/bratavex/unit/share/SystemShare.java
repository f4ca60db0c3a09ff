/*
 * Opens Android's plain-text ACTION_SEND flow with the app name as subject. It runs directly on
 * the starter thread rather than posting to the handler, and it ignores failures.
 */
package com.jallalor.bratavex.unit.share;

import android.content.Intent;
import android.text.TextUtils;

import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.social.ShareManager;

import java.nio.charset.Charset;

public final class SystemShare extends ShareBase {
    @Override
    public final void onFailure(int reason) {
    }

    public SystemShare(ShareManager request) {
        super(request);
    }

    @Override
    public final boolean canShare() {
        return true;
    }

    @Override
    public final void doShare() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setFlags(268435456);
        // The text is the summary, a fixed suffix and the URL, or empty when there is no URL; a
        // null summary becomes the word null through string concatenation.
        intent.putExtra("android.intent.extra.TEXT", !TextUtils.isEmpty(this.targetUrl) ? new String((this.summary + " 链接").getBytes(), Charset.forName("UTF-8")) + this.targetUrl : "");
        intent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.app_name));
        intent.setType("text/plain");
        this.activity.startActivity(intent);
    }
}
