/*
 * Builds one waterfall grid cell. It inflates the cell layout without a parent and stores itself
 * as the root view's tag, so WaterfallAdapter can fetch it back from a recycled view. It also
 * caches the child views the adapter fills.
 */
package com.jallalor.moboeb.ui.waterfall;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.RecoverImageView;

public final class ProductViewHolder {
    public RecoverImageView userIcon;
    public TextView recomReasonView;
    public RelativeLayout recomLayout;
    public TextView oldPriceView;
    public RelativeLayout bottomLayout;
    public View rootView;
    public TextView nameView;
    public TextView priceView;
    public RecoverImageView goodsImage;
    public LinearLayout goodsLayout;

    public ProductViewHolder(Context context) {
        // Because no parent is given, layout_ attributes on the root element of the layout are not
        // applied here.
        rootView = LayoutInflater.from(context).inflate(R.layout.mobo_adapter_waterfall_home_item_view, null);
        rootView.setTag(this);
        // Each cast requires the view with that id to have the named type; otherwise construction
        // fails with ClassCastException.
        goodsLayout = (LinearLayout) rootView.findViewById(R.id.rl_goods1);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_buttom1);
        recomLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recom1);
        goodsImage = (RecoverImageView) rootView.findViewById(R.id.iv_goods_img1);
        nameView = (TextView) rootView.findViewById(R.id.tv_name1);
        priceView = (TextView) rootView.findViewById(R.id.tv_prize1);
        oldPriceView = (TextView) rootView.findViewById(R.id.tv_old_prize1);
        // setFlags replaces the paint's flags with exactly these two, giving the old price an
        // anti-aliased strike-through line.
        oldPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        userIcon = (RecoverImageView) rootView.findViewById(R.id.iv_user_icon1);
        recomReasonView = (TextView) rootView.findViewById(R.id.tv_recom_reason1);
    }
}
