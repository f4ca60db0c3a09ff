/*
 * Adapter for the picture wall that turns each ProductBean into a cell, recycling cells through
 * the ProductViewHolder stored in their tag. Each bind sizes the image from the column width and
 * the product's aspect ratio, then fills in the name and prices. It shows a recommendation row
 * only when a reason exists and attaches a new ProductClickListener for the product.
 */
package com.jallalor.moboeb.ui.waterfall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallalor.moboeb.bean.PictureWallBean;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallAdapter;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallConfig;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallContainerScrollView;

import java.util.ArrayList;

public final class WaterfallAdapter extends PictureWallAdapter {
    private ArrayList<ProductBean> products;

    private PictureWallConfig config;

    Activity activity;
    private PictureWallContainerScrollView container;

    public WaterfallAdapter(Activity activity, ArrayList<ProductBean> products,
                            PictureWallConfig config, PictureWallContainerScrollView container) {
        this.products = products;
        this.activity = activity;
        this.config = config;
        this.container = container;
    }

    @Override
    public final int getCount() {
        return products.size();
    }

    @Override
    public final Object getItem(int position) {
        return getProduct(position);
    }

    private PictureWallBean getProduct(int position) {
        return products.get(position);
    }

    @Override
    public final long getItemId(int id) {
        return 0;
    }

    @Override
    public final View getView(int positon, View convertView, ViewGroup parent) {
        return getItemView(positon, convertView);
    }

    @Override
    public final View getItemView(int position, View convertView) {
        ProductViewHolder holder = null;
        // A recycled view must come from this adapter, because its tag is cast back to
        // ProductViewHolder.
        if (convertView == null) {
            holder = new ProductViewHolder(activity);
            convertView = holder.rootView;
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        ProductBean product = (ProductBean) getProduct(position);

        // Column width is the display width minus the spacing and horizontal padding, split among
        // the columns, e.g. (1080 - 20 - 10 - 10) / 2 = 520.
        float width = ((activity.getResources().getDisplayMetrics().widthPixels
                - config.columnSpacing - config.paddingLeft - config.paddingRight)) / config.columnCount;
        float height = width;

        // When both image dimensions are positive, height follows the aspect ratio, e.g. a 400 x
        // 600 image gives 520 / 400 * 600 = 780; otherwise the cell stays square.
        if (product.img_height > 0 && product.img_width > 0) {
            height = (float) width / (float) product.img_width * product.img_height;
            if (height <= 0) {
                height = width;
            }
        }
        // Tall images are capped at twice the width, so a 300 x 900 image's 1560 becomes 1040.
        if (height / width > 2) {
            height = 2 * width;
        }
        // The cast requires the image's layout parameters to be LinearLayout ones.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.goodsImage.getLayoutParams();
        layoutParams.height = (int) height;
        holder.goodsImage.setLayoutParams(layoutParams);
        holder.goodsImage.setImageUrl(product.image);
        holder.nameView.setText(product.name);
        holder.priceView.setText(product.display_price);
        // The struck-through old price appears only when an original price is set and differs from
        // the current price.
        if (product.original_price != 0 && product.price != product.original_price) {
            holder.oldPriceView.setVisibility(View.VISIBLE);
            holder.oldPriceView.setText(product.display_original_price);
        } else {
            holder.oldPriceView.setVisibility(View.GONE);
        }
        // product.recom must be non-null; TextUtils.isEmpty treats a null reason the same as an
        // empty one.
        if (TextUtils.isEmpty(product.recom.recom_reason)) {
            holder.recomLayout.setVisibility(View.GONE);
        } else {
            holder.recomLayout.setVisibility(View.VISIBLE);
            holder.userIcon.setImageUrl(product.recom.user_icon);
            holder.recomReasonView.setText(product.recom.recom_reason);
        }

        convertView.setOnClickListener(new ProductClickListener(this, product));
        return convertView;
    }
}
