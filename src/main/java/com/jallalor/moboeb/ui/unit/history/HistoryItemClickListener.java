/*
 * Opens the clicked history product by passing its action_url to UrlJumper with the activity as
 * context.
 */
package com.jallalor.moboeb.ui.unit.history;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final BrowsHistoryActivity activity;

    HistoryItemClickListener(BrowsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the footer view sits past the last data item
        if (position >= activity.favorList.data.size()) return;

        // The row position is used directly as an index into favorList.data.
        String actionUrl = activity.favorList.data.get(position).action_url;
        UrlJumper.jump(activity.activity, actionUrl, false);
    }
}
