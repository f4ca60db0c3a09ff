/*
 * Handles taps on list rows, but only when the list was opened from an order. The tapped
 * AddressBean is posted on EventBus inside an AddressHolder and handed to the presenter to become
 * the default address, then the host activity is closed. In normal mode a row tap does nothing.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.ui.event.AddressHolder;

import de.greenrobot.event.EventBus;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final ManageAddressFragment fragment;

    AddressItemClickListener(ManageAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(this.fragment.isFromOrder) {
            AddressHolder holder = new AddressHolder();
            holder.address = (AddressBean)this.fragment.addressAdapter.getItem(position);
            EventBus.getDefault().post(holder);
            this.fragment.addressPresenter.setDefaultAddress(this.fragment.context, holder.address);
            this.fragment.getActivity().finish();
        }
    }
}
