/*
 * Draws product rows from the result view's resultList, one row per ProductBean. Each row shows an
 * image, the name and price, an optional struck-through original price, a favourite control with a
 * count, and an optional recommendation strip. Rows are recycled through a holder stored as the
 * view tag, and each bind attaches a click listener that opens the product's link.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.BaseListAdapter2;
import com.jallalor.moboeb.ui.views.FavorView;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.ui.views.RecoverImageView;
import com.jallalor.moboeb.util.AppUtils;

final class ResultAdapter extends BaseListAdapter2 {

	public ResultAdapter(SearchResultView searchResultView) {
		host = searchResultView;
	}

	final SearchResultView host;

	@Override
	public final int getCount() {
		// A null data list counts as zero rows.
		return (host.resultList.data != null) ? host.resultList.data.size()
				: 0;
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
		SearchItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(host.activity,
					R.layout.mobo_adapter_search_result, null);
			holder = new SearchItemHolder(this);
			holder.productImage = (MNetImageView) convertView
					.findViewById(R.id.img);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_goodsName);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_currentPrize);
			holder.originPriceText = (TextView) convertView
					.findViewById(R.id.tv_orignPrize);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.rl_recom);
			holder.recoverImage = (RecoverImageView) convertView
					.findViewById(R.id.iv_user_icon);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.tv_recom_reason);
			holder.favorView = (FavorView) convertView
					.findViewById(R.id.btn_favor);
			holder.favorNumText = (TextView) convertView
					.findViewById(R.id.tv_favor_num);
			holder.topDivider = convertView.findViewById(R.id.line);
			holder.bottomDivider = convertView.findViewById(R.id.line_middle);
			// The strike-through paint is set once at inflate time, so recycled rows keep it for
			// the original price.
			holder.originPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (SearchItemHolder) convertView.getTag();
		}

		final ProductBean bean = host.resultList.data.get(position);

		holder.productImage.setImageUrl(bean.image);
		holder.titleText.setText(bean.name);
		holder.priceText.setText(bean.display_price);
		// The original price is shown only when it is non-zero and differs from the current price.
		// For example, price 80 with original 100 shows it, while an original of 0 or 80 hides it.
		if (0 != bean.original_price && bean.price != bean.original_price) {
			holder.originPriceText.setVisibility(View.VISIBLE);
			holder.originPriceText.setText(bean.display_original_price);
		} else {
			holder.originPriceText.setVisibility(View.GONE);
		}
		holder.favorView.bindWithText(host.listView, holder.favorNumText,
				bean, bean.is_fav, true);
		// Concatenating with an empty string turns the count into text; an int passed straight to
		// setText would be read as a resource id.
		holder.favorNumText.setText("" + bean.fav_num);
		RelativeLayout.LayoutParams layoutParamsItem = (RelativeLayout.LayoutParams) holder.topDivider
				.getLayoutParams();
		// Rows without a recommendation reason get a 2-pixel top divider and hide the strip. Rows
		// with a reason get an 8 dp divider and show the user icon and reason. Both branches set
		// the height because a recycled row may carry the other one.
		if (TextUtils.isEmpty(bean.recom.recom_reason)) {
			layoutParamsItem.height = 2;
			holder.topDivider.setLayoutParams(layoutParamsItem);
			holder.bottomDivider.setVisibility(View.GONE);
			holder.container.setVisibility(View.GONE);
		} else {
			layoutParamsItem.height = AppUtils.dpToPx(host.activity, 8.0F);
			holder.topDivider.setLayoutParams(layoutParamsItem);
			holder.bottomDivider.setVisibility(View.VISIBLE);
			holder.container.setVisibility(View.VISIBLE);
			holder.recoverImage.setImageUrl(bean.recom.user_icon);
			holder.subtitleText.setText(bean.recom.recom_reason);
		}

		convertView.setOnClickListener(new ResultItemClickListener(this, bean));
		return convertView;
	}
}
