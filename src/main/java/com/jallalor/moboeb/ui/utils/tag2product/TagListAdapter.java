/*
 * Lays out the host's tag list as a grid of two tags per row, reusing row views through a
 * TagItemHolder in each view's tag. Row position p shows tags 2p and 2p+1, and a missing tag
 * leaves its slot invisible. Image heights come from the host's imageWidth, which this adapter's
 * constructor sets to half the usable screen width. Each bind attaches fresh click listeners that
 * open the product list for that slot's tag.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.TagBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.BaseListAdapter2;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.util.AppUtils;

final class TagListAdapter extends BaseListAdapter2
{

    final TagListView tagView;

    /**
     * Holder, leftTag and rightTag hold the state of the most recent getView call and are
     * overwritten on each bind.
     */
    TagItemHolder holder;

    TagBean leftTag = null;

    TagBean rightTag = null;

    public TagListAdapter(TagListView view)
    {
        this.tagView = view;

        // Overwrites the host's imageWidth, replacing the value TagListView's constructor set
        // before creating this adapter. Example: on a 1080px screen where 24dp is 72px, the width
        // is (1080 - 72) / 2 = 504px.
        int screenWidth = (int) this.tagView.activity.getResources().getDisplayMetrics().widthPixels;

        float padding = AppUtils.dpToPx(view.activity, 24.0f);

        this.tagView.imageWidth = (int) ((screenWidth - padding) / 2.0f);

    }

    @Override
    public final int getCount()
    {
        // Rows are pairs, rounded up: 5 tags give (5 + 1) / 2 = 3 rows, the last holding one tag.
        // The data list must be non-null here, since size() is called on it.
        int count = this.tagView.tagList.data.size() == 0 ? 0 : (this.tagView.tagList.data.size() + 1) / 2;

        return count;
    }

    @Override
    public final Object getItem(int position)
    {
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(this.tagView.activity, R.layout.mobo_adapter_tag_list_item,
                    null);

            this.holder = new TagItemHolder(this);

            this.holder.leftTitle = (TextView) convertView.findViewById(R.id.tv_1);
            this.holder.leftImage = (MNetImageView) convertView.findViewById(R.id.img_1);
            this.holder.leftDesc = (TextView) convertView.findViewById(R.id.tv_desc1);

            this.holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_2);
            this.holder.rightImage = (MNetImageView) convertView.findViewById(R.id.img_2);
            this.holder.rightDesc = (TextView) convertView.findViewById(R.id.tv_desc2);

            this.holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_1);
            this.holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_2);

            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) this.holder.leftImage.getLayoutParams();
            // Image heights are set only on inflation; a recycled row keeps the height it was
            // given then.
            leftParams.height = (int) ((this.tagView.imageWidth) + 0.5f);
            this.holder.leftImage.setLayoutParams(leftParams);

            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) this.holder.rightImage
                    .getLayoutParams();
            rightParams.height = (int) ((this.tagView.imageWidth) + 0.5f);
            this.holder.rightImage.setLayoutParams(rightParams);

            convertView.setTag(this.holder);
        }
        else
        {
            this.holder = (TagItemHolder) convertView.getTag();
        }

        // Example: row 2 of a five-tag list takes index 4 on the left. Index 5 is out of range, so
        // the right slot gets null.
        if ((position * 2) < this.tagView.tagList.data.size())
        {
            this.leftTag = this.tagView.tagList.data.get(position * 2);
        }
        else
        {
            this.leftTag = null;
        }

        if ((position * 2 + 1) < this.tagView.tagList.data.size())
        {
            this.rightTag = this.tagView.tagList.data.get(position * 2 + 1);
        }
        else
        {
            this.rightTag = null;
        }

        // An empty slot is hidden, so the last row of an odd list shows no recycled tag.
        this.holder.leftLayout.setVisibility(this.leftTag != null ? View.VISIBLE : View.INVISIBLE);
        if (this.leftTag != null)
        {
            this.holder.leftImage.setImageUrl(this.leftTag.icon);
            this.holder.leftTitle.setText(this.leftTag.name);
            this.holder.leftDesc.setText(this.leftTag.desc);
        }

        this.holder.rightLayout.setVisibility(this.rightTag != null ? View.VISIBLE : View.INVISIBLE);
        if (this.rightTag != null)
        {
            this.holder.rightImage.setImageUrl(this.rightTag.icon);
            this.holder.rightTitle.setText(this.rightTag.name);
            this.holder.rightDesc.setText(this.rightTag.desc);
        }

        // Listeners are recreated on each bind with the row position, so a recycled view opens the
        // tags of the row it now shows.
        this.holder.leftLayout.setOnClickListener(new TagItemLeftClickListener(this, position));
        this.holder.rightLayout.setOnClickListener(new TagItemRightClickListener(this, position));

        return convertView;
    }
}
