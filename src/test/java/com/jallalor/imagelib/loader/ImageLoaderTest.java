package com.jallalor.imagelib.loader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.AppTest;

import org.junit.Test;

public class ImageLoaderTest extends AppTest {

    @Test
    public void loadsAUrlOnceAndServesItAgainFromMemory() {
        String url = "http://img.shop.example/img/p1.png";
        // A one-element array, so the anonymous listener can store the bitmap.
        Bitmap[] loaded = new Bitmap[1];
        ImageView first = new ImageView(app);
        ImageLoader.getInstance().displayImage(url, first, null, new ImageLoadListener() {
            public void onLoadComplete(String imageUrl, ImageView view, Bitmap bitmap) { loaded[0] = bitmap; }
            public void onLoadFailed(String imageUrl, ImageView view) {}
        });
        waitUntil("image", () -> loaded[0] != null);
        StandInServer.Req fetched = StandInServer.lastRequest("/img/p1.png");
        assertNotNull(fetched);
        assertSame(loaded[0], ((BitmapDrawable) first.getDrawable()).getBitmap());

        // shown at once, with no looper turn and no new request
        ImageView second = new ImageView(app);
        ImageLoader.getInstance().displayImage(url, second);
        assertTrue(second.getDrawable() instanceof BitmapDrawable);
        assertSame(loaded[0], ((BitmapDrawable) second.getDrawable()).getBitmap());
        settle();
        // The last logged request is still the same object, so no second fetch happened.
        assertSame(fetched, StandInServer.lastRequest("/img/p1.png"));
    }
}
