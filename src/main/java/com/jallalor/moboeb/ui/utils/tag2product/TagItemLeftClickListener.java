/*
 * Opens the product list for the left tag of a two-column row, which is tag index position * 2.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.text.TextUtils;
import android.view.View;

import com.jallalor.moboeb.bean.TagBean;

final class TagItemLeftClickListener implements View.OnClickListener
{

    final TagListAdapter adapter;

    final int position;

    TagItemLeftClickListener(TagListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        // The index is checked again at click time, because the tag list may have changed since
        // the row was bound. A tag with neither tag ids nor a keyword opens nothing.
        if ((position * 2) < this.adapter.tagView.tagList.data.size())
        {
            TagBean tag = this.adapter.tagView.tagList.data.get(position * 2);
            
            if (!TextUtils.isEmpty(tag.search.tagids) || !TextUtils.isEmpty(tag.search.keyword)) {
                TagProductListActivity.launch(this.adapter.tagView.activity, tag.search.title, tag.search.tagids, tag.search.keyword);
            }
        }
    }

}
