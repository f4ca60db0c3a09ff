/*
 * Handles the edit and delete buttons of an address row, finding the row's AddressBean from the
 * view tag, whose text must parse as the row position. The edit button opens ChangeAddressActivity
 * with the address as JSON; any other button id asks for confirmation and deletes through
 * DeleteClickListener.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.content.Intent;
import android.view.View;

import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.ConfirmDialog;

final class EditDeleteClickListener implements View.OnClickListener {
	final AddressAdapter fragment;
	EditDeleteClickListener(AddressAdapter addressFragment) {
		fragment = addressFragment;
	}
	
	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.button_edit) {
			AddressBean addressBean = (AddressBean) fragment.fragment.addressAdapter.getItem(Integer.parseInt(String.valueOf(v.getTag())));
			Intent intent = new Intent(fragment.fragment.getActivity(), ChangeAddressActivity.class);
			// Extras are strings: deletion is allowed ("true") only when the list was not opened
			// from an order.
			intent.putExtra("is_allow_delete", String.valueOf(!fragment.fragment.isFromOrder));
			intent.putExtra("is_edit", "true");
			intent.putExtra("address_json", addressBean.beanToGson());
			fragment.fragment.startActivity(intent);
		} else {
			final AddressBean bean = (AddressBean) fragment.fragment.addressAdapter.getItem(Integer.parseInt(String.valueOf(v.getTag())));
			// The confirm dialog is created once and reused; title, message and buttons are set
			// again on each tap so its delete button carries this row's bean.
			if (fragment.fragment.confirmDialog == null) {
				fragment.fragment.confirmDialog = new ConfirmDialog(fragment.fragment.getActivity());
			}
			fragment.fragment.confirmDialog.setTitle(fragment.fragment.getString(R.string.mobo_hint));
			fragment.fragment.confirmDialog.setMessage(fragment.fragment.getString(R.string.mobo_dialog_delete_tip));
			fragment.fragment.confirmDialog.setNegativeButton(fragment.fragment.getString(R.string.mobo_cancel), null);
			fragment.fragment.confirmDialog.setPositiveButton(fragment.fragment.getString(R.string.mobo_delete), new DeleteClickListener(this, bean));
			fragment.fragment.confirmDialog.show();
		}
	}
}
