/*
 * Shows the cart UI as a two-page pager with swiping turned off: page 0 is a web product view and
 * page 1 the MyCartView list. The header's toggle button flips pages, and updateTabs then sets the
 * icon, title, back and refresh buttons from the current page and the in-activity flag read from
 * the arguments. The fragment registers with the EventBus in onCreate and unregisters in
 * onDestroy. It forwards LegacyFlagState and ToggleEvent to the cart view, which it also releases
 * on destroy.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.event.ToggleEvent;
import com.jallalor.moboeb.ui.views.AnimationTypes;
import com.jallalor.moboeb.ui.views.AnimationViewPager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class CartFragment extends EFragment implements View.OnClickListener
{
    private Activity activity;
    AnimationViewPager pager;
    private CartPagerAdapter pagerAdapter;
    MyCartView cartView;
    CartWebViewHolder productView;
    private View rootView;
    private TextView titleText;
    private ImageButton taobaoButton;
    private ImageButton backButton;
    private ImageButton refreshButton;
    boolean firstPageActive;
    /**
     * True when created through newInstance(true); it decides the back button's visibility and
     * whether back finishes the activity.
     */
    private boolean inCartActivity;
    private final String tag = "CartFragment";

    ViewPager.OnPageChangeListener pageChangeListener;

    public CartFragment()
    {
        inCartActivity = false;
        firstPageActive = true;
        // Created in the constructor so it exists before onCreateView attaches it to the pager.
        pageChangeListener = new CartPageChangeListener(this);
    }

    /**
     * Keeping the flag in the arguments bundle lets it survive when the system recreates the
     * fragment.
     */
    public static CartFragment newInstance(Boolean inActivity)
    {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_in_CartActivity", inActivity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The back button shows only inside CartActivity, and the refresh button only on page 0.
     */
    private void updateTabs()
    {
        boolean flag = false;
        // The icon and title both follow the current page: page 0 gets one pair and page 1 the
        // other.
        if (pager.getCurrentItem() == 0)
        {
            flag = true;
        }
        taobaoButton.setImageResource(flag ? R.drawable.mobo_nav_ic_cart_yang : R.drawable.mobo_nav_ic_cart_tao);
        titleText.setText(flag ? R.string.mobo_cart_title_taobao : R.string.mobo_cart_title);
        int i;
        // 0 and 8 are View.VISIBLE and View.GONE.
        if (inCartActivity)
        {
            i = 0;
        }
        else
        {
            i = 8;
        }
        backButton.setVisibility(i);
        boolean flag1 = false;
        if (flag)
        {
            flag1 = true;
        }
        int j;
        if (!flag1)
        {
            j = 8;
        }
        else
        {
            j = 0;
        }
        refreshButton.setVisibility(j);
    }

    @Override
    public void onClick(View view)
    {
        boolean flag = false;
        int i = view.getId();
        // Back only acts inside CartActivity; elsewhere the button is hidden and the click does
        // nothing.
        if (i == R.id.cart_back)
        {
            if (inCartActivity)
            {
                activity.finish();
            }
        }
        else
        {
            if (i == R.id.cart_refresh)
            {
                // Reloads the product view on page 0.
                productView.reload();
                return;
            }
            if (i == R.id.taobao_btn)
            {
                int j;
                // Toggles between the two pages: page 0 goes to 1 and page 1 goes to 0.
                if (pager.getCurrentItem() == 0)
                {
                    flag = true;
                }
                if (!flag)
                {
                    j = 0;
                }
                else
                {
                    j = 1;
                }
                pager.setCurrentItem(j, true);
                updateTabs();
                // Reports the page switch to the analytics service.
                MobclickAgent.onEvent(activity.getApplicationContext(), "changeCart", "cart_switch");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        activity = getActivity();
        // Registering here and unregistering in onDestroy lets events reach the onEvent methods
        // for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view;
        Bundle arguments;
        // The root view is built once and kept across onCreateView calls, so the pager, cart view
        // and product view keep their state when the fragment's view is recreated.
        if (rootView == null)
        {
            rootView = getActivity().getLayoutInflater().inflate(R.layout.mobo_fragment_cart, null);
            titleText = (TextView) rootView.findViewById(R.id.home_title);
            taobaoButton = (ImageButton) rootView.findViewById(R.id.taobao_btn);
            taobaoButton.setOnClickListener(this);
            backButton = (ImageButton) rootView.findViewById(R.id.cart_back);
            backButton.setOnClickListener(this);
            refreshButton = (ImageButton) rootView.findViewById(R.id.cart_refresh);
            refreshButton.setOnClickListener(this);
            pager = (AnimationViewPager) rootView.findViewById(R.id.cart_pager);
            pager.setOnPageChangeListener(pageChangeListener);
            AnimationTypes animationstypes;
            // API 11 and later use the default pager effect; older versions use the legacy one.
            if (Build.VERSION.SDK_INT >= 11)
            {
                animationstypes = AnimationTypes.DEFAULT;
            }
            else
            {
                animationstypes = AnimationTypes.LEGACY;
            }
            pager.setEffect(animationstypes);
            // With swiping off, pages change only through the toggle button.
            pager.disableSwipe();
            pagerAdapter = new CartPagerAdapter();
            cartView = new MyCartView((EFragmentActivity) activity);
            productView = new CartWebViewHolder(activity);
            pager.setAdapter(pagerAdapter);
            arguments = getArguments();
            // Missing arguments count as not being in the activity, which gives page 0 and no back
            // button.
            if (arguments != null && arguments.getBoolean("is_in_CartActivity", false))
            {
                backButton.setVisibility(View.VISIBLE);
                inCartActivity = true;
                pager.setCurrentItem(1);
            }
            else
            {
                backButton.setVisibility(View.GONE);
                inCartActivity = false;
                pager.setCurrentItem(0);
            }
            updateTabs();
        }
        else
        {
            if (rootView != null)
            {
                // A cached view still attached to its old parent must be detached first, because a
                // view can have only one parent.
                if (rootView.getParent() != null)
                {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
            }
        }
        view = rootView;
        return view;
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        if (cartView != null)
        {
            // Closes the cart cursor and cancels pending loader requests.
            cartView.release();
        }

        super.onDestroy();
    }


    /**
     * EventBus delivers events to onEvent methods by parameter type; this method and the next only
     * pass events on to the cart view.
     */
    public void onEvent(LegacyFlagState flagstate)
    {
        if (cartView != null)
        {
            cartView.onEvent(flagstate);
        }
    }

    public void onEvent(ToggleEvent event)
    {
        if (cartView != null)
        {
            cartView.onEvent(event);
        }
    }

    // Page 0 shows the product view, page 1 the cart list
    public class CartPagerAdapter extends PagerAdapter
    {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeViewInLayout(pager.findViewFromObject(position));
        }

        @Override
        public int getCount()
        {
            // There are always exactly two pages.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View view;
            if (position == 0)
            {
                view = productView.getRootView();
            }
            else
            {
                view = cartView.getView();
            }
            container.addView(view);
            // Records the view for this position on the pager, where destroyItem looks it up
            // again.
            pager.setObjectForPosition(view, position);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view1, Object obj)
        {
            // Each page uses its view as its own key object.
            return view1 == obj;
        }
    }
}
