/*
 * Builds and drives the home screen: a pull-to-refresh, two-column product wall whose header holds
 * a top ad carousel and a row of three bottom ads. The constructor inflates the layout, wires up
 * the helper listeners in this package, which read and write its package-private fields, shows the
 * ads read through the ad manager, and creates the page loader and the wall adapter. Product pages
 * flow through ProductListLoader into productList and out through WaterfallAdapter, and
 * HomeLoadListener updates the footer and layout after each load. Detaching clears the images in
 * every RecoverImageView, and the next attach restores them.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.psea.sdk.PeacockManager;

import com.google.gson.Gson;
import com.jallalor.moboeb.bean.ADBean;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.data.ProductListLoader;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.StoragePaths;
import com.jallalor.moboeb.ui.views.CustomAdView;
import com.jallalor.moboeb.ui.views.RecoverImageView;
import com.jallalor.moboeb.ui.views.SignAndSearchHitView;
import com.jallalor.moboeb.ui.views.ViewUtils;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallConfig;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallContainerScrollView;
import com.jallalor.moboeb.ui.views.waterfallview.PullToRefreshPictureWallView;
import com.jallalor.moboeb.ui.waterfall.WaterfallAdapter;
import com.jallalor.moboeb.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class HomeContentView extends LinearLayout {
	
	/**
	 * The hosting activity; listeners use it to build views and to open URLs.
	 */
	Activity activity;

    public CustomAdView topAdView;
	private FrameLayout topAdContainer;
    private RecoverImageView bottomAdLeft;
    private RecoverImageView bottomAdMiddle;
    private RecoverImageView bottomAdRight;
    private LinearLayout bottomAdContainer;
    /**
     * Holds one dot ImageView per top ad. showAds rebuilds the dots and BannerPageChangeListener
     * recolours them.
     */
    LinearLayout bannerIndicator;
		
	/**
	 * Handed to pageLoader and, through its data list, to productAdapter. Its page, total and
	 * timestamp decide whether a next request is made and what it asks for.
	 */
	ProductListBean productList = new ProductListBean();
	//加载页
	ProductListLoader pageLoader = null;
	//配置
	private PictureWallConfig waterfallConfig;

	ImageButton scrollTopButton;
	
	PullToRefreshPictureWallView pullRefreshView;
	PictureWallContainerScrollView pictureWallView;
	
	View footerView,footerErrorTips,footerLoading;
	private View headerView;
	
	Context appContext;
	PeacockManager adManager;
	/**
	 * Set by the fragment. MultiAdFetchThread posts the fetched ad JSON to it, and drops the data
	 * while it is null.
	 */
	Handler updateHandler;
	
	private BannerAdapter topBannerAdapter;

    private View homeRoot;
	WaterfallAdapter productAdapter;
	SignAndSearchHitView searchHitView;
	/**
	 * Lets startLoad issue its request only once.
	 */
	private boolean initialRequested = false;
	/**
	 * Height of the navigation background in pixels; ScrollOffsetListener fades the search bar
	 * over twice this distance.
	 */
	float navBarHeight = 0;
	/**
	 * These two flags make the first impression of each ad area get recorded once per view,
	 * however often showAds runs.
	 */
	private boolean topAdReported = false;
	private boolean bottomAdReported = false;
	/**
	 * The selected carousel page. BannerPageChangeListener writes it, and showAds reads it when it
	 * rebuilds the dots.
	 */
	int currentBannerIndex = 0;
	/**
	 * Set on detach so the next attach knows it must restore the cleared images.
	 */
	boolean wasDetached = false;
	
	public HomeContentView(Activity activity, SignAndSearchHitView searchHitView) {
		super(activity);
		this.activity = activity;
		this.searchHitView = searchHitView;
		this.appContext = activity.getApplicationContext();
		// getDimension returns the size already converted to pixels.
		this.navBarHeight = appContext.getResources().getDimension(R.dimen.mobo_nav_background_height);
		// Impressions and clicks are recorded through this manager, and ad JSON is read through
		// it.
		adManager = PeacockManager.getInstance(appContext, StoragePaths.peacockDir);
		
		// Inflates into this LinearLayout with a non-null root, so the call returns this view with
		// the layout's children attached.
		homeRoot = View.inflate(appContext, R.layout.mobo_view_home, this);
		
		scrollTopButton = (ImageButton)homeRoot.findViewById(R.id.btn_scroll_top);
		scrollTopButton.setOnClickListener(new ScrollTopClickListener(this));
		
		//底部底部异步加载中
		footerView = View.inflate(appContext, R.layout.mobo_footer_public, null);
		footerErrorTips = footerView.findViewById(R.id.tv_footer_error_tips);
		footerLoading = footerView.findViewById(R.id.pd_footer_more);
		// Tapping the error text retries the next page.
		footerErrorTips.setOnClickListener(new FooterRetryClickListener(this));
		//布局获取
		pullRefreshView = (PullToRefreshPictureWallView) homeRoot.findViewById(R.id.home_pullToRefreshPictureWallView);
		//配置
		waterfallConfig = new PictureWallConfig();
		// Two columns, with the same small spacing between columns and rows and at both sides.
		waterfallConfig.columnCount = 2;
		waterfallConfig.columnSpacing = getResources().getDimension(R.dimen.mobo_common_spacing_small);
		waterfallConfig.rowSpacing = getResources().getDimension(R.dimen.mobo_common_spacing_small);
		waterfallConfig.paddingLeft = getResources().getDimension(R.dimen.mobo_common_spacing_small);
		waterfallConfig.paddingRight = getResources().getDimension(R.dimen.mobo_common_spacing_small);
		//初始化
		int displayWidth = getResources().getDisplayMetrics().widthPixels;
		int displayHeight = getResources().getDisplayMetrics().heightPixels;
		// Pull-to-load is turned off; the next page is requested by ContentScrollListener when the
		// wall comes to rest at the bottom.
		pullRefreshView.setPullLoadEnabled(false);
		pictureWallView = (PictureWallContainerScrollView) pullRefreshView.getRefreshableView();
		pictureWallView.init(waterfallConfig, displayWidth, displayHeight, (int)getResources().getDimension(R.dimen.mobo_common_spacing_small));
		pictureWallView.setVerticalScrollBarEnabled(false);
		pictureWallView.setHorizontalScrollBarEnabled(false);
		//监听
		pictureWallView.setOnScrollListener(new ContentScrollListener(this));
		// The scroll-stop listener drives the to-top button, carousel autoplay and search bar
		// alpha, while the scroll-state listener set just before it handles paging and image
		// pausing.
		pictureWallView.setScrollStopListener(new ScrollOffsetListener(this));

		pullRefreshView.setOnRefreshListener(new PullRefreshListener(this));
		pullRefreshView.setPullStateCallback(new PullStateListener(this));

		//头部广告栏
		headerView = View.inflate(appContext, R.layout.mobo_header_home, null);
		// The header scrolls with the products as the first item of the wall.
		topAdContainer = (FrameLayout) headerView.findViewById(R.id.header_top_ad);
		this.topAdView = (CustomAdView) headerView.findViewById(R.id.header_top_ad_view);
        this.bannerIndicator = (LinearLayout) headerView.findViewById(R.id.header_top_ad_indicator);
        // The height is half the screen width, a 2:1 box, so a 1080 px wide screen gives 540 px.
        LinearLayout.LayoutParams topAdParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().widthPixels / 2);
        topAdContainer.setLayoutParams(topAdParams);
		// The adapter starts empty; showAds below fills it and sets it again.
		this.topBannerAdapter = new BannerAdapter(this);
        topAdView.startAutoPlay();
        this.topAdView.setAdapter(this.topBannerAdapter);
        bottomAdLeft = (RecoverImageView) headerView.findViewById(R.id.header_buttom_ad_iv1);
        bottomAdMiddle = (RecoverImageView) headerView.findViewById(R.id.header_buttom_ad_iv2);
        bottomAdRight = (RecoverImageView) headerView.findViewById(R.id.header_buttom_ad_iv3);
        bottomAdContainer = (LinearLayout) headerView.findViewById(R.id.header_buttom_ad);
        // The bottom ad row uses the same 2:1 sizing.
        LinearLayout.LayoutParams bottomAdParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().widthPixels / 2);
        bottomAdContainer.setLayoutParams(bottomAdParams);
		pictureWallView.addHeaderView(headerView);
		
		// Slot 21 feeds the top carousel and slot 22 the bottom row; MultiAdFetchThread asks the
		// network for the same pair.
		String bottomAdJson = adManager.getCommonADJSONData(22);
		String topAdJson = adManager.getCommonADJSONData(21);
		// Create our List from JSON String 
		Type ADBeanListTypeA = new AdBeanListTypeTokenA(this).getType();
        // Both TypeToken subclasses keep the generic ArrayList<ADBean> type at runtime, which Gson
        // needs in order to build ADBeans rather than maps.
        Type ADBeanListTypeB = new AdBeanListTypeTokenB(this).getType();
        
        // Gson returns null for null or empty JSON, and showAds treats a null list like an empty
        // one.
        ArrayList<ADBean> topAdList = new Gson().fromJson(topAdJson, ADBeanListTypeA);
        ArrayList<ADBean> bottomAdList = new Gson().fromJson(bottomAdJson, ADBeanListTypeB);
        
        showAds(topAdList, bottomAdList);
		
		//数据请求相关初始化
		pageLoader = new ProductListLoader(activity, productList);
		// Load results come back through HomeLoadListener.
		pageLoader.setListener(new HomeLoadListener(this));
		
		//主体内容
		productAdapter = new WaterfallAdapter(activity, productList.data, waterfallConfig,pictureWallView);
		// 加载瀑布流
		pictureWallView.setAdapter(productAdapter);
	}

	/**
	 * Issues the first request, with timestamp 0 and page 1, only once; later calls do nothing.
	 */
	public final void startLoad(){
		if (!this.initialRequested)
		{
			this.initialRequested = true;
			this.pageLoader.load(0L, 1, false, true);
		}
	}

    public final void setHandler(Handler paramHandler){
        this.updateHandler = paramHandler;
    }

    /**
     * Rebinds both ad areas. The first list fills the carousel and dots when it has any items;
     * otherwise the placeholder is shown. The second list fills the bottom row when it has at
     * least three items; otherwise the row is hidden. Nothing happens until the wall and header
     * exist.
     */
    public final void showAds(ArrayList<ADBean> paramArrayList1, ArrayList<ADBean> paramArrayList2)
    {
        if ((this.pictureWallView != null) && (this.headerView != null))
        {
            if ((paramArrayList1 != null) && (paramArrayList1.size() > 0))
            {
            	// Old dots are removed first so that repeated calls never pile up indicators.
            	this.bannerIndicator.removeAllViews();
                
            	int paramArrayListSize = paramArrayList1.size();
                for (int i = 0; i < paramArrayListSize; ++i)
                {
                    ImageView localImageView = new ImageView(this.activity);
                    // Each dot is 12 by 12 dp with 2 dp margins on the left and right.
                    int j = AppUtils.dpToPx(this.activity, 12.0F);
                    int k = AppUtils.dpToPx(this.activity, 12.0F);
                    int l = AppUtils.dpToPx(this.activity, 2.0F);
                    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(j, k);
                    localLayoutParams.setMargins(l, 0, l, 0);
                    localImageView.setLayoutParams(localLayoutParams);
                    // currentBannerIndex carries over from earlier calls; if it lies past the end
                    // of the new list, no dot is marked.
                    if (i == this.currentBannerIndex)
                        localImageView.setBackgroundResource(R.drawable.mobo_banner_point_sel);
                    else
                    	localImageView.setBackgroundResource(R.drawable.mobo_banner_point_bg);
                    this.bannerIndicator.addView(localImageView);
                }
                // The adapter copies the list, and setting it again makes the carousel reload its
                // pages.
                this.topBannerAdapter.setItems(paramArrayList1);
                this.topAdView.setAdapter(this.topBannerAdapter);
                // Only the first page's impression is recorded here; BannerPageChangeListener
                // records the later pages.
                if (!this.topAdReported)
                {
                	adManager.addAdUGCToDB(appContext, paramArrayList1.get(0).id, 0);
                    this.topAdReported = true;
                }
                // A new listener on each call is bound to this list, so its page lookups match the
                // current ads.
                this.topAdView.setPageChangeListener(new BannerPageChangeListener(this, paramArrayList1));
            }
            else
            {
            	this.bannerIndicator.removeAllViews();
            	this.topAdView.setAdapter(new EmptyBannerAdapter(this));
            }
            // With fewer than three ads the whole row is hidden; any items after the third are
            // ignored.
            if ((paramArrayList2 != null) && (paramArrayList2.size() >= 3))
            {
            	this.bottomAdContainer.setVisibility(View.VISIBLE);
            	this.bottomAdLeft.setImageUrl(paramArrayList2.get(0).banner);
            	this.bottomAdMiddle.setImageUrl(paramArrayList2.get(1).banner);
            	this.bottomAdRight.setImageUrl(paramArrayList2.get(2).banner);
                // All three impressions are recorded on the first fill only.
                if (!this.bottomAdReported)
                {
                	adManager.addAdUGCToDB(appContext, paramArrayList2.get(0).id, 0);
                	adManager.addAdUGCToDB(appContext, paramArrayList2.get(1).id, 0);
                	adManager.addAdUGCToDB(appContext, paramArrayList2.get(2).id, 0);
                    this.bottomAdReported = true;
                }
                // Each listener reads a fixed index of this list: 0, 1 and 2 for the left, middle
                // and right images.
                this.bottomAdLeft.setOnClickListener(new TopAdClickListener(this, paramArrayList2));
                this.bottomAdMiddle.setOnClickListener(new SecondAdClickListener(this, paramArrayList2));
                this.bottomAdRight.setOnClickListener(new ThirdAdClickListener(this, paramArrayList2));
            }
            else
            	this.bottomAdContainer.setVisibility(View.GONE);
            // Lays the wall out again, since showing or hiding the bottom row changes the header's
            // height.
            this.pictureWallView.refreshLayout();
        }
    }

    /**
     * Reloads page 1 with timestamp 0 and both flags false.
     */
    public final void refresh()
    {
    	this.pageLoader.load(0L, 1, false, false);
    }

    protected final void onAttachedToWindow()
    {
    	super.onAttachedToWindow();
    	// Images are restored only after a detach, so the first attach does no extra work.
    	if (this.wasDetached)
      {
    		if (this.homeRoot != null)
          for (RecoverImageView localRecoverImageView : ViewUtils.findViewsByType((ViewGroup)this.homeRoot, RecoverImageView.class))
            localRecoverImageView.recover();
    		this.wasDetached = false;
      }
    }

    /**
     * Clears the image of every RecoverImageView under the root while the view is off-window;
     * onAttachedToWindow restores them.
     */
    protected final void onDetachedFromWindow()
    {
    	super.onDetachedFromWindow();
    	if(this.homeRoot != null)
        for (RecoverImageView localRecoverImageView : ViewUtils.findViewsByType((ViewGroup)this.homeRoot, RecoverImageView.class))
          localRecoverImageView.clearImage();
    	this.wasDetached = true;
    }

}
