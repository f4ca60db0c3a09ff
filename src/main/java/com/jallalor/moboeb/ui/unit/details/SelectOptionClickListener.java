/*
 * Handles a tap on an option button. It recomputes the valid option sets, highlights the tapped
 * button, records the choice under its property position, and turns the joined choice into a SKU
 * id. A SKU with cached detail JSON in extraParams replaces the holder's bean directly. Any other
 * SKU is fetched by the loader. When no SKU matches, an empty-stock toast appears.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.jallalor.moboeb.bean.GoodDetailBean;
import com.jallalor.moboeb.bean.GoodDetailBean.SKU;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

final class SelectOptionClickListener implements View.OnClickListener {
    final ProductOptionsView optionsView;
    final RelativeLayout optionLayout;
    final OptionItem item;

    SelectOptionClickListener(ProductOptionsView optionsView, RelativeLayout layout,
            OptionItem item) {
        this.optionsView = optionsView;
        this.optionLayout = layout;
        this.item = item;
    }

    @Override
    public final void onClick(View paramView) {
        // The valid sets come from the selected options in goodDetail, not from selectedValues, so
        // this tap does not change them.
        this.optionsView.buildValidOptions();
        // Only the tapped button is switched on; other buttons in the row keep their backgrounds.
        optionLayout.setBackgroundResource(R.drawable.mobo_btn_option_on);
        optionsView.selectedValues.put(Integer.valueOf(item.propertyIndex),
                item.value + "");
        String selectedKey = optionsView.buildSelectedKey();
        SKU sku = optionsView.goodDetail.data.product.sku;
        String skuId = sku.optionvalues.get(selectedKey);
        if (!TextUtils.isEmpty(skuId)) {
            if (!optionsView.extraParams.containsKey(skuId)) {
                // The current time in milliseconds, as a string, serves as the request id.
                optionsView.cartService.loadWithRequestId(this.optionsView.context, System.currentTimeMillis() + "",
                        optionsView.goodDetail.data.product.product_id, optionsView.goodDetail.data.product.mart_code, skuId, "",
                        false);
            } else {
                Object object = optionsView.extraParams.get(skuId);
                Gson gson = new Gson();
                // The cached string is parsed as a full GoodDetailBean, which replaces the
                // holder's bean before it notifies its observers.
                GoodDetailBean goodDetailBean = gson.fromJson((String) object, GoodDetailBean.class);
                optionsView.detailHolder.mGoodDetailDetailBean = goodDetailBean;
                optionsView.detailHolder.notifyDetailChanged();
            }
        } else {
            AppUtils.showToast(this.optionsView.context, R.string.mobo_empty_stock);
        }
    }
}
