/*
 * Shows an order before checkout: the product list, a header for the delivery address and receive
 * time, and a footer for choosing the payment method and writing a memo. The order arrives as JSON
 * in the intent and is copied into one OrderBean, and a saved default address replaces its
 * shipping address. With a promotion code the order is priced in points and the payment choice is
 * hidden; otherwise shipping is calculated through OrderSubmitter. Check-out saves an inline
 * address form, submits the order or calls pay, depending on addressMissing and initialAddress.
 * Address events keep the shown address and shipping up to date.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.bean.OrderBean;
import com.jallalor.moboeb.data.OrderSubmitter;
import com.jallalor.moboeb.event.AddressState;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.AppPrefs;
import com.jallalor.moboeb.ui.event.AddressHolder;
import com.jallalor.moboeb.ui.unit.address.ChangeAddressFragment;
import com.jallalor.moboeb.ui.views.ListChooseDialog;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.CurrencyFormatter;
import com.jallalor.payment.PaymentBaseActivity;

public class OrderConfirmActivity extends PaymentBaseActivity implements View.OnClickListener {
    /**
     * This activity itself, used wherever a Context or Activity is needed.
     */
    Activity activity2;
    OrderProductAdapter productAdapter;
    ListChooseDialog deliveryTimeDialog;

    /**
     * Refilled from the order by showPayFailDialog before each request: index 0 goes to order
     * creation or submission, and index 1 to the shipping calculation.
     */
    private String[] productIds;

    MListView orderList;

    private View headerView;
    private View footerView;

    private View paymentLayout;
    private ImageButton backButton;
    private TextView totalPriceView;
    private TextView shippingView;
    private TextView checkOutButton;

    private RelativeLayout alipayButton;
    private RelativeLayout weixinButton;
    private TextView alipayText;
    private TextView weixinText;
    private ImageView alipayIcon;
    private ImageView weixinIcon;
    private ImageView alipayCheck;
    private ImageView weixinCheck;

    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    TextView receiveTimeView;
    private EditText memoEdit;

    private OrderSubmitter orderApi = null;
    /**
     * The instance is never replaced: the intent's order, a default address and later addresses
     * are all copied into it.
     */
    OrderBean order = new OrderBean();
    /**
     * Check-out uses this flag: while true it saves the address form or submits the order, and
     * otherwise it calls pay with the chosen method.
     */
    boolean initialAddress = true;
    /**
     * True when no usable address exists at start. The inline new-address form is then shown
     * instead of the address header, and onEvent(AddressHolder) leaves the recalculation to
     * AddressChangeCallback.
     */
    boolean addressMissing = false;//save to address list
    ProgressDialog progressDialog;
    private ChangeAddressFragment addressFragment;

    /**
     * Taken from the is_buy_now extra. It selects submitCurrentOrder with a points check instead
     * of createOrder.
     */
    private boolean buyNow = false;
    int deliveryType = 1;

    /**
     * Id of the address last used for shipping, or of the default address. An AddressHolder event
     * with the same id skips recalculation.
     */
    private long lastAddressId = 0;
    /**
     * Stays empty unless this is a buy-now order; when it is not empty, finishLater is true.
     */
    private String promotionCode = "";
    /**
     * A value of 0 selects the method_alipay button and 1 the method_weixin button; the choice is
     * stored in AppPrefs across launches.
     */
    int paymentMethod = 0;

    AdapterView.OnItemClickListener productClickListener = new ProductItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity2 = OrderConfirmActivity.this;
        setContentView(R.layout.mobo_activity_order_confirm);

        totalPriceView = (TextView) findViewById(R.id.check_total);
        shippingView = (TextView) findViewById(R.id.check_shipping);
        checkOutButton = (TextView) findViewById(R.id.check_out);
        checkOutButton.setOnClickListener(this);

        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        orderList = (MListView) findViewById(R.id.orderlist);

        // The footer is added before setAdapter, because older ListView versions accept footers
        // only before an adapter is set.
        footerView = LayoutInflater.from(activity2).inflate(R.layout.mobo_footer_order_confirm, null);

        paymentLayout = footerView.findViewById(R.id.payment_layout);
        alipayButton = (RelativeLayout) footerView.findViewById(R.id.method_alipay);
        alipayButton.setOnClickListener(this);
        weixinButton = (RelativeLayout) footerView.findViewById(R.id.method_weixin);
        weixinButton.setOnClickListener(this);
        alipayCheck = (ImageView) footerView.findViewById(R.id.check_alipay);
        weixinCheck = (ImageView) footerView.findViewById(R.id.check_weixin);
        alipayIcon = (ImageView) footerView.findViewById(R.id.icon_alipay);
        weixinIcon = (ImageView) footerView.findViewById(R.id.icon_weixin);
        alipayText = (TextView) footerView.findViewById(R.id.text_alipay);
        weixinText = (TextView) footerView.findViewById(R.id.text_weixin);

        memoEdit = (EditText) footerView.findViewById(R.id.order_memo);

        orderList.addFooterView(footerView);

        String torderSub = getIntent().getStringExtra("order_data");
        buyNow = getIntent().getBooleanExtra("is_buy_now", false);
        // If parsing yields null, the order keeps the defaults of a new OrderBean.
        OrderBean newOrder = OrderBean.gsonToBean(torderSub, OrderBean.class);
        if (newOrder != null) {
            order.copy(newOrder);
        }
        // A buy-now order must have at least one product; the promotion code comes from the first.
        if (buyNow) {
            promotionCode = order.product_list.get(0).promotion_code;
        }

        // A saved default address overrides whatever address the incoming order held.
        AddressBean defaultAddress = AppPreferences.getInstance(activity2).getDefaultAddress();
        if (defaultAddress != null) {
            order.ship_address.copy(defaultAddress);
            lastAddressId = order.ship_address.address_id;
        }

        // With a usable address, the header shows name, phone and address and opens address
        // selection on tap.
        if (order.ship_address.isEffective()) {
            addressMissing = false;

            headerView = LayoutInflater.from(activity2).inflate(R.layout.mobo_header_order_confirm, null);
            nameView = (TextView) headerView.findViewById(R.id.order_name);
            phoneView = (TextView) headerView.findViewById(R.id.order_phone);
            addressView = (TextView) headerView.findViewById(R.id.order_address);

            showAddress(order.ship_address, false);

            headerView.findViewById(R.id.layout_order_address).setOnClickListener(new OpenAddressClickListener(this));

            orderList.addHeaderView(headerView);
        } else {
            addressMissing = true;

            if(orderList.getHeaderViewsCount() > 0){
                orderList.removeHeaderView(headerView);
            }
            // This header has no name, phone or address views, so those fields stay null and
            // showAddress returns early for them.
            headerView = LayoutInflater.from(activity2).inflate(R.layout.mobo_header_order_confirm_address, null);

            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            addressFragment = ChangeAddressFragment.createForNewAddress();
            trans.replace(R.id.address_container, addressFragment).commitAllowingStateLoss();

            orderList.addHeaderView(headerView);
        }
        // Both header layouts contain the receive-time row, so this works on either branch.
        receiveTimeView = (TextView) headerView.findViewById(R.id.order_recetime);
        headerView.findViewById(R.id.layout_order_recetime).setOnClickListener(new DeliveryTimePickerListener(this));

        productAdapter = new OrderProductAdapter(activity2, order.product_list);
        orderList.setAdapter(productAdapter);
        orderList.setOnItemClickListener(productClickListener);

        // Points needed are the first product's point times its quantity. For example, 500 points
        // times 2 units shows 1000 plus the points label, with shipping shown as ￥0.00.
        if (finishLater()) {
            paymentLayout.setVisibility(View.GONE);
            int num = order.product_list.get(0).num;
            int midou = order.product_list.get(0).point * num;
            showPrices(midou + getString(R.string.mobo_midou) , "￥0.00");
            // Compares the user's credits with the points needed. A shortfall only shows a toast
            // here.
            if (AppSession.getInstance().getCredits() < midou) {
                AppUtils.showToast(OrderConfirmActivity.this, R.string.mobo_pay_credit_not_enough);
            }
        } else {
            // Without a usable address, only the subtotal from getSubPriceShipping()[0] is shown
            // with a not-calculated note. loadShippingFee then shows a toast instead of sending a
            // request.
            if (!order.ship_address.isEffective()) {
                String symbol = CurrencyFormatter.getSymbol(order.currency_code);
                showPrices(symbol + order.getSubPriceShipping()[0] + getString(R.string.mobo_shipping_notcal_order), getString(R.string.mobo_cart_shipping_not_cal));
            }
            paymentLayout.setVisibility(View.VISIBLE);
            loadShippingFee(false);
        }

        paymentMethod = AppPrefs.getInstance(activity2).getLastPayMethod();
        // 0 selects the Alipay button; any other stored value selects WeChat.
        if (paymentMethod == 0) {
            selectPayment(true);
        } else {
            selectPayment(false);
        }
    }

    /**
     * Serializes the order to JSON under "order_data"; onCreate parses it back.
     */
    public static void start(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("order_data", orderBean.beanToGson());
        context.startActivity(intent);
    }

    public static void startBuyNow(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("order_data", orderBean.beanToGson());
        // This extra makes onCreate take the buy-now path, reading the promotion code and
        // submitting through submitCurrentOrder.
        intent.putExtra("is_buy_now", true);
        context.startActivity(intent);
    }

    private void showAddress(AddressBean address, boolean needHint) {
        if (address != null && address.isEffective()) {
            // The new-address form header has no address views.
            if (nameView == null) {
                return;
            }
            nameView.setText(address.user_name);
            phoneView.setText(address.telephone);
            addressView.setText(AppUtils.formatAddress(address));
        } else {
            // Only callers that pass true warn about a missing or unusable address; onCreate and
            // the AddressState handler stay silent.
            if (needHint) {
                AppUtils.showToast(activity2, R.string.mobo_order_address_error, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Both strings are inserted into formatted string resources for the total and shipping labels.
     */
    void showPrices(String itemsPrice, String shipping) {
        totalPriceView.setText(getString(R.string.mobo_cart_subprice, itemsPrice));
        shippingView.setText(activity2.getString(R.string.mobo_cart_shipping, shipping));
    }

    void loadShippingFee(boolean needCheckPrice) {
        if (!order.ship_address.isEffective()) {
            AppUtils.showToast(activity2, R.string.mobo_order_address_hint);
        } else {
            // showPayFailDialog must run first: it creates orderApi, which starts as null, and
            // refreshes productIds from the current order.
            showPayFailDialog();
            // A new callback is set on each call, so the latest needCheckPrice value applies to
            // the result.
            orderApi.setCalculateListener(new OrderCalculateCallback(this, needCheckPrice));
            orderApi.calculateOrder(productIds[1], String.valueOf(order.ship_address.address_id));
        }
    }

    /**
     * Without a usable address, nothing is sent. Buy-now orders also need enough points for all
     * units, or only a toast is shown.
     */
    void submitOrder(String paymentType) {
        if (!order.ship_address.isEffective()) {
            AppUtils.showToast(activity2, R.string.mobo_order_address_hint);
        } else {
            showPayFailDialog();

            // A cart order goes through createOrder. A buy-now order adds its quantity and
            // promotion code through submitCurrentOrder, but only when credits cover point times
            // num: 300 points times 3 units needs 900, so 899 credits only shows a toast.
            if (!buyNow) {
                orderApi.createOrder(productIds[0], order.ship_address.address_id, paymentType, deliveryType, memoEdit.getText().toString());
            } else {
                if (AppSession.getInstance().getCredits() < order.product_list.get(0).point * order.product_list.get(0).num) {
                    AppUtils.showToast(OrderConfirmActivity.this, R.string.mobo_pay_credit_not_enough);
                } else {
                    orderApi.submitCurrentOrder(productIds[0], order.getNum(), order.ship_address.address_id, paymentType, deliveryType, promotionCode, memoEdit.getText().toString());
                }
            }
        }
    }

    void showProgress(int labelId) {
        // One dialog is created lazily and reused. Repeated calls only change its message, and it
        // is shown only when not already showing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_DARK);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(getResources().getString(labelId));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    void hideProgress() {
        // Safe to call before any progress dialog has been created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The two buttons mirror each other, so exactly one check mark is visible.
     */
    private void selectPayment(boolean selectAlipay) {
        alipayButton.setBackgroundResource(selectAlipay ? R.drawable.mobo_button_pay_ali_sel : R.drawable.mobo_button_pay_bg);
        weixinButton.setBackgroundResource(selectAlipay ? R.drawable.mobo_button_pay_bg : R.drawable.mobo_button_pay_weixin_sel);
        alipayText.setTextColor(getResources().getColor(selectAlipay ? R.color.mobo_white : R.color.mobo_30p_black));
        weixinText.setTextColor(getResources().getColor(selectAlipay ? R.color.mobo_30p_black : R.color.mobo_white));
        alipayIcon.setImageResource(selectAlipay ? R.drawable.mobo_ic_zhifubao_white : R.drawable.mobo_ic_zhifubao_grey);
        weixinIcon.setImageResource(selectAlipay ? R.drawable.mobo_ic_weixin_grey : R.drawable.mobo_ic_weixin_white);
        alipayCheck.setVisibility(selectAlipay ? View.VISIBLE : View.GONE);
        weixinCheck.setVisibility(selectAlipay ? View.GONE : View.VISIBLE);
    }

    private void showPayFailDialog() {
        // Recomputed on each call because the order's products or address may have changed since
        // the last request.
        productIds = order.getProductIdsInfos();
        if (orderApi == null) {
            orderApi = new OrderSubmitter(activity2);
            orderApi.setSubmitListener(new OrderConfirmCallback(this));
        }
    }

    final boolean finishLater() {
        // True only when a buy-now order's first product carried a promotion code; such orders are
        // priced in points.
        return !TextUtils.isEmpty(promotionCode);
    }

    @Override
    protected final OrderBean getOrder() {
        // Hands the live order to PaymentBaseActivity rather than a copy.
        return order;
    }


    @Override
    public void onClick(View v) {
        // The soft keyboard, for example from the memo field, is hidden before any button action.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            AppUtils.hideSoftInput(this, focusView.getWindowToken());
        }
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.check_out) {
            // For example, addressMissing true with initialAddress true saves the inline form
            // first, and AddressChangeCallback handles the result. If no fragment exists, the tap
            // does nothing.
            if (addressMissing) {
                if (initialAddress) {
                    if (addressFragment != null) {
                        addressFragment.setCallback(new AddressChangeCallback(this));
                        showProgress(R.string.mobo_order_save_address_hint);
                        addressFragment.save();
                    }
                } else {
                    pay(paymentMethod);
                }
            } else {
                if (initialAddress) {
                    // "1" is passed as the payment type for both createOrder and
                    // submitCurrentOrder.
                    submitOrder("1");
                } else {
                    pay(paymentMethod);
                }
            }
        } else if (id == R.id.method_alipay) {
            paymentMethod = 0;
            // Persisted immediately, so the next checkout preselects the same method.
            AppPrefs.getInstance(activity2).setLastPayMethod(paymentMethod);
            selectPayment(true);
        } else if (id == R.id.method_weixin) {
            paymentMethod = 1;
            AppPrefs.getInstance(activity2).setLastPayMethod(paymentMethod);
            selectPayment(false);
        }
    }

    public void onEvent(AddressState state) {
        // Only code 2 is handled, and only for the address currently on the order. The display is
        // updated without recalculating shipping.
        switch (state.code) {
            case 2:
                if (order.ship_address.address_id == state.address.address_id) {
                    order.ship_address.copy(state.address);
                    showAddress(order.ship_address, false);
                }
                break;
            default:
                break;
        }
    }

    public void onEvent(AddressHolder holder) {
        // A null address keeps the current one, and showAddress with a hint then warns if it is
        // unusable.
        if (holder.address != null) {
            order.ship_address.copy(holder.address);
        }
        showAddress(order.ship_address, true);

        // An address saved from the inline form is recalculated by AddressChangeCallback, which
        // then submits; a second calculation here would submit the order twice.
        if (!addressMissing && lastAddressId != order.ship_address.address_id) {
            loadShippingFee(false);
            // Recorded after the request is sent. For example, lastAddressId 12 and a new address
            // 15 recalculate once and store 15, so a repeated event for 15 is skipped.
            lastAddressId = order.ship_address.address_id;
        }
    }
}
