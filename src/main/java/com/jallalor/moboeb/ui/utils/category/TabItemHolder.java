package com.jallalor.moboeb.ui.utils.category;

import android.view.View;
import android.widget.TextView;

/**
 * Title and underline of one tab, kept as the tab view's tag so bindView can restyle it without
 * looking views up again.
 */
final class TabItemHolder {

    final CategoryTabAdapter adapter;

    TabItemHolder(CategoryTabAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView titleView;
    public View lineView;

}
