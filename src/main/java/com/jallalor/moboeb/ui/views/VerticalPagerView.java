package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Column of two pages, the top one usually an InnerTopScrollView and the bottom one an
 * InnerButtomWebView. The top page lets this view take over a drag at its edges.
 */
public class VerticalPagerView extends LinearLayout {

    public VerticalPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
