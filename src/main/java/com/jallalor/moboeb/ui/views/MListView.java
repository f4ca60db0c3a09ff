/*
 * Adds no behavior to ListView. It has only the context and XML-attribute constructors, so it can
 * be built in code or from a layout.
 */
package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The app's list view; PullToRefreshListView wraps one.
 */
public class MListView extends ListView {

    public MListView(Context context) {
        super(context);
    }

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
