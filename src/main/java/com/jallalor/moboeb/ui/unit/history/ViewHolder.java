/*
 * Caches the child views of one history row so HistoryAdapter binds recycled rows without looking
 * the views up again.
 */
package com.jallalor.moboeb.ui.unit.history;

import android.widget.TextView;

import com.jallalor.moboeb.ui.views.FavorView;
import com.jallalor.moboeb.ui.views.MNetImageView;

final class ViewHolder {
    final HistoryAdapter adapter;
    MNetImageView image;
    
    TextView nameView;
    TextView currentPriceView;
    TextView originPriceView;
    TextView favorNumView;
    FavorView favorView;
    
    ViewHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
