/*
 * Shares a web page link to WeChat: canShare checks that the WeChat app is installed. doShare
 * builds a WXMediaMessage, adds a thumbnail downloaded from imageUrl, and sends it through wxApi
 * for the scene given at construction.
 */
package com.jallalor.bratavex.unit.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jallalor.bratavex.R;
import com.jallalor.bratavex.image.BitmapUtils;
import com.jallalor.bratavex.unit.social.ShareManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class WeChatShare extends ShareBase {
    String description = "";
    /**
     * Scene value copied into the request; scene 1 also gets the description appended to the
     * title.
     */
    int scene;

    public WeChatShare(int shareScene, ShareManager request) {
        super(request);
        this.scene = shareScene;
    }

    @Override
    public final void onFailure(int reason) {
        // Only reason 404 reaches the callback, so the starter's -1 after a refused canShare and a
        // failed send's 100 report nothing further.
        if (reason == 404 && this.callback != null) {
            this.callback.onError(404, this.activity.getString(R.string.wechat_error));
        }
    }

    @Override
    public final boolean canShare() {
        if (this.wxApi.isWXAppInstalled()) {
            return true;
        }
        onFailure(404);
        return false;
    }

    @Override
    public final void doShare() {
        int mScene = this.scene;
        WXWebpageObject webpage = new WXWebpageObject();
        if (TextUtils.isEmpty(this.targetUrl)) {
            webpage.webpageUrl = "http://share.example/app";
        } else {
            webpage.webpageUrl = this.targetUrl;
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = TextUtils.isEmpty(this.title) ? this.activity.getString(R.string.app_name) : this.title;
        if (!TextUtils.isEmpty(this.description)) {
            msg.description = this.description;
        } else {
            msg.description = this.summary;
        }
        if (mScene == 1) {
            msg.title += " " + msg.description;
        }
        new BitmapUtils();
        try {
            Bitmap bitmap;
            // The download runs on the starter thread because doShare is not posted. A null or
            // malformed URL throws MalformedURLException, an IOException, so the message is sent
            // without a thumbnail.
            try (InputStream in = new URL(this.imageUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Image could not be decoded");
            }
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // The longer side becomes 200 pixels and the other scales with integer division; for
            // example, 800 wide by 600 high gives 200 by 150.
            int h = 200;
            int w = 200;
            if (height > width) {
                w = (width * 200) / height;
            } else {
                h = (height * 200) / width;
            }
            Bitmap thumb = BitmapUtils.scaleBitmap(bitmap, w, h);
            msg.thumbData = BitmapUtils.compressToJpeg(thumb);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = mScene;
        req.message = msg;
        req.transaction = "webpage" + System.currentTimeMillis();
        if (!this.wxApi.sendReq(req)) {
            onFailure(100);
        }
    }
}
