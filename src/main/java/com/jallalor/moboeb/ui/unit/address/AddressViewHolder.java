/*
 * Holds one place row's TextView so recycled rows skip repeated lookups.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.widget.TextView;

final class AddressViewHolder {
	final SelectPlaceDialog presenter;

	TextView nameView;
	
	AddressViewHolder(SelectPlaceDialog pre) {
		presenter = pre;
	}
}
