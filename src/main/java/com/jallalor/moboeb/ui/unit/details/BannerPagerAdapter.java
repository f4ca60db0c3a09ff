/*
 * Pager adapter that serves a fixed list of pre-built MNetImageView pages to the banner ViewPager.
 * Each page's view is attached to the pager on instantiate, detached on destroy, and also serves
 * as the page key.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.moboeb.ui.views.MNetImageView;

import java.util.ArrayList;

final class BannerPagerAdapter extends PagerAdapter {

    ArrayList<MNetImageView> images;
    
    final GoodDetailHeaderView banner;

    BannerPagerAdapter(GoodDetailHeaderView banner, ArrayList<MNetImageView> images) {
        this.banner = banner;
        this.images = images;
    }

    @Override
    public void destroyItem(View view, int index, Object obj) {
        ((ViewPager) view).removeView(images.get(index));
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, and BannerHandler then stops auto-scrolling.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int index) {
        MNetImageView imageView = images.get(index);
        ((ViewPager) view).addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The identity check works because instantiateItem returns the view itself as the key.
        return view == obj;
    }

}
