/*
 * Wraps one inflated list-item view together with a cache of its child views, so adapters can
 * reuse rows. obtain either returns the holder stored in a recycled view's tag or inflates a fresh
 * layout. The chained setters find children through findView, which searches the view tree only
 * until an id has been found once.
 */
package com.jallalor.moboeb.ui.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewHolder {

    private View convertView;
    private final SparseArray<View> views;
    public int layoutId;
    private int viewType;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int viewType) {
        this.viewType = viewType;
        this.layoutId = layoutId;
        this.views = new SparseArray<View>();
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets obtain recover it later from a recycled
        // convertView.
        this.convertView.setTag(this);
    }

    /**
     * Reuse is decided by layoutId only, and viewType is stored but not compared. A recycled
     * convertView must carry a ViewHolder tag, or the cast fails.
     */
    public static ViewHolder obtain(Context context, View convertView,
            ViewGroup parent, int layoutId, int viewType) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, viewType);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder.layoutId == layoutId) {
                return holder;
            } else {
                return new ViewHolder(context, parent, layoutId, viewType);
            }
        }
    }

    private <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so setText on an id that holds a view other than a TextView
        // throws ClassCastException. An id that is not found is stored as null and searched again
        // on the next call.
        return (T) view;
    }

    public final View getView() {
        return convertView;
    }

    public final ViewHolder setVisibility(int id, int visibility) {
        findView(id).setVisibility(visibility);
        return this;
    }

    public final ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    public final ViewHolder setTag(int id, Object tag) {
        findView(id).setTag(tag);
        return this;
    }

    public final ViewHolder setText(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

}
