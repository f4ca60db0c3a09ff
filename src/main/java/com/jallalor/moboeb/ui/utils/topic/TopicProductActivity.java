/*
 * Shows the products of one topic, named by the "topic_id" intent extra, as a two-column picture
 * wall under a banner header. It also offers pull-to-refresh, a paging footer and a scroll-to-top
 * button. onCreate builds the views, hands each event to a small listener class in this package,
 * and binds a WaterfallAdapter to the list inside the shared productList bean that
 * TopicProductsHelper fills. Results arrive at TopicProductCallback, which reveals the wall, sets
 * the banner and switches the footer between progress, error text and hidden; until then the wall
 * stays invisible behind a loading message.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout.LayoutParams;

import com.jallalor.moboeb.bean.TopicProductListBean;
import com.jallalor.moboeb.data.TopicProductsHelper;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallConfig;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallContainerScrollView;
import com.jallalor.moboeb.ui.views.waterfallview.PullToRefreshPictureWallView;
import com.jallalor.moboeb.ui.waterfall.WaterfallAdapter;

public class TopicProductActivity extends EFragmentActivity {

    Activity activity;

    // 主列表部分
    PictureWallContainerScrollView scrollView;

    PullToRefreshPictureWallView pullRefreshWall;

    MSGView msgView;

    TopicProductsHelper productLoader;

    WaterfallAdapter productAdapter;

    /**
     * Shared with the loader and the adapter. The adapter holds the inner data.list, so the wall
     * only sees items placed in that same list object.
     */
    TopicProductListBean productList = new TopicProductListBean();

    private PictureWallConfig wallLayoutConfig;

    private View headerView;

    View footerView;

    /**
     * The callback and the footer retry listener switch between this error text and
     * footerMoreProgress, showing one and hiding the other.
     */
    View footerErrorTips;

    View footerMoreProgress;

    MNetImageView bannerImage;

    // 顶部
    private ImageButton backButton;

    ImageButton scrollTopButton;

    /**
     * Replaced by getStringExtra in onCreate, which yields null when the extra is absent. Every
     * load passes this value.
     */
    String topicId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mobo_activity_topic_product);

        activity = this;

        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");

        // init views
        backButton = (ImageButton) findViewById(R.id.topicProd_back);
        backButton.setOnClickListener(new TopicProductBackClickListener(TopicProductActivity.this));

        scrollTopButton = (ImageButton) findViewById(R.id.btn_scroll_top);
        scrollTopButton.setOnClickListener(new TopicProductScrollTopClickListener(TopicProductActivity.this));

        // The header holds the banner image; it is sized and added to the scroll view before the
        // adapter is set.
        headerView = View.inflate(TopicProductActivity.this, R.layout.mobo_header_topic, null);
        bannerImage = (MNetImageView) headerView.findViewById(R.id.topic_banner);

        footerView = View.inflate(TopicProductActivity.this, R.layout.mobo_footer_public, null);
        footerErrorTips = footerView.findViewById(R.id.tv_footer_error_tips);
        footerMoreProgress = footerView.findViewById(R.id.pd_footer_more);
        footerErrorTips.setOnClickListener(new TopicProductFooterRetryListener(TopicProductActivity.this));

        msgView = (MSGView) findViewById(R.id.topicProd_msg);
        msgView.setOnErrorClickListener(new TopicProductReloadListener(TopicProductActivity.this));

        pullRefreshWall = (PullToRefreshPictureWallView) findViewById(R.id.topicProd_list);

        wallLayoutConfig = new PictureWallConfig();
        // Two columns, with the same medium spacing used between columns, between rows and as left
        // and right padding.
        wallLayoutConfig.columnCount = 2;
        wallLayoutConfig.columnSpacing = getResources()
                .getDimension(R.dimen.mobo_common_spacing_medium);
        wallLayoutConfig.rowSpacing = getResources().getDimension(R.dimen.mobo_common_spacing_medium);
        wallLayoutConfig.paddingLeft = getResources().getDimension(R.dimen.mobo_common_spacing_medium);
        wallLayoutConfig.paddingRight = getResources().getDimension(R.dimen.mobo_common_spacing_medium);

        // Pixel size of the screen handed to the wall, for example 1080 by 1920.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Pulling up to load is turned off; instead, TopicProductScrollListener requests the next
        // page when scrolling stops at the bottom.
        pullRefreshWall.setPullLoadEnabled(false);

        scrollView = (PictureWallContainerScrollView) pullRefreshWall.getRefreshableView();
        scrollView.init(wallLayoutConfig, screenWidth, screenHeight,
                (int) getResources().getDimension(R.dimen.mobo_common_spacing_medium));

        // The banner is as tall as half the screen width, which is 540 pixels on a 1080-pixel-wide
        // screen.
        LayoutParams bannerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().widthPixels / 2);
        bannerImage.setLayoutParams(bannerParams);

        scrollView.addHeaderView(headerView);

        // load the next page at the bottom, pause image loading while scrolling.
        scrollView.setOnScrollListener(new TopicProductScrollListener(TopicProductActivity.this));

        // Shows or hides scrollTopButton each time the wall stops, using the screen height as the
        // threshold.
        scrollView.setScrollStopListener(new TopicProductWallScrollListener(TopicProductActivity.this));

        pullRefreshWall.setOnRefreshListener(new TopicProductRefreshListener(TopicProductActivity.this));

        productLoader = new TopicProductsHelper(TopicProductActivity.this, productList);
        productLoader.setListener(new TopicProductCallback(TopicProductActivity.this));

        // productList.data must already be non-null here, because it is dereferenced before any
        // load.
        productAdapter = new WaterfallAdapter(activity, productList.data.list, wallLayoutConfig,
                scrollView);
        scrollView.setAdapter(productAdapter);

        // The wall stays hidden behind the loading message until TopicProductCallback.onPageLoaded
        // reveals it. The first load passes false; true is passed only by pull-to-refresh.
        pullRefreshWall.setVisibility(View.INVISIBLE);
        msgView.showLoading();

        // first load
        productLoader.refreshProducts(topicId, false);
    }

}
