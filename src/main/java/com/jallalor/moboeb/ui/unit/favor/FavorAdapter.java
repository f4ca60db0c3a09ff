/*
 * Binds the favorList bean's products to favorite rows showing image, name, prices and an
 * unfavorite button. Rows are recycled through ViewHolder tags. Each bind gives the button a new
 * FavorButtonClickListener tied to that row's view, position and product. The fragment sets
 * listCallback, and RemoveAnimationListener calls it after a row is removed.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.moboeb.bean.FavorListBean;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MNetImageView;

public final class FavorAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Activity activity;
	FavorListBean favorList;
	/**
	 * Set by the fragment in updateList; may be null before that, and the caller checks for null.
	 */
	public ListCallback listCallback;

	public FavorAdapter(Activity activity, FavorListBean favorList) {
		super();
		this.activity = activity;
		this.favorList = favorList;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		// A null data list counts as empty.
		return favorList.data == null ? 0 : favorList.data.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the product; the click listeners read favorList.data directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its subviews looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mobo_adapter_fav_item, null);
			holder = new ViewHolder(this);
			holder.productImage = (MNetImageView) convertView.findViewById(R.id.img);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_goodsName);
			holder.currentPriceView = (TextView) convertView.findViewById(R.id.tv_currentPrize);
			holder.originalPriceView = (TextView) convertView
					.findViewById(R.id.tv_orignPrize);
			// setFlags replaces the paint's flags, so the original price is drawn anti-aliased and
			// struck through.
			holder.originalPriceView.getPaint().setFlags(
					Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.favorButton = (ImageView) convertView.findViewById(R.id.btn_favor);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProductBean product = favorList.data.get(position);

		if (product != null) {
			holder.productImage.setImageUrl(product.image);
			holder.nameView.setText(String.valueOf(product.name));
			holder.currentPriceView.setText(String.valueOf(product.display_price));
			// Both branches set visibility because a recycled row may keep its previous product's
			// state; e.g. original 120 over price 100 shows the old price, while equal prices hide
			// it.
			if (product.original_price > product.price) {
				holder.originalPriceView.setText(String.valueOf(product.display_original_price));
				holder.originalPriceView.setVisibility( View.VISIBLE);
			} else {
				holder.originalPriceView.setVisibility( View.GONE);
			}
			// Rebuilt on every bind so a recycled row's button acts on its current position and
			// product.
			holder.favorButton.setOnClickListener(new FavorButtonClickListener(this, convertView, position, product));
		}

		return convertView;
	}
	

	
}
