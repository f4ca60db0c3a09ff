package com.jallalor.moboeb.ui.utils.category;

import android.text.TextUtils;
import android.view.View;

import com.jallalor.moboeb.bean.TagBean;
import com.jallalor.moboeb.ui.utils.search.SearchActivity;

/**
 * Handles a click on the second cell of a grid row, opening a search for the tag at index * 3 + 1.
 */
final class SecondItemClickListener implements View.OnClickListener {

    final CategoryGridAdapter adapter;
    final int index;

    SecondItemClickListener(CategoryGridAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Bounds are checked at click time because the list may have been cleared or reloaded
        // after this row was bound.
        if (index * 3 + 1 < adapter.fragment.productList.data.size()) {
            TagBean tag = adapter.fragment.productList.data.get(index * 3 + 1);
            // Tags with neither tag ids nor a keyword do nothing when clicked.
            if (!TextUtils.isEmpty(tag.search.tagids) || !TextUtils.isEmpty(tag.search.keyword)) {
                SearchActivity.start(adapter.fragment.getActivity(), tag.search.tagids, tag.search.keyword, tag.search.title);
            }
        }
    }

}
