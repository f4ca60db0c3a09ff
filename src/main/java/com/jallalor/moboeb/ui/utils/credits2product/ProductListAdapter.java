/*
 * Binds each product of the list to a recycled row: image, name, original price, like count and
 * like button, plus a price and a status line taken from the first promotion. The status line
 * shows the remaining stock for a running promotion and a day or hour-and-minute countdown before
 * one starts. It shows the ended text when the promotion has ended, its stock is gone or the
 * product has no promotion.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.FavorView;
import com.jallalor.moboeb.ui.views.MNetImageView;

import java.util.ArrayList;

/**
 *
 * 专题商品列表的适配类
 */
public final class ProductListAdapter extends BaseAdapter {
	/**
	 * 数据列表
	 */
	private ArrayList<ProductBean> products = new ArrayList<ProductBean>();
	private Activity context;
	
	public ProductListAdapter(Activity context, ArrayList<ProductBean> products) {
		super();
		this.context = context;
		// Keeps the caller's list itself, so changes the fragment makes to it show after
		// notifyDataSetChanged.
		this.products = products;
	}
	
	/**
	 * Pads to two digits: 7 gives "07" and 12 gives "12".
	 */
	private static String formatTwoDigits(long i) {
		return (i < 10 ? "0" : "") + i;
	}
	
	@Override
	public final int getCount() {
		return products.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the product; ItemClickListener reads the product list
		// directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	private ProductItemViewHolder viewHolder;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			viewHolder = new ProductItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.mobo_adapter_credit_product_list_item, null);
			viewHolder.image = (MNetImageView) convertView.findViewById(R.id.product_img);
			// Image height is half the screen width in pixels, e.g. 540 on a screen 1080 pixels
			// wide.
			viewHolder.image.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 2; 
			viewHolder.desc = (TextView) convertView.findViewById(R.id.product_desc);
			viewHolder.name = (TextView) convertView.findViewById(R.id.product_name);
			viewHolder.price = (TextView) convertView.findViewById(R.id.product_price);
			viewHolder.originalPrice = (TextView) convertView.findViewById(R.id.product_price_ori);
			// Strikes through the original price; setFlags replaces the paint's earlier flags with
			// these two.
			viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			viewHolder.likeCount = (TextView) convertView.findViewById(R.id.product_likenum);
			viewHolder.likeButton = (FavorView) convertView.findViewById(R.id.product_like);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProductItemViewHolder) convertView.getTag();
		}

		ProductBean product = products.get(position);
		// A null entry returns the row as it came, still showing whatever a recycled row last
		// held.
		if (product == null) {
			return convertView;
		}
		viewHolder.image.setImageUrl(product.image);
		viewHolder.name.setText(Html.fromHtml(product.name));
		
		if (product.promotions.size() > 0) {
			// 售价
			viewHolder.price.setText(product.promotions.get(0).mbprice.display_price);
			int status = product.promotions.get(0).promotion_status;
			// Status 1 with a stock of 0 shows the same ended text as status 2.
			if (product.promotions.get(0).promotion_status == 1) {
				// 活动进行中，剩余库存
				int stock = product.promotions.get(0).stock;
				if ( stock > 0) {
					viewHolder.desc.setText(context.getString(R.string.mobo_remain_stock,
							stock));
				} else {
					viewHolder.desc.setText(R.string.mobo_midou_activity_end);
				}
			} else if (status == 0) {
				// 活动未开始，显示开始倒计时
				long startTime = product.promotions.get(0).start_time;
				// A start_time of 0 shows the not-started text without a countdown.
				if (startTime == 0) {
					viewHolder.desc.setText(context.getString(R.string.mobo_midou_activity_not_start));
				} else {
					// delta is the seconds until start: 93,780 gives 1,563 minutes, then 26 hours
					// and 3 minutes, then 1 day and 2 hours, so only the day text with "01" shows;
					// 3,720 gives hours "01" and minutes "02"; a start time already passed gives
					// "00" and "00".
					long delta = (startTime - System.currentTimeMillis()) / 1000;
					long minutes = 0, hours = 0, days = 0;
					if (delta >= 60) {
						minutes = delta / 60;
					}
					if (minutes >= 60) {
						hours = minutes / 60;
						minutes = minutes % 60;
					}
					if (hours >= 24) {
						days = hours / 24;
						hours = hours % 24;
					}
					String countdown;
					if (days > 0) {
						countdown = context.getString(R.string.mobo_countdown_start_time_day_midou, formatTwoDigits(days));
					} else {
						countdown = context.getString(R.string.mobo_countdown_start_time_midou, 
								formatTwoDigits(hours), 
								formatTwoDigits(minutes));
					}
					viewHolder.desc.setText(countdown);
				}
			} else if (status == 2) {
				// 活动已结束
				viewHolder.desc.setText(R.string.mobo_midou_activity_end);
			}
		} else {
			// A product without promotions counts as ended.
			viewHolder.desc.setText(R.string.mobo_midou_activity_end);
		}
		// 原价
		viewHolder.originalPrice.setText(product.display_original_price);
		
		// 点赞按钮
		viewHolder.likeCount.setText(product.fav_num + "");
		viewHolder.likeButton.bindWithText(
				(ViewGroup) convertView, viewHolder.likeCount, 
				product, product.is_fav, false);
		return convertView;
	}
}
