/*
 * Adapter that lays productList out as rows of three cells. getView builds a row layout once, with
 * every icon's height set to the fragment's cellHeight, and caches the views in a GridItemHolder
 * stored as the row's tag. Each bind maps row position p to list indexes 3p, 3p+1 and 3p+2. It
 * fills the cells that exist and hides the rest. It then attaches fresh click listeners for that
 * row, and they look up the tag again when clicked.
 */
package com.jallalor.moboeb.ui.utils.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.TagBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.BaseListAdapter2;
import com.jallalor.moboeb.ui.views.RecoverImageView;

final class CategoryGridAdapter extends BaseListAdapter2 {

    final CategoryFragment fragment;

    /**
     * Scratch fields overwritten on every getView call; they only hold meaningful values during
     * that call.
     */
    TagBean firstTag = null;
    TagBean secondTag = null;
    TagBean thirdTag = null;
    /**
     * Holder of the row being bound, replaced on each getView call.
     */
    GridItemHolder holder;

    public CategoryGridAdapter(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    // Three tags per row
    @Override
    public final int getCount() {
        // 7 tags give (7 + 2) / 3 = 3 rows, the last holding one tag; 0 tags give 0 rows.
        return fragment.productList.data.size() == 0 ? 0 : (fragment.productList.data.size() + 2) / 3;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(fragment.appContext, R.layout.mobo_adapter_category_second_item, null);
            holder = new GridItemHolder(this);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.tv_1);
            holder.firstIcon = (RecoverImageView) convertView.findViewById(R.id.img_1);
            holder.firstContainer = (LinearLayout) convertView.findViewById(R.id.ll_1);
            holder.secondTitle = (TextView) convertView.findViewById(R.id.tv_2);
            holder.secondIcon = (RecoverImageView) convertView.findViewById(R.id.img_2);
            holder.secondContainer = (LinearLayout) convertView.findViewById(R.id.ll_2);
            holder.thirdTitle = (TextView) convertView.findViewById(R.id.tv_3);
            holder.thirdIcon = (RecoverImageView) convertView.findViewById(R.id.img_3);
            holder.thirdContainer = (LinearLayout) convertView.findViewById(R.id.ll_3);
            // Icon heights are set only when a row is first inflated; recycled rows keep them.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.firstIcon.getLayoutParams();
            params.height = (int) (fragment.cellHeight + 0.5f);
            holder.firstIcon.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) holder.secondIcon.getLayoutParams();
            params.height = (int) (fragment.cellHeight + 0.5f);
            holder.secondIcon.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) holder.thirdIcon.getLayoutParams();
            params.height = (int) (fragment.cellHeight + 0.5f);
            holder.thirdIcon.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        // Row 2 reads indexes 6, 7 and 8; with 7 tags only index 6 exists, so the second and third
        // slots become null.
        if (position * 3 < fragment.productList.data.size()) {
            firstTag = fragment.productList.data.get(position * 3);
        } else {
            firstTag = null;
        }
        if (position * 3 + 1 < fragment.productList.data.size()) {
            secondTag = fragment.productList.data.get(position * 3 + 1);
        } else {
            secondTag = null;
        }
        if (position * 3 + 2 < fragment.productList.data.size()) {
            thirdTag = fragment.productList.data.get(position * 3 + 2);
        } else {
            thirdTag = null;
        }
        if (firstTag != null) {
            holder.firstContainer.setVisibility(View.VISIBLE);
            holder.firstIcon.setImageUrl(firstTag.icon);
            holder.firstTitle.setText(firstTag.name);
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the remaining cells stay
            // in their columns.
            holder.firstContainer.setVisibility(View.INVISIBLE);
        }
        if (secondTag != null) {
            holder.secondContainer.setVisibility(View.VISIBLE);
            holder.secondIcon.setImageUrl(secondTag.icon);
            holder.secondTitle.setText(secondTag.name);
        } else {
            holder.secondContainer.setVisibility(View.INVISIBLE);
        }
        if (thirdTag != null) {
            holder.thirdContainer.setVisibility(View.VISIBLE);
            holder.thirdIcon.setImageUrl(thirdTag.icon);
            holder.thirdTitle.setText(thirdTag.name);
        } else {
            holder.thirdContainer.setVisibility(View.INVISIBLE);
        }

        // New listeners on every bind, so a recycled row clicks through to its current position,
        // not the one it was first built for.
        holder.firstContainer.setOnClickListener(new FirstItemClickListener(this, position));
        holder.secondContainer.setOnClickListener(new SecondItemClickListener(this, position));
        holder.thirdContainer.setOnClickListener(new ThirdItemClickListener(this, position));

        return convertView;
    }

}
