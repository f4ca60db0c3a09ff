/*
 * On pull-to-refresh, reloads the host activity's tag with the force flag set and the init flag
 * cleared.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class TagListRefreshListener implements OnRefreshListener
{
    final TagListView view;

    TagListRefreshListener(TagListView view)
    {
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        this.view.loadTags(true, false, this.view.host.tagId);
    }
}
