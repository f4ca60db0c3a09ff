/*
 * Full-screen image browser that reads the URL list and the start index from the intent. It then
 * drives its views through an ImageViewerHandler, which the pager adapter and the page listener
 * also post to.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;

import java.util.ArrayList;

/**
 * 商品大图浏览: extras pic_urls (图片地址列表) 和 ad_index (从第几张开始)。
 */
public class ImageViewer extends EFragmentActivity {
    /**
     * Index of the shown image; it is 0 unless ad_index is given.
     */
    int currentIndex;
    Handler handler = new ImageViewerHandler(this);
    /**
     * The bottom bar starts out visible, and ImagePagerAdapter flips this flag on each image tap.
     */
    boolean barVisible = true;
    View bottomBar;
    TextView indexView;
    String[] urls;
    ImagePagerAdapter adapter;
    ViewPager pager;
    View progressView;

    @Override
    public boolean isGestureEnabled() {
        // 左右滑动用于翻页
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobo_activity_image_viewer);
        bottomBar = findViewById(R.id.linearLayout_imageViewer_bottomBar);
        indexView = (TextView) findViewById(R.id.textView_count);
        progressView = findViewById(R.id.loading_view);
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(new ImagePageChangeListener(this));
        ArrayList<String> list = getIntent().getStringArrayListExtra("pic_urls");
        if (list == null || list.isEmpty()) {
            // With no URLs, urls stays null and message 1 is the only message sent.
            handler.sendEmptyMessage(1);
            return;
        }
        urls = list.toArray(new String[list.size()]);
        currentIndex = IntentExtras.getIntExtra(getIntent(), "ad_index", 0);
        // These are sent only after urls and currentIndex are assigned, in the order 4, 2, 5.
        handler.sendEmptyMessage(4);
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessage(5);
    }
}
