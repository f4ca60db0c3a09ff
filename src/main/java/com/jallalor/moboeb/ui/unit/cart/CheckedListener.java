/*
 * Notified when cart selection changes; the flag says whether select-all caused it.
 */
package com.jallalor.moboeb.ui.unit.cart;

public interface CheckedListener {
    public void onSelectionChanged(boolean fromSelectAll);
}
