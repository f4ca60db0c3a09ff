/*
 * Reloads the tag when the error message is tapped, with both the force and init flags cleared,
 * unlike the pull refresh.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.view.View;

final class TagListRetryListener implements View.OnClickListener
{

    final TagListView view;

    TagListRetryListener(TagListView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        this.view.loadTags(false, false, this.view.host.tagId);
    }
}
