/*
 * Runnable posted by CopyLinkShare that puts the share's targetUrl on the system clipboard as
 * plain text and then shows a confirmation toast.
 */
package com.jallalor.bratavex.unit.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;

final class CopyLinkTask implements Runnable {
    final CopyLinkShare share;

    CopyLinkTask(CopyLinkShare copyLinkShare) {
        this.share = copyLinkShare;
    }

    @Override
    public final void run() {
        // API levels above 11 use the content ClipboardManager with a ClipData carrying an empty
        // label, and older levels use the text ClipboardManager's setText.
        if (Build.VERSION.SDK_INT > 11) {
            ClipboardManager clipboardManager = (ClipboardManager) this.share.activity.getSystemService("clipboard");
            String link = this.share.targetUrl;
            ClipData clip = ClipData.newPlainText("", link);
            clipboardManager.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager legacyClipboard = (android.text.ClipboardManager) this.share.activity.getSystemService("clipboard");
            String legacyLink = this.share.targetUrl;
            legacyClipboard.setText(legacyLink);
        }
        // The toast follows both branches, so it shows whichever clipboard API was used.
        AppUtils.showToast(this.share.activity, R.string.copy_to_cliboard);
    }
}
