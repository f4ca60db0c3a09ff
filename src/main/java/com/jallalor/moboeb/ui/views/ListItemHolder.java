/*
 * Caches a row's title and check icon so that getView skips findViewById on reused rows.
 */
package com.jallalor.moboeb.ui.views;

import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
    TextView title;
    ImageView checkIcon;
    final ListChooseDialog owner;

    ListItemHolder(ListChooseDialog listChooseDialog) {
        this.owner = listChooseDialog;
    }
}
