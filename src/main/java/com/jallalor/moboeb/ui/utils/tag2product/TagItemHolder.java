/*
 * Holds the views of one two-column tag row, stored in the row's tag for reuse. The left and right
 * slots each have an image, a title, a description and a clickable layout.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.views.MNetImageView;

final class TagItemHolder
{
    MNetImageView leftImage;
    TextView leftTitle;
    TextView leftDesc;
    
    LinearLayout leftLayout;
    
    MNetImageView rightImage;
    TextView rightTitle;
    TextView rightDesc;
    
    LinearLayout rightLayout;
    
    final TagListAdapter owner;

    TagItemHolder(TagListAdapter owner)
    {
        this.owner = owner;
    }
}
