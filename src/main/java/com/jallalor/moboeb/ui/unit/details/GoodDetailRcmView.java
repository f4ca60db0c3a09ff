/*
 * Builds a pager of recommended goods for a product detail page, showing six goods per page as two
 * rows of three. The constructor inflates the root layout, sizes the pager container from the
 * screen width, and attaches a ViewPager whose adapter reads this object's pageViews list.
 * updateProducts rebuilds pageViews from a product list, using bindGoodsRow to fill each row's
 * three slots, and then tells the adapter to refresh. getRootView supplies the view that callers
 * add to their own layout.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.ui.views.ViewPagerTouchDecisionLayoutForMainPage;
import com.jallalor.moboeb.util.AppUtils;

import java.util.ArrayList;

/**
 * 商品详情页的推荐商品
 */
public final class GoodDetailRcmView {
    public ArrayList<ProductBean> products = new ArrayList<ProductBean>();
    /**
     * Pages shown by the pager; RcmPagerAdapter reads this list on every call, so replacing it
     * must be followed by notifyDataSetChanged.
     */
    public ArrayList<View> pageViews = new ArrayList<View>();
    public RcmPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private ViewPagerTouchDecisionLayoutForMainPage container;
    private LayoutInflater inflater;
    private View rootView;
    ImageView leftArrow;
    ImageView rightArrow;

    private Context appContext;
    private int itemSize;

    /**
     * Parallel arrays: index i holds the ids for slot i of a three-goods row, and their length of
     * 3 matches the loop bound in bindGoodsRow.
     */
    private int[] itemContainerIds = {R.id.rl_goods1, R.id.rl_goods2, R.id.rl_goods3};
    private int[] itemImageIds = {R.id.iv_goods_img1, R.id.iv_goods_img2, R.id.iv_goods_img3};
    private int[] itemNameIds = {R.id.tv_goods_name1, R.id.tv_goods_name2, R.id.tv_goods_name3};
    private int[] itemPriceIds = {R.id.tv_prize1, R.id.tv_prize2, R.id.tv_prize3};
    private int[] itemOriginalPriceIds = {R.id.tv_original_prize1, R.id.tv_original_prize2, R.id.tv_original_prize3};

    Activity activity;

    public GoodDetailRcmView(Activity activity) {
        this.activity = activity;
        // appContext must be set before initDimens, which passes it to AppUtils.dpToPx.
        this.appContext = activity.getApplicationContext();
        initDimens();
        this.inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.mobo_view_detail_rcm, null);
        container = (ViewPagerTouchDecisionLayoutForMainPage) rootView.findViewById(R.id.vp_container);
        leftArrow = (ImageView) rootView.findViewById(R.id.iv_arrow_left);
        rightArrow = (ImageView) rootView.findViewById(R.id.iv_arrow_right);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Two rows, each made of a square image of itemSize plus 68dp for the name and prices
        // below it.
        layoutParams.height = itemSize * 2 + AppUtils.dpToPx(appContext, 68.0F) * 2;
        viewPager = new ViewPager(activity);
        pagerAdapter = new RcmPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        container.addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Gives the touch-decision layout a reference to the pager it wraps.
        container.setPager(viewPager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    //初始化尺寸
    private void initDimens() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Three equal columns share the screen width left after 48dp of spacing; e.g. a 1080px
        // screen where 48dp converts to 144px gives (1080 - 144) / 3 = 312px.
        itemSize = (screenWidth - AppUtils.dpToPx(appContext, 48.0F)) / 3;
    }

