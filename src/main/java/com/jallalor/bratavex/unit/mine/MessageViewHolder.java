/*
 * Caches the three text views of one message row; it is stored as the row's tag so recycled rows
 * skip findViewById lookups.
 */
package com.jallalor.bratavex.unit.mine;

import android.widget.TextView;

final class  MessageViewHolder {
	final MessageActivity activity;

    MessageViewHolder(MessageActivity activity) {
		this.activity = activity;
	}

	public TextView titleView;
    public TextView contentView;
	public TextView typeView;
}
