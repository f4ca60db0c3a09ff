/*
 * Process-wide singleton list of activities in creation order. EFragmentActivity.onCreate adds
 * each activity and its onDestroy removes it again, while finishAll walks the list from the newest
 * end.
 */
package com.jallalor.moboeb.ui.common;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private static volatile ActivityStack instance = null;

    private List<Activity> activities;

    private ActivityStack() {
        activities = new LinkedList<Activity>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Appends without a duplicate check, so the last entry is always the most recently pushed
     * activity.
     */
    public final void push(Activity activity) {
        activities.add(activity);
    }

    public final void finishAll() {
        // Only calls finish(); entries leave the list later through remove, so the list is not
        // changed while this loop runs.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * Checks from the top of the list and removes the newest match.
     */
    public final void remove(Activity activity) {
        int i;
        int last = activities.size() - 1;
        if (last >= 0) {
            // Fast path for the usual case where the newest activity is destroyed; the int
            // argument selects remove(int), not remove(Object).
            if (activities.get(last) == activity) {
                activities.remove(last);
            } else {
                i = activities.lastIndexOf(activity);
                if (i >= 0) {
                    activities.remove(i);
                }
            }
        }
    }
}