    /**
     * 绑定横排的三个商品
     */
    private View bindGoodsRow(View view, ArrayList<ProductBean> rowProducts) {
        // Always walks all three slots, so slots left over from an earlier bind are reset too.
        for (int i = 0; i < 3; i++) {
            final ViewGroup itemContainer = (ViewGroup) view.findViewById(itemContainerIds[i]);
            // Slots past the end of rowProducts, or holding null, fall to the else branch.
            if (i < rowProducts.size() && rowProducts.get(i) != null) {
                itemContainer.setVisibility(View.VISIBLE);
                ProductBean productBean = rowProducts.get(i);
                MNetImageView iv_goods_img = (MNetImageView) view.findViewById(itemImageIds[i]);
                ViewGroup.LayoutParams layoutParams = iv_goods_img.getLayoutParams();
                layoutParams.height = itemSize;
                layoutParams.width = itemSize;
                TextView tv_goods_name = (TextView) view.findViewById(itemNameIds[i]);
                TextView tv_prize = (TextView) view.findViewById(itemPriceIds[i]);
                TextView tv_original_prize = (TextView) view.findViewById(itemOriginalPriceIds[i]);

                // String.valueOf turns a null field into the text "null" rather than throwing.
                iv_goods_img.setImageUrl(String.valueOf(productBean.image));
                tv_goods_name.setText(String.valueOf(productBean.name));
                tv_original_prize.setText(String.valueOf(productBean.display_original_price));
                // setFlags replaces all of the paint's flags, so anti-aliasing is set again beside
                // the strike-through.
                tv_original_prize.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_prize.setText(String.valueOf(productBean.display_price));

                final String actionUrl = productBean.action_url;
                itemContainer.setOnClickListener(new GoodDetailRcmClickListener(this, actionUrl));
            } else {
                // INVISIBLE rather than GONE keeps the slot's space, so the filled slots keep
                // their column widths, and clearing the listener stops an empty slot from reacting
                // to taps.
                itemContainer.setVisibility(View.INVISIBLE);
                itemContainer.setOnClickListener(null);
            }
        }
        return view;
    }

    /**
     * Serves pages straight from rcmView.pageViews, and each page object is the page's own View.
     */
    public static class RcmPagerAdapter extends PagerAdapter {
        final GoodDetailRcmView rcmView;
        public RcmPagerAdapter(GoodDetailRcmView rcmView) {
            this.rcmView = rcmView;
        }
        @Override
        public int getCount() {
            return rcmView.pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the view itself as the key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = rcmView.pageViews.get(position);
            ((ViewPager) container).addView(view);
            return view;
        }
    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * 绑定商品数据
     */
    public final void updateProducts(ArrayList<ProductBean> products) {
        // The left arrow is hidden at the start of every rebind; the right arrow is not changed
        // here.
        leftArrow.setVisibility(View.GONE);

        pageViews = new ArrayList<View>();
        pageViews.clear();

        // Integer division builds only full pages, so with 14 products there are 2 pages and the
        // last 2 products are not shown; fewer than 6 gives no pages.
        for (int i = 0; i < products.size() / 6; i++) {
            View rowView = inflater.inflate(R.layout.mobo_view_six_goods, null);
            ArrayList<ProductBean> firstRowProduct = new ArrayList<ProductBean>();
            ArrayList<ProductBean> secondRowProduct = new ArrayList<ProductBean>();
            for (int j = i * 6; j < (i + 1) * 6; j++) {
                // Within each group of six, offsets 0–2 go to the top row and 3–5 to the bottom;
                // e.g. for i = 1, products 6, 7 and 8 are on top and 9, 10 and 11 are below.
                if (j % 6 < 3) {
                    firstRowProduct.add(products.get(j));
                } else {
                    secondRowProduct.add(products.get(j));
                }
            }
            LinearLayout mLlContainer = (LinearLayout) rowView.findViewById(R.id.ll_container);
            View firstRowView = inflater.inflate(R.layout.mobo_view_three_goods, null);
            View secondRowView = inflater.inflate(R.layout.mobo_view_three_goods, null);
            mLlContainer.addView(bindGoodsRow(firstRowView, firstRowProduct));
            mLlContainer.addView(bindGoodsRow(secondRowView, secondRowProduct));

            // Inserting at index 0 puts each newly built page before the earlier ones, so the last
            // group of six becomes the first page.
            pageViews.add(0, mLlContainer);
        }
        // Makes the pager read getCount again from the new pageViews list.
        pagerAdapter.notifyDataSetChanged();
    }
}
