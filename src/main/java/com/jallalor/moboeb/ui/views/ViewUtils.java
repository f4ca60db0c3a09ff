package com.jallalor.moboeb.ui.views;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Every view under root, at any depth, that is an instance of type, in drawing order.
     */
    public static <T extends View> List<T> findViewsByType(ViewGroup root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof ViewGroup) {
                found.addAll(findViewsByType((ViewGroup) child, type));
            }
        }
        return found;
    }
}
