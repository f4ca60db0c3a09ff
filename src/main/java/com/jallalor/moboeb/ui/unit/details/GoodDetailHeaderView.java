/*
 * Builds and fills the header of the product detail screen: an image banner in a ViewPager with
 * indicator dots, the name, the price, a struck original price and a promotion list. bindIntent
 * fills it first from launch extras, and bindDetail later overwrites it with loaded details. Both
 * pass images through updateImages, which merges URLs into imageUrls, keeps one MNetImageView per
 * URL and rebuilds the dots. The banner listeners and the adapter read and write this object's
 * package-private fields. Message 0 on the handler is scheduled here and cancelled by touches,
 * page changes and pauseAutoScroll.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.GoodDetailBean;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.ui.views.ViewPagerTouchDecisionLayoutForMainPage;
import com.jallalor.moboeb.util.AppUtils;

import java.util.ArrayList;

// header view in good detail page.
public final class GoodDetailHeaderView {

    Activity                                    activity;

    Context                                     appContext;

    /**
     * A BannerHandler bound to this header; the code shown posts and removes only message 0 on it.
     */
    Handler                                     handler;

    private LayoutInflater                      inflater;

    private int                                 screenWidth;

    /**
     * Banner URLs in page order. It may hold empty placeholders that addImageUrl fills later, and
     * it is shared with BannerImageClickListener and handed to the image viewer.
     */
    ArrayList<String>                           imageUrls;

    /**
     * updateImages keeps this list the same length as imageUrls, and it is passed to
     * BannerPagerAdapter.
     */
    private ArrayList<MNetImageView>            imageViews;

    BannerPagerAdapter                          adapter;

    /**
     * The banner page treated as current. It is set by updateImages and BannerPageChangeListener
     * and sent to the image viewer.
     */
    int                                         currentIndex;

    private View                                headerView;

    private ViewPagerTouchDecisionLayoutForMainPage adsLayout;

    ViewPager                                   viewPager;

    private RelativeLayout                      adsContainer;

    LinearLayout                                indicatorLayout;

    private TextView                            nameView;

    private TextView                            prizeView;

    // originalPrize
    private TextView                            originalPriceView;

    public ArrayList<View>                      promotionViews;

    private LinearLayout                        promotionLayout;

    private ImageView                           arrowView;

    /**
     * When true, the next updateImages call discards the existing URLs before adding new ones, and
     * then resets the flag, so one reset applies to one update.
     */
    public Boolean                              resetPending;

    public GoodDetailHeaderView(Activity activity) {
        this.imageUrls = new ArrayList<String>();
        this.imageViews = new ArrayList<MNetImageView>();
        this.currentIndex = 0;
        this.resetPending = false;
        this.promotionViews = new ArrayList<View>();
        this.handler = new BannerHandler(this);
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
        inflater = LayoutInflater.from(this.activity);
        this.screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        this.adapter = new BannerPagerAdapter(this, this.imageViews);

        this.headerView = inflater.inflate(R.layout.mobo_header_detail, null);
        this.adsLayout = ((ViewPagerTouchDecisionLayoutForMainPage) this.headerView.findViewById(R.id.vp_ads));

        this.promotionLayout = ((LinearLayout) this.headerView.findViewById(R.id.ll_promotion));
        this.arrowView = ((ImageView) this.headerView.findViewById(R.id.iv_arrow));

        this.adsContainer = ((RelativeLayout) this.headerView.findViewById(R.id.rl_ads));

        // The banner area is as wide as the screen and three quarters as tall, truncated; for
        // example, 1080 px wide gives 810 px tall.
        ViewGroup.LayoutParams layoutParams = this.adsContainer.getLayoutParams();
        layoutParams.width = this.screenWidth;
        layoutParams.height = ((int) (this.screenWidth * 0.75D));
        this.adsContainer.setLayoutParams(layoutParams);

        // The pager is created in code with the application context, and the touch-deciding layout
        // both holds it as a child and receives it through setPager.
        this.viewPager = new ViewPager(this.appContext);
        this.adapter = new BannerPagerAdapter(this, this.imageViews);
        this.viewPager.setAdapter(adapter);
        this.viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        this.adsLayout.setPager(this.viewPager);
        this.adsLayout.addView(this.viewPager);

        this.originalPriceView = ((TextView) this.headerView.findViewById(R.id.tv_original_price));
        this.originalPriceView.getPaint().setFlags(17);

        this.prizeView = ((TextView) this.headerView.findViewById(R.id.tv_prize));
        this.nameView = ((TextView) this.headerView.findViewById(R.id.tv_goodsName));

        this.indicatorLayout = ((LinearLayout) this.headerView.findViewById(R.id.ll_indicator));
    }

    /**
     * Merges one URL into imageUrls. On an empty list the URL is added as is, even if empty.
     * Otherwise empty input is ignored and the list is scanned from the end: an equal non-empty
     * entry ends the call, and an empty slot met first is filled in place. The URL is appended
     * only if no slot was filled. Example: [""] left by an intent with no image becomes ["x"]
     * after adding "x", then ["x", "y"] after adding "y", and adding "x" again changes nothing.
     */
    private void addImageUrl(String pictureUrl) {
        if (0 == this.imageUrls.size()) {
            this.imageUrls.add(pictureUrl);
        } else {
            if (TextUtils.isEmpty(pictureUrl) || (0 >= this.imageUrls.size())) {
                return;
            }

            boolean urlReplaced = false;
            // The scan stops at the first empty slot from the end, so entries before that slot are
            // not compared.
            for (int i = this.imageUrls.size() - 1; i >= 0; --i) {
                String url = (String) this.imageUrls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    if (url.equals(pictureUrl)) {
                        return;
                    }
                } else {
                    this.imageUrls.set(i, pictureUrl);
                    urlReplaced = true;
                    break;
                }
            }

            if (!urlReplaced) {
                this.imageUrls.add(pictureUrl);
            }
        }
    }

    /**
     * Reuses promotion rows by position and inflates and appends a row only when there are more
     * promotions than rows so far; surplus rows are hidden, never removed. For example, 3
     * promotions after a 5-row display refill rows 0 to 2 and set rows 3 and 4 to GONE.
     */
    private void updatePromotions(ArrayList<ProductBean.PromotionItem> promotions) {
        // A null or empty list hides the whole section and leaves the existing rows as they are.
        if ((promotions == null) || (promotions.size() == 0)) {
            this.promotionLayout.setVisibility(android.view.View.GONE);
            return;
        }
        this.promotionLayout.setVisibility(android.view.View.VISIBLE);
        
        for (int i = 0; i < promotions.size(); ++i) {
            ProductBean.PromotionItem promotion = promotions.get(i);
            View view;
            if (i >= this.promotionViews.size()) {
                view = inflater.inflate(R.layout.mobo_view_promotion_item, null);
                this.promotionViews.add(view);
                promotionLayout.addView(view, new LinearLayout.LayoutParams(-1, -2));
            } else {
                view = (View) this.promotionViews.get(i);
            }
            ((TextView) view.findViewById(R.id.tv_promotion_desc)).setText(String
                .valueOf(promotion.promotion_lable));
            view.setVisibility(android.view.View.VISIBLE);
        }

        for (int i = promotions.size(); i < this.promotionViews.size(); ++i) {
            ((View) this.promotionViews.get(i)).setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Rebuilds the banner from new URLs. With isSingleUrl the given URL is appended as is, with no
     * duplicate check. Without pictures, a non-empty fallback URL is merged. Otherwise every
     * picture is merged and the pager moves to wherever the first picture ended up. The image
     * views are then matched to imageUrls, the adapter is notified and the dots are rebuilt.
     */
    private void updateImages(ArrayList<String> pictureUrls, String imageUrl, boolean isSingleUrl) {
        // A pending reset empties the list first, so the merge below starts fresh instead of
        // adding to the earlier images.
        if (this.resetPending.booleanValue()) {
            this.imageUrls.clear();
            this.resetPending = false;
        }

        if (isSingleUrl) {
            this.imageUrls.add(imageUrl);
        } else if ((null == pictureUrls) || (0 == pictureUrls.size())) {
            if (!TextUtils.isEmpty(imageUrl)) {
                addImageUrl(imageUrl);
            }
        } else {
            for (int i = 0; i < pictureUrls.size(); ++i) {
                addImageUrl((String) pictureUrls.get(i));
            }

            // Every non-empty picture ends up somewhere in imageUrls after the merge, so the
            // default position 0 applies only if the first picture is empty.
            final String currUrl = pictureUrls.get(0);

            int currentPosition = 0;
            for (int i = 0; i < this.imageUrls.size(); ++i) {
                if (currUrl.equals(this.imageUrls.get(i))) {
                    currentPosition = i;
                    break;
                }
            }

            this.currentIndex = currentPosition;
            this.viewPager.setCurrentItem(currentIndex);
        }

        int imageCount;
        int i;
        // The loop leaves i at the smaller of the two sizes, and the code below reuses it as the
        // first index to add or remove.
        for (i = 0; (i < this.imageViews.size()) && (i < this.imageUrls.size()); ++i) {
            this.imageViews.get(i).setImageUrl((String) this.imageUrls.get(i));
        }

        // Each new view gets a click listener bound to its own index and a touch listener that
        // pauses message 0. A view kept from an earlier call keeps its listeners, and their index
        // still matches its position.
        if (this.imageViews.size() < this.imageUrls.size()) {
            for (imageCount = i; imageCount < this.imageUrls.size(); ++imageCount) {
                ArrayList<MNetImageView> tempImageViews = this.imageViews;
                String url = this.imageUrls.get(imageCount);
                MNetImageView imageView = new MNetImageView(this.activity);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                imageView.setImageUrl(url, R.drawable.mobo_noimg);
                int index = imageCount;
                imageView.setOnClickListener(new BannerImageClickListener(this, index));
                imageView.setOnTouchListener(new BannerTouchListener(this, imageView));
                tempImageViews.add(imageView);
            }
        } else if (this.imageViews.size() > this.imageUrls.size()) {
            // remove from the end so that no extra view is skipped
            for (imageCount = this.imageViews.size() - 1; imageCount >= i; --imageCount) {
                this.imageViews.remove(imageCount);
            }
        }

        // The adapter is told about the change only after imageViews matches imageUrls in length.
        this.adapter.notifyDataSetChanged();

        imageCount = this.imageUrls.size();

        // The dots are rebuilt from scratch on every call, and the first is marked selected even
        // when currentIndex was set to another page above, until the next page change repaints
        // them.
        this.indicatorLayout.removeAllViews();

        // Dots show for any count other than one; with zero URLs the layout is visible but empty.
        if (imageCount != 1) {
            this.indicatorLayout.setVisibility(android.view.View.VISIBLE);
            for (i = 0; i < imageCount; ++i) {
                ImageView imageView = new ImageView(this.appContext);
                if (i == 0)
                    imageView.setImageResource(R.drawable.mobo_banner_point_sel);
                else {
                    imageView.setImageResource(R.drawable.mobo_banner_point_bg);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(5, 0, 5, 5);
                this.indicatorLayout.addView(imageView);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Each dot is dpToPx of 10 plus 10 px wide and dpToPx of 10 plus 5 px tall.
                params.width = (AppUtils.dpToPx(this.appContext, 10.0F) + 10);
                params.height = (AppUtils.dpToPx(this.appContext, 10.0F) + 5);

                imageView.setLayoutParams(params);
            }
        } else {
            this.indicatorLayout.setVisibility(android.view.View.GONE);
        }

        // Starts the 3500 ms wait for message 0 once the banner is rebuilt.
        this.handler.sendEmptyMessageDelayed(0, 3500L);
    }

    public final View getHeaderView() {
        return this.headerView;
    }

    /**
     * Fills the header from launch extras before details load. The "img" URL goes in through the
     * single-URL path even when empty, so it acts as a slot that bindDetail can fill later, and
     * the display prices default to "...".
     */
    public final void bindIntent(Intent intent) {
        final String pictureUrl = IntentExtras.getStringExtra(intent, "img", "");
        final String productName = IntentExtras.getStringExtra(intent, "name", "");
        final double prize = IntentExtras.getDoubleExtra(intent, "prize");
        final double originalPrize = IntentExtras.getDoubleExtra(intent, "originalPrize");
        final String displayPrice = IntentExtras.getStringExtra(intent,
            "display_price", "...");
        final String displayOriginalPrice = IntentExtras.getStringExtra(intent,
            "display_original_price", "...");

        updateImages(null, pictureUrl, true);
        this.nameView.setText(productName);

        // set default product info
        this.prizeView.setText(displayPrice);
        // The original price shows only if it exceeds the price and a display string was passed.
        // Hiding it here is never undone by bindDetail, which only sets its text.
        if (originalPrize - prize > 0.0D && (!displayOriginalPrice.equals("..."))) {
            originalPriceView.setText("  " + displayOriginalPrice + "  ");
        } else {
            this.originalPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites the header with loaded details, so detail.data and its product must be non-null.
     * It also points the arrow at this detail's description.
     */
    public final void bindDetail(GoodDetailBean detail) {

        GoodDetailBean.ProductBean4Details product = detail.data.product;
        this.arrowView.setOnClickListener(new ProductDescClickListener(this, detail));

        // update product name.
        if (!TextUtils.isEmpty(product.name)) {
            this.nameView.setText(product.name);
        }

        // update product price.
        if ((detail.data.product.promotions != null) && (detail.data.product.promotions.size() > 0)) {
            ProductBean.PromotionItem promotion = detail.data.product.promotions.get(0);
            prizeView.setText(promotion.mbprice.display_price);
            this.originalPriceView.setText("");
        } else {
            // Empty strings from the server leave the values shown from the intent in place.
            if (!TextUtils.isEmpty(product.display_price)) {
                this.prizeView.setText(product.display_price);
            }
            // When the price is lower but display_original_price is empty, the old text stays.
            if (product.price < product.original_price) {
                if (!TextUtils.isEmpty(product.display_original_price)) {
                    this.originalPriceView.setText(product.display_original_price);
                }
            } else {
                this.originalPriceView.setText("");
            }
        }

        // Null image entries and empty URLs are dropped, and product.image is used only when none
        // remain.
        ArrayList<String> pictures = new ArrayList<String>();

        if (detail.data.imgs != null) {
            for (int i = 0; i < detail.data.imgs.size(); ++i) {
                GoodDetailBean.ImageBean imageBean = (GoodDetailBean.ImageBean) detail.data.imgs.get(i);
                if ((null != imageBean) && (!TextUtils.isEmpty(imageBean.image))) {
                    pictures.add(imageBean.image);
                }
            }
        }

        updateImages(pictures, product.image, false);

        updatePromotions(product.promotions);
    }

    /**
     * Cancels the pending message 0; a touch release, a page state change or an image update
     * schedules it again.
     */
    public final void pauseAutoScroll() {
        this.handler.removeMessages(0);
    }

}
