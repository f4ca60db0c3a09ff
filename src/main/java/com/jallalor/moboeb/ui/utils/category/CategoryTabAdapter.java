/*
 * Supplies the vertical tab strip from the fragment's tagList. getViewAt builds each tab in the
 * unselected colour, and bindView switches the colour and underline depending on whether the tab
 * is the current one. setCurrentItem loads the chosen tag's sub-tags into productList through the
 * fragment's productLoader. It creates that loader the same way TagLoadCallback.onLoaded does, so
 * whichever runs first creates it and the other reuses it.
 */
package com.jallalor.moboeb.ui.utils.category;

import android.view.View;
import android.widget.TextView;

import com.jallalor.moboeb.bean.TagBean;
import com.jallalor.moboeb.data.TagLoader;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.VerticalPagerAdapter;

final class CategoryTabAdapter implements VerticalPagerAdapter {

    final CategoryFragment fragment;

    CategoryTabAdapter(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return fragment.tagList.data.size();
    }

    @Override
    public final View getViewAt(int position) {
        TagBean tag = fragment.tagList.data.get(position);
        // Views are not recycled: every call inflates a new tab and stores its holder as the tag
        // that bindView reads back.
        TabItemHolder tabItemHolder = new TabItemHolder(this);
        View convertView = View.inflate(fragment.appContext, R.layout.mobo_adapter_category_item, null);
        tabItemHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        tabItemHolder.lineView = convertView.findViewById(R.id.line_1);
        tabItemHolder.titleView.setTextColor(fragment.appContext.getResources().getColor(R.color.mobo_30p_black));
        tabItemHolder.titleView.setText(tag.name);
        convertView.setTag(tabItemHolder);
        return convertView;
    }

    @Override
    public final void bindView(int position, int current, View view) {
        TabItemHolder tabItemHolder = (TabItemHolder) view.getTag();
        if (position == current) {
            tabItemHolder.titleView.setTextColor(fragment.appContext.getResources().getColor(R.color.mobo_color));
            tabItemHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            tabItemHolder.titleView.setTextColor(fragment.appContext.getResources().getColor(R.color.mobo_30p_black));
            tabItemHolder.lineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void setCurrentItem(int currentItem) {
        // Positions past the end of tagList are ignored and nothing is loaded.
        if (fragment.tagList.data.size() > currentItem) {
            TagBean tag = fragment.tagList.data.get(currentItem);
            if (fragment.productLoader == null) {
                fragment.productLoader = new TagLoader(fragment.getActivity(), fragment.productList);
                fragment.productLoader.setListener(new ProductLoadCallback(fragment));
            }
            // Sub-tags are requested with fromCache true, keyed by the selected tag's id.
            fragment.productLoader.fetchTags(false, true, String.valueOf(tag.tag_id));
        }
    }

}
