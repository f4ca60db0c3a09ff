package com.jallalor.moboeb.ui.utils.category;

import android.view.View;

/**
 * Retry handler for the message view's error state: reloads the top-level tags with fromCache set
 * to false.
 */
final class CategoryReloadListener implements View.OnClickListener {

    final CategoryFragment fragment;

    CategoryReloadListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadTags(false);
    }

}
