/*
 * Shares to Sina Weibo: doShare builds the post text and posts a SinaShareLoginTask. That task
 * either uploads at once or opens the OAuth screen and waits for a ShareState event in onEvent.
 * The upload itself runs in SinaShareTask, with SinaShareCallback reporting back.
 */
package com.jallalor.bratavex.unit.share;

import android.text.TextUtils;

import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.social.ShareManager;
import com.jallalor.bratavex.unit.social.ShareState;

import de.greenrobot.event.EventBus;

public final class SinaShare extends ShareBase {
    int retryCount = 0;
    /**
     * Post text built by doShare and read by SinaShareTask.
     */
    String fullText = "";

    @Override
    public final void onFailure(int reason) {
        // Every failure reason is passed through with the same fixed Weibo failure message.
        this.callback.onError(reason, this.request.context.getString(R.string.sina_weibo_share_failed_qq));
    }

    public SinaShare(ShareManager request) {
        super(request);
    }

    @Override
    public final boolean canShare() {
        return true;
    }

    @Override
    public final void doShare() {
        // With no target URL an empty string is passed, and buildText then substitutes its
        // fallback URL.
        if (!TextUtils.isEmpty(this.targetUrl)) {
            this.fullText = buildText(this.summary, this.targetUrl);
        } else {
            this.fullText = buildText(this.summary, "");
        }
        // The mention tag is appended after buildText's length cap, so it adds to the capped
        // length.
        if (!this.fullText.contains("@示例账号")) {
            this.fullText += " @示例账号";
        }
        this.handler.post(new SinaShareLoginTask(this));
    }

    final void shareWithSina() {
        this.handler.post(new SinaShareTask(this));
    }

    /**
     * EventBus callback after the login screen. It posts only when the state is enabled, reports
     * a login that did not happen as a cancel, and unregisters either way, so one login result
     * triggers at most one post.
     */
    public final void onEvent(ShareState state) {
        if (state.enabled) {
            shareWithSina();
        } else {
            onFailure(0);
        }
        EventBus.getDefault().unregister(this);
    }

    // Weibo-style length: characters below 127 count as half a character
    private static long weightedLength(CharSequence s) {
        double len = 0.0d;
        for (int i = 0; i < s.length(); i++) {
            // char is unsigned, so the first test matches only NUL; Math.round rounds halves up,
            // so three ASCII characters weigh 1.5 and count as 2.
            if (s.charAt(i) <= 0 || s.charAt(i) >= 127) {
                len += 1.0d;
            } else {
                len += 0.5d;
            }
        }
        return Math.round(len);
    }

    private static long charsUpTo(CharSequence s, int len) {
        int index = 0;
        // the weight is counted in half characters
        long[] weightAndLength = {0, 0};
        // Counts characters from the start until their weight fills the room left below 110 after
        // len; for example, len 23 allows 174 half units, which 87 wide characters fill exactly.
        while (weightAndLength[0] < 2L * (110 - len)) {
            char ch = s.charAt(index);
            weightAndLength[1] = weightAndLength[1] + 1;
            if (ch <= 0 || ch >= 127) {
                weightAndLength[0] = weightAndLength[0] + 2;
            } else {
                weightAndLength[0] = weightAndLength[0] + 1;
            }
            index++;
        }
        return weightAndLength[1];
    }

    private static String buildText(String mContentBody, String mContentUrl) {
        String mContentBody2;
        String mContentUrl2;
        if (!TextUtils.isEmpty(mContentBody)) {
            mContentBody2 = mContentBody;
        } else {
            mContentBody2 = "";
        }
        if (!TextUtils.isEmpty(mContentUrl)) {
            mContentUrl2 = mContentUrl;
        } else {
            mContentUrl2 = "http://share.example/app";
        }
        // Body and URL are joined with a newline when together they weigh at most 130, when the
        // URL alone exceeds 130, or when the ellipsis plus URL reaches 110. Otherwise the body is
        // cut so the whole weighs about 110: for 200 wide characters and a 40-character ASCII URL,
        // the ellipsis plus URL weigh 23, the body keeps 87 characters, and the result weighs 110.
        return weightedLength(mContentBody2 + mContentUrl2) <= 130 ? mContentBody2 + "\n" + mContentUrl2 : weightedLength(mContentUrl2) > 130 ? mContentBody2 + "\n" + mContentUrl2 : weightedLength("......" + mContentUrl2) >= 110 ? mContentBody2 + "\n" + mContentUrl2 : mContentBody2.substring(0, (int) Math.min(charsUpTo(mContentBody2, (int) weightedLength("......" + mContentUrl2)), mContentBody2.length())) + "......" + mContentUrl2;
    }
}
