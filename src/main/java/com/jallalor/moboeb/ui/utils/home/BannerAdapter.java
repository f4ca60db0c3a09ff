/*
 * Supplies the pages of the top ad carousel, one image per ADBean. Each page shows the ad's banner
 * URL and opens its action URL when tapped. HomeContentView.showAds fills the adapter through
 * setItems and then sets it on the carousel again.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jallalor.moboeb.bean.ADBean;
import com.jallalor.moboeb.ui.views.RecoverImageView;

import java.util.ArrayList;

final class BannerAdapter extends BaseAdapter{
	
      final HomeContentView homeView;
      private ArrayList<ADBean> items = new ArrayList<ADBean>();

      BannerAdapter(HomeContentView homeView){
          this.homeView = homeView;
      }

      /**
       * Copies the entries into the adapter's own list, replacing them rather than appending, so
       * the page count always equals the size of the latest list.
       */
      public void setItems(ArrayList<ADBean> paramArrayList){
		this.items.clear();
		this.items.addAll(paramArrayList);
        }
	
        public final int getCount(){
            return this.items.size();
        }

        public final Object getItem(int position){
            // Returns the position itself, not the ADBean, so code that needs the ad must read it
            // from items.
            return Integer.valueOf(position);
        }

        public final long getItemId(int position){
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent){
            if (convertView == null){
                // Views are reused, and a new one is built only when none is recycled, so every
                // step below must reset all per-ad state.
                convertView = new RecoverImageView(homeView.activity);
            }
            // -1 is MATCH_PARENT for both width and height, so each page fills the carousel.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            ADBean ad = (ADBean)this.items.get(position);
            ((RecoverImageView)convertView).setImageUrl(ad.banner);
            // A new listener is bound to this exact ADBean, so a recycled view never opens the ad
            // it showed before.
            convertView.setOnClickListener(new BannerClickListener(this, ad));
            return convertView;
        }
    }
