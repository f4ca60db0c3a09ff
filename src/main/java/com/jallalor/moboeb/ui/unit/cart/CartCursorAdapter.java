/*
 * Binds cart rows from a cursor to list items and keeps the selection as a map of unchecked
 * products, so every row counts as checked unless its key is in that map. Each bind gives the row
 * new checkbox, plus and minus listeners; they share this adapter's uncheckedProducts map and
 * CartLoader, and selection changes go out through the CheckedListener. computeTotals,
 * getUncheckedProducts and setAllChecked read the whole cursor by moving its position, so they
 * work on whatever cursor the list is currently bound to.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallalor.moboeb.bean.CartProductBean;
import com.jallalor.moboeb.data.CartItemListener;
import com.jallalor.moboeb.data.CartLoader;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.CurrencyFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CartCursorAdapter extends CursorAdapter
{
    Context context;
    CartLoader cartData;
    CartItemListener dataListener;
    /**
     * Holds the holder of the row being bound; it is only meaningful within one bindView call.
     */
    private CartItemHolder currentHolder;
    private LayoutInflater inflater;
    public CheckedListener listener;
    /**
     * Filled by setAllChecked with each mart code's totalProd when checking all, or 0 when
     * unchecking all.
     */
    private HashMap<String, Integer> productCounts;
    // Items the user has unchecked, keyed by their unique key
    HashMap<String, CartProductBean> uncheckedProducts;

    public CartCursorAdapter(final Context context, final CartLoader itemLoader)
    {
        // Starts without a cursor and without auto-requery; MyCartView supplies cursors through
        // changeCursor.
        super(context, null, false);
        uncheckedProducts = new HashMap<String, CartProductBean>();
        productCounts = new HashMap<String, Integer>();
        dataListener = new CartRequestCallback(this);
        this.context = context;
        cartData = itemLoader;
        // Registers the callback on the loader so that item updates sent by the quantity buttons
        // report back to this adapter.
        cartData.setItemListener(dataListener);
        inflater = LayoutInflater.from(context);
    }

    public final CartProductBean getProductAt(final int position)
    {
        // Moves the shared cursor, so reading an item changes the cursor position as a side
        // effect.
        mCursor.moveToPosition(position);
        final CartProductBean bean = new CartProductBean();
        bean.fromCursor(mCursor);
        return bean;
    }

    /**
     * Collects the rows whose key is absent from uncheckedProducts, which are the checked rows, in
     * cursor order; MyCartView builds the order from this list.
     */
    public final ArrayList<CartProductBean> getUncheckedProducts()
    {
        final ArrayList<CartProductBean> list = new ArrayList<CartProductBean>();
        for (int i = 0, j = mCursor.getCount(); i < j; i++)
        {
            CartProductBean bean = new CartProductBean();
            mCursor.moveToPosition(i);
            bean.fromCursor(mCursor);
            if (uncheckedProducts.get(bean.getUniqueKey()) == null)
            {
                list.add(bean);
            }
        }

        return list;
    }

    /**
     * Applies one state to every row: false puts each row's bean into uncheckedProducts, true
     * removes each one. It then redraws the rows and notifies the listener with true.
     */
    public final void setAllChecked(boolean flag)
    {
        for (int i = 0, j = mCursor.getCount(); i < j; i++)
        {
            CartProductBean bean = new CartProductBean();
            mCursor.moveToPosition(i);
            bean.fromCursor(mCursor);
            if (!flag)
            {
                if (uncheckedProducts.get(bean.getUniqueKey()) == null)
                {
                    uncheckedProducts.put(bean.getUniqueKey(), bean);
                }
            }
            else if (uncheckedProducts.get(bean.getUniqueKey()) != null)
            {
                uncheckedProducts.remove(bean.getUniqueKey());
            }
            productCounts.put(bean.mart_code, flag ? bean.totalProd : 0);
        }

        notifyDataSetChanged();
        if (listener != null)
        {
            listener.onSelectionChanged(true);
        }
    }

    /**
     * Counts by subtraction, for example 5 rows with 2 unchecked give 3, so it matches only while
     * each unchecked key belongs to a row of the current cursor.
     */
    public final int getCheckedCount()
    {
        return getCount() - uncheckedProducts.size();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        // The holder is built once per inflated view and cached in its tag, so recycled views skip
        // the findViewById lookups.
        currentHolder = (CartItemHolder) view.getTag();
        if (currentHolder == null)
        {
            currentHolder = new CartItemHolder(this);
            currentHolder.itemImageView = ((MNetImageView) view.findViewById(R.id.product_img));
            currentHolder.nameView = ((TextView) view.findViewById(R.id.product_name));
            currentHolder.priceView = ((TextView) view.findViewById(R.id.product_option));
            currentHolder.originalPriceView = ((TextView) view.findViewById(R.id.product_price));
            currentHolder.countView = ((TextView) view.findViewById(R.id.product_price_ori));
            // Strike-through applies to the view that shows the original price.
            currentHolder.countView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            currentHolder.specView = ((TextView) view.findViewById(R.id.product_count));
            currentHolder.checkBox = ((CheckBox) view.findViewById(R.id.product_check));
            currentHolder.increaseButton = ((ImageButton) view.findViewById(R.id.product_plus));
            currentHolder.decreaseButton = ((ImageButton) view.findViewById(R.id.product_minus));
            view.setTag(currentHolder);
        }
        final CartProductBean bean = new CartProductBean();
        bean.fromCursor(cursor);

        // An empty image URL leaves the image view untouched.
        if (!TextUtils.isEmpty(bean.image))
        {
            currentHolder.itemImageView.setImageUrl(bean.image);
        }
        currentHolder.nameView.setText(bean.name);
        // Falls back to a default string when no SKU values were selected.
        currentHolder.priceView.setText(!TextUtils.isEmpty(bean.selected_sku_values) ? bean.selected_sku_values : this.context
                .getString(R.string.mobo_cart_default));
        // Prefers the server-formatted price. Otherwise it joins the currency symbol and
        // String.valueOf(price), so 12.5 shows as 12.5, not padded to two decimals.
        currentHolder.originalPriceView.setText(!TextUtils.isEmpty(bean.display_price) ? bean.display_price
                : (CurrencyFormatter.getSymbol(bean.currency_code) + String.valueOf(bean.price)));
        currentHolder.countView.setText(!TextUtils.isEmpty(bean.display_original_price) ? bean.display_original_price
                : (CurrencyFormatter.getSymbol(bean.currency_code) + String.valueOf(bean.original_price)));
        currentHolder.specView.setText(String.valueOf(bean.num));
        // New listeners on each bind make clicks act on this row's bean rather than on one left
        // from a recycled view.
        currentHolder.checkBox.setOnClickListener(new CartCheckListener(this, bean));
        currentHolder.increaseButton.setOnClickListener(new CartIncreaseListener(this, bean));
        currentHolder.decreaseButton.setOnClickListener(new CartDecreaseListener(this, bean));
        // Set after the listener is attached; setChecked does not fire an OnClickListener, so
        // restoring the state here leaves the map unchanged.
        currentHolder.checkBox.setChecked(uncheckedProducts.get(bean.getUniqueKey()) == null);
    }

    public final boolean isAllChecked()
    {
        return uncheckedProducts.size() == 0;
    }

    // Returns the checked item count and the formatted total price
    public final String[] computeTotals()
    {
        // Sums price times quantity over checked rows only. For example, checked rows priced 9.95
        // with num 2 and 10.00 with num 0 give total 29.90 and count 3, because a zero quantity
        // counts as 1.
        double total = 0.00D;
        String code = "";
        int count = 0;
        for (int i = 0, j = mCursor.getCount(); i < j; i++)
        {
            CartProductBean bean = new CartProductBean();
            mCursor.moveToPosition(i);
            bean.fromCursor(mCursor);
            if (uncheckedProducts.get(bean.getUniqueKey()) == null)
            {
                if (bean.num == 0)
                {
                    // Only this local bean changes; the stored quantity stays as it was.
                    bean.num = 1;
                }
                total += bean.price * bean.num;
                count += bean.num;
                // The first checked row with a non-empty currency code sets the currency for the
                // whole total.
                if (TextUtils.isEmpty(code))
                {
                    code = bean.currency_code;
                }
            }
        }

        // The rounded double is printed with two decimal places, so 29.90 stays 29.90.
        double temp = AppUtils.halfPlaceValueDouble(total);
        // Element 0 is the item count and element 1 the symbol-prefixed total;
        // MyCartView.updateTotals reads them by these indices.
        return (new String[] {
                String.valueOf(count), (CurrencyFormatter.getSymbol(code) + String.format(Locale.US, "%.2f", temp))
        });
    }

    /**
     * Returns every row to the checked state; MyCartView calls this when the loaded cursor is
     * empty.
     */
    public final void clearSelection()
    {
        productCounts.clear();
        uncheckedProducts.clear();
    }

    @Override
    public Object getItem(int position)
    {
        // Builds a fresh bean on each call and moves the cursor.
        return getProductAt(position);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        // Inflated without a parent; CursorAdapter then fills it through bindView.
        return inflater.inflate(R.layout.mobo_adapter_cart_list, null);
    }
}
