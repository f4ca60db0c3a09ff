/*
 * Reacts to cart selection changes by recomputing totals. Unless the change came from select-all,
 * it also sets allChecked and selectAllBox to whether the adapter reports every item checked.
 */
package com.jallalor.moboeb.ui.unit.cart;

final class SelectAllListener
implements CheckedListener {
    final MyCartView cartView;

    SelectAllListener(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final void onSelectionChanged(boolean fromSelectAll) {
        this.cartView.updateTotals();
        if (!fromSelectAll) {
            if (this.cartView.adapter.isAllChecked()) {
                this.cartView.allChecked = true;
            } else {
                this.cartView.allChecked = false;
            }
            this.cartView.selectAllBox.setChecked(this.cartView.allChecked);
        }
    }
}
