/*
 * TabStripVertical.setAdapter creates one per tab with that tab's index. A tap goes through
 * selectTab, which rebinds every tab and tells the adapter.
 */
package com.jallalor.moboeb.ui.views;

import android.view.View;

/**
 * Selects one tab of the strip.
 */
final class TabClickListener implements View.OnClickListener {
    final TabStripVertical tabStrip;
    final int position;

    TabClickListener(TabStripVertical tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabStrip.selectTab(position);
    }
}
