/*
 * Positive-button action of the delete confirmation: it deletes the captured address by its
 * address_id through the address presenter; a null bean does nothing.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;

import com.jallalor.moboeb.bean.AddressBean;

final class DeleteClickListener implements View.OnClickListener {
	final AddressBean bean;
	final EditDeleteClickListener parent;
	DeleteClickListener(EditDeleteClickListener parentA, AddressBean beanA) {
		parent = parentA;
		bean = beanA;
	}
	
	@Override
	public final void onClick(View v) {
		if (bean != null) {
			parent.fragment.fragment.addressPresenter.deleteAddress(bean.address_id);
		}
	}
}
