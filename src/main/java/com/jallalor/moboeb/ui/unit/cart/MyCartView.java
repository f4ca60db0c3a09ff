/*
 * Builds and drives the cart list page: a pull-to-refresh list bound to CartCursorAdapter, a
 * message view for loading, empty and error states, and a bottom bar with select-all and checkout.
 * A CursorLoader on the cart content URI supplies the rows, while the CartLoader refreshes the
 * cart remotely and reports back through the RefreshableListener callbacks. Each loaded cursor
 * goes into the adapter before the totals are recomputed. Checkout turns the checked rows into an
 * OrderBean for the order confirmation screen. The owner calls release at the end, which closes
 * the cursor and cancels the loader's requests.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.CartProductBean;
import com.jallalor.moboeb.bean.OrderBean;
import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.data.CartLoader;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.data.RefreshableListener;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.event.ToggleEvent;
import com.jallalor.moboeb.ui.unit.order.OrderConfirmActivity;
import com.jallalor.moboeb.ui.views.ConfirmDialog;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;
import com.jallalor.moboeb.util.AppUtils;

import java.util.ArrayList;

public class MyCartView implements android.support.v4.app.LoaderManager.LoaderCallbacks, android.view.View.OnClickListener,
        RefreshableListener
{
    Handler handler;
    private RelativeLayout bottomBar;
    AbsListView.OnScrollListener scrollListener;
    CheckBox selectAllBox;
    private final String sourceTag = "CartFragment";
    CartLoader cartManager;
    /**
     * Starts true because every row starts checked.
     */
    boolean allChecked;
    EFragmentActivity activity;
    private View rootView;
    MSGView msgView;
    PullToRefreshListView refreshList;
    MListView listView;
    private View footerView;
    CartCursorAdapter adapter;
    private LoadListener loadListener;
    public boolean showToast;
    /**
     * Gates the row counting in onDataUpdated; ToggleEvent sets it.
     */
    private boolean showCount;
    private TextView totalCountText;
    private TextView totalPriceText;
    ConfirmDialog confirmDialog;
    AdapterView.OnItemLongClickListener itemLongClickListener;
    AdapterView.OnItemClickListener itemClickListener;
    private final int MSG_COUNT = 1000;

    public MyCartView(EFragmentActivity activity)
    {
        allChecked = true;
        showToast = false;
        showCount = false;
        itemLongClickListener = new CartItemLongClickListener(this);
        itemClickListener = new CartItemClickListener(this);
        scrollListener = new CartScrollListener(this);
        loadListener = new DeleteResultCallback(this);
        handler = new CartMessageHandler(this);
        this.activity = activity;
        cartManager = new CartLoader(activity, "CartFragment");
        cartManager.setRefreshListener(this);
        cartManager.setLoadListener(loadListener);
        rootView = this.activity.getLayoutInflater().inflate(R.layout.mobo_view_mycart, null);
        msgView = (MSGView) rootView.findViewById(R.id.cart_msg_view);
        msgView.setOnButtonClickListener(new CartActionClickListener(this));
        msgView.setOnErrorClickListener(new LoginClickListener(this));
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        listView = (MListView) refreshList.getRefreshableView();
        footerView = View.inflate(this.activity, R.layout.mobo_footer_public, null);
        footerView.setVisibility(View.GONE);
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(footerView);
        adapter = new CartCursorAdapter(this.activity, cartManager);
        // Row selection changes reach this view through SelectAllListener.
        adapter.listener = new SelectAllListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        selectAllBox = (CheckBox) rootView.findViewById(R.id.cart_check_box);
        rootView.findViewById(R.id.cart_check_all).setOnClickListener(this);
        totalCountText = (TextView) rootView.findViewById(R.id.check_total);
        totalPriceText = (TextView) rootView.findViewById(R.id.check_totalprice);
        totalCountText.setOnClickListener(this);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.cart_bottom);
        refreshList.setOnRefreshListener(new PullRefreshListener(this));
        // Loader id 0; the results arrive in onLoadFinished.
        activity.getSupportLoaderManager().initLoader(0, null, this);
        // Starts the first remote refresh without a toast, and only when logged in.
        setShowToast(false);
    }

    @Override
    public final void onLoadStart()
    {
        msgView.setVisibility(View.VISIBLE);
        msgView.showLoading();
    }

    @Override
    public final void onLoaded(Object obj)
    {
        msgView.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        refreshList.setVisibility(View.VISIBLE);
        refreshList.onRefreshComplete();
        // The footer is removed and then added again so it is attached once, whatever its earlier
        // state.
        if (cartManager.getHasNextPage())
        {
            listView.removeFooterView(footerView);
            listView.addFooterView(footerView);
            footerView.setVisibility(View.VISIBLE);
        }
        else
        {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * Does nothing when logged out; the flag also decides whether load errors show a toast.
     */
    public final void setShowToast(boolean flag)
    {
        AppSession.getInstance();
        if (AppSession.isLoggedIn()){
            showToast = flag;
            cartManager.refreshCart(flag);
        }
    }

    @Override
    public final void onEmpty()
    {
        refreshList.onRefreshComplete();
    }

    @Override
    public final void onLoadError(Object result)
    {
        refreshList.setVisibility(View.INVISIBLE);
        refreshList.onRefreshComplete();
        msgView.setVisibility(View.VISIBLE);
        // Results without a status object are treated as a generic error.
        if (result == null || !(result instanceof RespStatusResultBean)){
            if (showToast)
            {
                AppUtils.showToast(activity, R.string.mobo_refresh_data_error);
            }

            msgView.showError();
            bottomBar.setVisibility(View.GONE);
            return;
        }
        int i = ((RespStatusResultBean) result).status;
        // Status 1020 shows the empty-cart message instead of the error view.
        if (i == 1020)
        {
            if (showToast)
            {
                AppUtils.showToast(activity, R.string.mobo_cart_nothing_hint);
            }

            msgView.showMessage(R.string.mobo_cart_nothing_hint);
            bottomBar.setVisibility(View.GONE);
            return;
        }
        if (showToast)
        {
            AppUtils.showToast(activity, R.string.mobo_refresh_data_error);
        }

        msgView.showError();
        bottomBar.setVisibility(View.GONE);
    }

    // Reports the number of cart rows to the handler
    @Override
    public final void onDataUpdated()
    {
        if (showCount)
        {
            Context context = activity;
            int i = 0;
            // A one-column projection is enough because only the row count is needed.
            Object data = "mart_item_id".split(",");
            data = context.getContentResolver().query(MoboProvider.cartUri, ((String[]) (data)), null, null, null);
            if (data != null)
            {
                i = ((Cursor) (data)).getCount();
                ((Cursor) (data)).close();
            }
            // Sends what 1000 with the row count as arg1 to CartMessageHandler.
            handler.obtainMessage(1000, i, 0).sendToTarget();
        }
    }

    public final View getView()
    {
        return rootView;
    }

    final void updateTotals()
    {
        // Element 0 is the count and element 1 the formatted price.
        String[] result = adapter.computeTotals();
        totalCountText.setText(activity.getString(R.string.mobo_cart_substate, result[0]));
        totalPriceText.setText(activity.getString(R.string.mobo_cart_subprice, result[1]));
    }

    public final void release()
    {
        // CartFragment.onDestroy calls this.
        if (adapter != null && adapter.getCursor() != null)
        {
            adapter.getCursor().close();
        }

        if (cartManager != null)
        {
            cartManager.cancelAll();
        }
    }

    @Override
    public void onClick(View view)
    {
        int i = view.getId();
        if (i == R.id.cart_check_all)
        {
            // Toggles the stored flag rather than reading adapter.isAllChecked, then applies the
            // new state to the checkbox and to every row.
            allChecked = !allChecked;
            selectAllBox.setChecked(allChecked);
            adapter.setAllChecked(allChecked);
        }
        else
        {
            if (i == R.id.check_total)
            {
                // Checkout needs at least one checked row.
                if (adapter.getCheckedCount() > 0)
                {
                    // Holds the rows absent from the unchecked map, which are the checked ones.
                    ArrayList list = adapter.getUncheckedProducts();
                    OrderBean bean = new OrderBean();
                    for (int j = 0; j < list.size(); j++)
                    {
                        OrderProductBean orderproductbean = new OrderProductBean();
                        CartProductBean cartproductbean = (CartProductBean) list.get(j);
                        // The order takes its currency from the first checked row.
                        if (j == 0)
                        {
                            bean.currency_code = cartproductbean.currency_code;
                        }

                        orderproductbean.num = cartproductbean.num;
                        orderproductbean.mart_code = cartproductbean.mart_code;
                        orderproductbean.price = cartproductbean.price;
                        orderproductbean.original_price = cartproductbean.original_price;
                        orderproductbean.display_price = cartproductbean.display_price;
                        orderproductbean.display_original_price = cartproductbean.display_original_price;
                        orderproductbean.currency_code = cartproductbean.currency_code;
                        orderproductbean.img_width = cartproductbean.img_width;
                        orderproductbean.img_height = cartproductbean.img_height;
                        orderproductbean.product_id = cartproductbean.product_id;
                        orderproductbean.sku = cartproductbean.sku;
                        orderproductbean.selected_sku_values = cartproductbean.selected_sku_values;
                        orderproductbean.item_id = cartproductbean.item_id;
                        orderproductbean.name = cartproductbean.name;
                        orderproductbean.image = cartproductbean.image;
                        bean.product_list.add(orderproductbean);
                    }

                    // pay_amount is the first element returned by getSubPriceShipping, turned into
                    // a string.
                    bean.pay_amount = String.valueOf(bean.getSubPriceShipping()[0]);
                    OrderConfirmActivity.start(activity, bean);
                    return;
                }

                AppUtils.showToast(activity, R.string.mobo_cart_nothing_select_hint);
                return;
            }

        }
    }

    @Override
    public android.support.v4.content.Loader onCreateLoader(int i, Bundle bundle)
    {
        // A null projection and selection load every column of every cart row, oldest first by
        // date.
        return new CursorLoader(activity, MoboProvider.cartUri, null, null, null, "date ASC");
    }

    public void onEvent(LegacyFlagState event)
    {
        // Only an enabled flag triggers a refresh.
        if (event.enabled){
            setShowToast(false);
        }
    }

    public void onEvent(ToggleEvent event)
    {
        // Switches row counting on or off, then refreshes the cart.
        showCount = event.flag;
        setShowToast(false);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        Cursor cursor = (Cursor) data;
        // changeCursor closes the previous cursor.
        adapter.changeCursor(cursor);
        if (cursor.getCount() == 0)
        {
            // Emptying the selection on an empty cart drops unchecked keys left from earlier rows.
            adapter.clearSelection();
            refreshList.setVisibility(View.INVISIBLE);
            msgView.setVisibility(View.VISIBLE);
            AppSession.getInstance();
            // Logged-out users get a login prompt instead of the empty-cart text.
            if (AppSession.isLoggedIn())
            {
                msgView.showMessage(R.string.mobo_cart_nothing_hint);
                msgView.setButtonText(R.string.mobo_cart_nothing_go);
            }
            else
            {
                msgView.showMessage(R.string.mobo_not_login);
                msgView.setButtonText(R.string.mobo_cart_nothing_login);
            }
            bottomBar.setVisibility(View.GONE);
        }
        else
        {
            refreshList.setVisibility(View.VISIBLE);
            msgView.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
        // Runs in both branches; with no rows the count shows 0.
        updateTotals();
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Releases the adapter's cursor when the loader resets its data.
        adapter.changeCursor(null);
    }

}
