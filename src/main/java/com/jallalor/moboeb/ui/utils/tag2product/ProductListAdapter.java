/*
 * Binds the host view's shared product list to list rows, one product per row. Each image is sized
 * from the screen width and the product's own aspect ratio. The host's productList is read on
 * every call, so data changes appear after notifyDataSetChanged. Rows are recycled through a
 * ProductItemHolder kept in the view tag, and each bind attaches a click listener that opens the
 * product's link.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.BaseListAdapter2;
import com.jallalor.moboeb.ui.views.FavorView;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.util.AppUtils;

final class ProductListAdapter extends BaseListAdapter2
{

    final TagProductListView host;

    public ProductListAdapter(TagProductListView host)
    {
        this.host = host;
    }

    @Override
    public final int getCount()
    {
        // A null data list counts as empty, so no rows are requested before data arrives.
        return this.host.productList.data != null ? this.host.productList.data.size() : 0;
    }

    @Override
    public final Object getItem(int position)
    {
        // Returns the position itself rather than the product; callers that need the bean read
        // productList.data.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ProductItemHolder holder;

        // Only freshly inflated rows do the view lookups; recycled rows reuse the holder saved in
        // their tag.
        if (convertView == null)
        {
            convertView = View
                    .inflate(this.host.activity, R.layout.mobo_adapter_tag_product_result, null);

            holder = new ProductItemHolder(this);

            holder.image = (MNetImageView) convertView.findViewById(R.id.img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_currentPrize);
            holder.originPriceText = (TextView) convertView.findViewById(R.id.tv_orignPrize);
            holder.favorView = (FavorView) convertView.findViewById(R.id.btn_favor);
            holder.favorNumText = (TextView) convertView.findViewById(R.id.tv_favor_num);

            // Replaces the paint's flags with strike-through plus anti-aliasing, so the original
            // price is drawn crossed out. This runs once per inflated row and stays in effect when
            // the row is reused.
            holder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ProductItemHolder) convertView.getTag();
        }

        ProductBean product = this.host.productList.data.get(position);

        // Image width is the screen width minus 16dp of margin. Height defaults to the same value,
        // which gives a square.
        float width = this.host.activity.getResources().getDisplayMetrics().widthPixels
                - AppUtils.dpToPx(this.host.activity, 16.0f);
        float height = width;

        // Example: on a 1080px screen where 16dp is 48px, width is 1032, and a 600x800 image gets
        // height 800 * 1032 / 600 = 1376. A missing or zero dimension keeps the square and avoids
        // dividing by zero.
        if (product.img_height > 0 && product.img_width > 0)
        {
            height = product.img_height * width / product.img_width;
        }

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        imageParams.width = (int) width;
        imageParams.height = (int) height;
        holder.image.setLayoutParams(imageParams);

        holder.image.setImageUrl(product.image);
        holder.nameText.setText(product.name);
        holder.priceText.setText(product.display_price);

        // The original price is hidden when it is zero or equal to the current price. Both
        // branches set visibility explicitly, because a recycled row may carry the other state.
        if (product.original_price == 0 || product.price == product.original_price)
        {
            holder.originPriceText.setVisibility(View.GONE);
        }
        else
        {
            holder.originPriceText.setVisibility(View.VISIBLE);
            holder.originPriceText.setText(product.display_original_price);
        }

        holder.favorView.bindWithText(this.host.listView, holder.favorNumText, product, product.is_fav, true);
        holder.favorNumText.setText(product.fav_num + "");

        // A new listener is attached on every bind, so a recycled row opens its current product
        // and not the one it last showed.
        convertView.setOnClickListener(new ProductItemClickListener(this, product));

        return convertView;
    }
}
