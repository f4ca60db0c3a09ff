/*
 * Builds a shipment panel: a header with carrier name, tracking id, status and one row per shipped
 * product, placed above a list of tracking entries. The constructor inflates both layouts, adds
 * the header to the list and attaches an adapter over the default empty bean's list. A caller
 * takes the view from getRootView and calls bindExpress whenever data arrives. bindExpress fills
 * the header, rebuilds the product rows, then calls refreshAdapter, which hands the new tracking
 * list to the same adapter.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ExpressBean;
import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MNetImageView;

public final class OrderExpressView {

    private Activity activity;
    private View rootView;

    private View headerView;
    private TextView nameView;
    private TextView idView;
    private TextView statusView;
    private LinearLayout productsLayout;
    private MListView listView;
    private ExpressAdapter adapter;

    /**
     * Default bean, so the constructor's refreshAdapter has a bean to read before bindExpress is
     * ever called.
     */
    private ExpressBean expressBean = new ExpressBean();

    public OrderExpressView(Activity _activity) {
        activity = _activity;
        rootView = activity.getLayoutInflater().inflate(R.layout.mobo_view_order_express, null);

        headerView = View.inflate(activity, R.layout.mobo_header_express, null);
        nameView = (TextView) headerView.findViewById(R.id.ex_name);
        idView = (TextView) headerView.findViewById(R.id.ex_id);
        statusView = (TextView) headerView.findViewById(R.id.ex_status);
        productsLayout = (LinearLayout) headerView.findViewById(R.id.ex_products);

        listView = (MListView) rootView.findViewById(R.id.express_list);
        // The header goes in before refreshAdapter attaches the adapter just below.
        listView.addHeaderView(headerView);
        refreshAdapter();
    }

    public final View getRootView() {
        return rootView;
    }

    public final void bindExpress(ExpressBean _expressBean) {
        expressBean = _expressBean;
        // Empty name and id are replaced on the passed bean itself, so the caller's object keeps
        // these fallback strings afterwards.
        if (TextUtils.isEmpty(expressBean.express_name)) expressBean.express_name = activity.getString(R.string.mobo_express_none_hint);
        if (TextUtils.isEmpty(expressBean.express_id)) expressBean.express_id = activity.getString(R.string.mobo_express_none);
        nameView.setText(expressBean.express_name);
        idView.setText(activity.getString(R.string.mobo_express_id, expressBean.express_id));
        statusView.setText(activity.getString(R.string.mobo_express_status, expressBean.status_lable));
        // Rows from an earlier bind are removed first; otherwise each rebind would add the
        // products again below the old ones.
        productsLayout.removeAllViews();
        for (int i = 0; i < expressBean.product_list.size(); i++) {
            OrderProductBean product = expressBean.product_list.get(i);
            View productView = LayoutInflater.from(activity).inflate(R.layout.mobo_adapter_order, null);
            MNetImageView productImg = (MNetImageView) productView.findViewById(R.id.product_img);
            TextView productTitle = (TextView) productView.findViewById(R.id.product_name);
            TextView productOption = (TextView) productView.findViewById(R.id.product_option);
            TextView productPrice = (TextView) productView.findViewById(R.id.product_price);
            TextView productCount = (TextView) productView.findViewById(R.id.product_count);
            productImg.setImageUrl(product.image);
            productCount.setText(activity.getString(R.string.mobo_cart_count, product.num));
            productTitle.setText(product.name);
            if (!TextUtils.isEmpty(product.selected_sku_values)) {
                productOption.setText(product.selected_sku_values);
            } else {
                productOption.setText(activity.getString(R.string.mobo_cart_default));
            }
            // Price source, in order: credits when non-zero (50 shows as "50" plus the mobo_midou
            // text), else display_price as given, else the raw price after a fixed prefix
            // character.
            if (product.pay_credits != 0) {
                productPrice.setText(product.pay_credits + activity.getString(R.string.mobo_midou));
            } else if (!TextUtils.isEmpty(product.display_price)) {
                productPrice.setText(product.display_price);
            } else {
                productPrice.setText("\uFFE5" + product.price);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            productsLayout.addView(productView, params);
        }
        refreshAdapter();
    }

    /**
     * The first call creates the adapter and attaches it to the list. Later calls keep that
     * adapter, swap in the current bean's express_list and notify it, so the list redraws without
     * being reattached.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ExpressAdapter(activity, expressBean.express_list);
            listView.setAdapter(adapter);
        } else {
            adapter.setContents(expressBean.express_list);
            adapter.notifyDataSetChanged();
        }
    }

}
