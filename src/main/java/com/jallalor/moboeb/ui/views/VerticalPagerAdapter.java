package com.jallalor.moboeb.ui.views;

import android.view.View;

/**
 * Supplies the tabs of a TabStripVertical.
 */
public interface VerticalPagerAdapter {

    public int getCount();

    public View getViewAt(int position);

    /**
     * Shows the tab at position as selected when position equals current.
     */
    public void bindView(int position, int current, View view);

    /**
     * Called when the user selects the tab at position.
     */
    public void setCurrentItem(int position);
}
