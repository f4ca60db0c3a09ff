/*
 * Long-pressing a cart row asks in a confirm dialog whether to delete it, and confirming runs a
 * DeleteClickListener bound to that row's adapter index. The dialog is created once on cartView
 * and then reused, so its title and message are set only on first use.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.ConfirmDialog;

final class CartItemLongClickListener
implements AdapterView.OnItemLongClickListener {
    final MyCartView cartView;

    CartItemLongClickListener(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int n, long l) {
        n -= this.cartView.listView.getHeaderViewsCount();
        if (n >= 0 && n < this.cartView.adapter.getCount()) {
            if (this.cartView.confirmDialog == null) {
                this.cartView.confirmDialog = new ConfirmDialog(this.cartView.activity);
                this.cartView.confirmDialog.setTitle(this.cartView.activity.getString(R.string.mobo_hint));
                this.cartView.confirmDialog.setMessage(this.cartView.activity.getString(R.string.mobo_cart_delete_hint));
            }
            // Rebound on every long press so the button deletes the row just pressed, not the row
            // the dialog was built for.
            this.cartView.confirmDialog.setPositiveButton(this.cartView.activity.getString(R.string.mobo_delete), new DeleteClickListener(this, n));
            if (!this.cartView.confirmDialog.isShowing()) {
                this.cartView.confirmDialog.show();
            }
        }
        // True consumes the long press, even on header rows, so no short click follows.
        return true;
    }
}
