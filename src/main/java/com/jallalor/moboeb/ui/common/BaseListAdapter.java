/*
 * Abstract adapter that keeps a list of items. For each row it obtains a ViewHolder for either a
 * fixed layout id or the layout given by layoutProvider, then hands the row to the subclass's
 * bindView. A null list becomes an empty one, so getCount starts at 0. A non-null list is kept by
 * reference, so changes made by the caller show up after notifyDataSetChanged.
 */
package com.jallalor.moboeb.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础ListView适配器
 * 
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    protected int layoutId;

    /**
     * Left null here for subclasses to set; when present, its range end becomes the view type
     * count.
     */
    protected Paged<T> layoutProvider;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
        inflater = LayoutInflater.from(this.context);
        this.layoutId = layoutId;
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (layoutProvider != null
                && position < items.size()) {
            T item = items.get(position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return layoutProvider != null ? layoutProvider.getRangeEnd()
                : super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With a provider set, every row inflates the provider's range start as its layout and the
        // fixed layoutId is ignored.
        if (layoutProvider != null) {
            items.get(position);
            holder = ViewHolder.obtain(context, convertView, parent,
                    layoutProvider.getRangeStart(), position);
        } else {
            holder = ViewHolder.obtain(context, convertView, parent, layoutId,
                    position);
        }
        // getItem throws IndexOutOfBoundsException for positions outside the list, so position
        // must stay below getCount.
        bindView(position, holder, getItem(position));
        return holder.getView();
    }

    /**
     * 设置视图内容
     * 
     * @param position
     *            当前项
     * @param holder
     *            当前视图持有者
     * @param item
     *            当前项数据
     */
    public abstract void bindView(int position, ViewHolder holder, T item);
}
