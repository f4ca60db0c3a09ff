package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Vertical column of tabs built from a VerticalPagerAdapter; one tab is selected at a time.
 */
public class TabStripVertical extends ScrollView {

    private LinearLayout tabsLayout;
    VerticalPagerAdapter adapter;
    int currentItem = 0;

    public TabStripVertical(Context context) {
        super(context);
        initView();
    }

    public TabStripVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setVerticalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(getContext());
        tabsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rebuilds the tabs with the first one selected. The adapter is not told about the selection
     * here; only a tap calls setCurrentItem.
     */
    public final void setAdapter(VerticalPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        tabsLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewAt(i);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bindTabs();
    }

    final void bindTabs() {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            adapter.bindView(i, currentItem, tabsLayout.getChildAt(i));
        }
    }

    final void selectTab(int position) {
        currentItem = position;
        bindTabs();
        adapter.setCurrentItem(position);
    }
}
