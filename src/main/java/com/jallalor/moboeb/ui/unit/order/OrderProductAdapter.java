/*
 * Shows the products of an order as rows of image, name, selected options, price and quantity,
 * reusing rows through a holder stored as the view tag. getProduct lets click listeners map a row
 * position back to its product. setProducts swaps the list without notifying, so callers call
 * notifyDataSetChanged after it.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.util.CurrencyFormatter;

import java.util.ArrayList;

public final class OrderProductAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderProductBean> products;
    /**
     * The most recently bound holder, overwritten on each getView.
     */
    private ProductViewHolder holder;

    public OrderProductAdapter(Context context, ArrayList<OrderProductBean> products) {
        this.context = context;
        this.products = products;
    }

	public final OrderProductBean getProduct(int position) {
        // Throws on an out-of-range position, which is why the click listeners check bounds first.
        return products.get(position);
	}
	
	public final void setProducts(ArrayList<OrderProductBean> products) {
        this.products = products;
    }

	@Override
    public final int getCount() {
        // The list must be non-null before the adapter is attached, or this call throws.
        return products.size();
    }

    public final Object getItem(int position) {
    	return getProduct(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ProductViewHolder(this);
            // Inflating with the parent but attachToRoot false gives the row the list's layout
            // params without adding it twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.mobo_adapter_order, parent, false);

            holder.imageView = (MNetImageView)convertView.findViewById(R.id.product_img);
            holder.nameView  = (TextView)convertView.findViewById(R.id.product_name);
            holder.optionView = (TextView)convertView.findViewById(R.id.product_option);
            holder.priceView  = (TextView)convertView.findViewById(R.id.product_price);
            holder.countView  = (TextView)convertView.findViewById(R.id.product_count);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        OrderProductBean product = products.get(position);
        // A null entry leaves a recycled row showing its previous content.
        if (product != null) {
            holder.imageView.setImageUrl(product.image);
            holder.nameView.setText(product.name);
            // Empty or null SKU text falls back to the default label.
            holder.optionView.setText(TextUtils.isEmpty(product.selected_sku_values) ? context
                    .getString(R.string.mobo_cart_default) : product.selected_sku_values);
            // Price text is chosen in order: credits when nonzero (e.g. 200 followed by the credit
            // unit string), else the server's display price, else the currency symbol joined to
            // the raw price.
            if (product.pay_credits != 0) {
            	holder.priceView.setText(product.pay_credits + context.getString(R.string.mobo_midou));
            } else {
	            if (!TextUtils.isEmpty(product.display_price)) {
	                holder.priceView.setText(product.display_price);
	            } else {
	            	holder.priceView.setText(CurrencyFormatter.getSymbol(product.currency_code) + product.price);
	            }
            }

            // The count string is formatted with product.num as its argument.
            holder.countView.setText(context.getString(R.string.mobo_cart_count, product.num));
        }

        return convertView;
    }
}
