/*
 * Draws one history row per product in the shared FavorListBean. It reads favorList.data by
 * position at draw time, so changes to that list appear after notifyDataSetChanged. Each row is
 * inflated once, its child views are cached in a ViewHolder stored as the view's tag, and recycled
 * rows reuse that holder.
 */
package com.jallalor.moboeb.ui.unit.history;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.moboeb.bean.FavorListBean;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.FavorView;
import com.jallalor.moboeb.ui.views.MNetImageView;

public final class HistoryAdapter extends BaseAdapter {

	
	LayoutInflater inflater;

	Activity activity;

	FavorListBean favorList;
	
	
	
	public HistoryAdapter(Activity activity , FavorListBean favorList){
		this.activity = activity;
		this.favorList = favorList;
		inflater = LayoutInflater.from(activity);
	}
	

	@Override
	public int getCount() {
		// A null data list is treated as empty.
		return favorList.data == null ? 0 : favorList.data.size();
	}

	@Override
	public Object getItem(int i) {
		// Both getItem and getItemId return the position; callers look products up in
		// favorList.data by that index.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

		ViewHolder holder ;
		// Only a newly inflated row is built and given the strike-through flag; a recycled row
		// keeps its holder and paint flags.
		if (view == null) {
			view = inflater.inflate(R.layout.mobo_adapter_his_item, null);
			holder = new ViewHolder(this);
			holder.image = (MNetImageView) view.findViewById(R.id.img);
			holder.nameView = (TextView) view.findViewById(R.id.tv_goodsName);
			holder.currentPriceView = (TextView) view.findViewById(R.id.tv_currentPrize);
			holder.originPriceView = (TextView) view.findViewById(R.id.tv_orignPrize);
			holder.favorNumView = (TextView) view.findViewById(R.id.tv_favor_num);
			holder.favorView = (FavorView) view.findViewById(R.id.fv_favor);
			holder.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}

		ProductBean product = favorList.data.get(i);

		// A null entry skips binding.
		if (product != null) {
			holder.image.setImageUrl(product.image);
			
			holder.nameView.setText(product.name + "");
			holder.currentPriceView.setText(product.display_price + "");
			holder.originPriceView.setText(product.original_price + "");

			// For example, price 80 with original_price 100 shows the struck-through
			// display_original_price. Equal prices set the view to GONE, so it takes no space.
			if (product.original_price > product.price) {
				holder.originPriceView.setText(product.display_original_price + "");
				holder.originPriceView.setVisibility(View.VISIBLE);
			} else {
				holder.originPriceView.setVisibility(View.GONE);
			}

			holder.favorNumView.setText(product.fav_num + "");
			// The favorite view receives the row, the count view, the product and its current
			// is_fav flag.
			holder.favorView.bindWithText((ViewGroup) view, holder.favorNumView, product, product.is_fav, true);
		
		}

		return view;
	}

}
