/*
 * Binds each AddressBean in the fragment's address list to a row with name, phone, formatted
 * address, a check mark on the address the order currently uses, and edit and delete buttons. The
 * adapter is built over fragment.addressList.data itself. AddressListCallback refills that same
 * list and then calls notifyDataSetChanged, which is how new data reaches the rows.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.content.Context;
import android.view.View;

import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.BaseListAdapter;
import com.jallalor.moboeb.ui.common.ViewHolder;
import com.jallalor.moboeb.util.AppUtils;

final class AddressAdapter extends BaseListAdapter {
    /**
     * One listener instance serves both buttons on every row; the tapped row is known from the tag
     * set in bindView.
     */
    private View.OnClickListener buttonClickListener;
    final ManageAddressFragment fragment;

    public AddressAdapter(ManageAddressFragment fragment, Context context) {
        super(context, fragment.addressList.data, R.layout.mobo_adapter_manager_address);
        this.fragment = fragment;
        this.buttonClickListener = new EditDeleteClickListener(this);
    }

    @Override
    public void bindView(int pos, ViewHolder viewHolder, Object item) {
        AddressBean bean = (AddressBean)item;
        viewHolder.setText(R.id.textView_userName, bean.user_name);
        viewHolder.setText(R.id.textView_phone, bean.telephone);
        viewHolder.setText(R.id.textView_address, AppUtils.formatAddress(bean));
        // Example: with orderAddressId 12, only the row whose address_id is 12 shows the check.
        // Both branches set visibility because list row views can be reused for other positions.
        if(bean.address_id == this.fragment.orderAddressId) {
            viewHolder.setVisibility(R.id.imgv_isSelected, View.VISIBLE);
        }
        else {
            viewHolder.setVisibility(R.id.imgv_isSelected, View.GONE);
        }

        viewHolder.setOnClickListener(R.id.button_edit, this.buttonClickListener);
        viewHolder.setOnClickListener(R.id.button_delete, this.buttonClickListener);
        // the row position is kept as the buttons' tag
        viewHolder.setTag(R.id.button_edit, String.valueOf(pos));
        viewHolder.setTag(R.id.button_delete, String.valueOf(pos));
        // In order mode the rows offer editing only.
        if(this.fragment.isFromOrder) {
            viewHolder.setVisibility(R.id.button_delete, View.GONE);
        }
    }
}
