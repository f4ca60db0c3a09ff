/*
 * Finishes the hosting activity when the tag list's back button is tapped, closing the screen.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.view.View;

final class TagListBackListener implements View.OnClickListener
{

    final TagListView view;

    TagListBackListener(TagListView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        this.view.activity.finish();
    }

}
