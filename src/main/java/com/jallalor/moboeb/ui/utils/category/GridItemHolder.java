package com.jallalor.moboeb.ui.utils.category;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.views.RecoverImageView;

/**
 * Holds the container, icon and title of each of the three cells in one grid row, stored as the
 * row view's tag.
 */
final class GridItemHolder {

    final CategoryGridAdapter adapter;

    GridItemHolder(CategoryGridAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout firstContainer;
    LinearLayout secondContainer;
    LinearLayout thirdContainer;
    RecoverImageView firstIcon;
    RecoverImageView secondIcon;
    RecoverImageView thirdIcon;
    TextView firstTitle;
    TextView secondTitle;
    TextView thirdTitle;

}
