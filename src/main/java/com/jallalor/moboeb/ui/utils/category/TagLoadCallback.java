package com.jallalor.moboeb.ui.utils.category;

import android.view.View;

import com.jallalor.moboeb.bean.TagBean;
import com.jallalor.moboeb.data.AddressListListener;
import com.jallalor.moboeb.data.TagLoader;

/**
 * Shows tagLoader progress through the message view and swaps between it and the content layout. A
 * successful load reveals the content and attaches the tab adapter to the strip. It then starts
 * the sub-tag load for the first tag, creating the shared productLoader if needed. Unauthorized
 * shows the empty state, while errors show the error state, whose click runs
 * CategoryReloadListener.
 */
final class TagLoadCallback implements AddressListListener {

    final CategoryFragment fragment;

    TagLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshStart() {

    }

    @Override
    public final void onRefreshError(Object msg) {

    }

    @Override
    public final void onLoadStart() {
        fragment.contentLayout.setVisibility(View.INVISIBLE);
        fragment.msgView.showLoading();
    }

    @Override
    public final void onLoaded(Object msg) {
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.msgView.setVisibility(View.INVISIBLE);
        // The adapter is set only after tagList has been filled, so the strip reads the loaded
        // tags.
        fragment.tabStrip.setAdapter(fragment.tabAdapter);
        // With no tags no sub-tag request is made, and the grid keeps whatever productList holds.
        if (fragment.tagList.data.size() > 0) {
            TagBean tag = fragment.tagList.data.get(0);
            if (fragment.productLoader == null) {
                fragment.productLoader = new TagLoader(fragment.getActivity(), fragment.productList);
                fragment.productLoader.setListener(new ProductLoadCallback(fragment));
            }
            fragment.productLoader.fetchTags(false, true, String.valueOf(tag.tag_id));
        }
    }

    @Override
    public final void onUnauthorized() {
        fragment.contentLayout.setVisibility(View.INVISIBLE);
        fragment.msgView.showEmpty();
    }

    @Override
    public final void onError(Object msg) {
        fragment.contentLayout.setVisibility(View.INVISIBLE);
        fragment.msgView.showError();
    }

}
