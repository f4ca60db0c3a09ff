/*
 * Shows one URL in a BaseWebView whose client classes call back into hideProgressBar, updateTitle
 * and onUrlLoading. The ad-stripping script from AppPreferences is read once at creation into
 * injectedScript. For product pages, the product id is taken from the URL and its favour state is
 * checked through FavorStatePresenter before the page loads. The back button steps back through
 * the web history, and the close button ends the screen.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.moboeb.data.FavorStatePresenter;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.ui.views.BaseWebView;
import com.jallalor.moboeb.ui.views.FavorView;

/**
 * 网页详情: 可在网页历史中后退; 商品页 (/ark_product/s?) 显示收藏按钮。
 */
public class WebDetailActivity extends EFragmentActivity implements View.OnClickListener {
    BaseWebView webView;
    View backButton;
    FavorView favorButton;
    View favorPanel;
    String url;
    ProgressBar progressBar;
    String pageTitle;
    String injectedScript;
    private TextView titleView;
    private Handler handler = new Handler();

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobo_activity_detail_web);
        // A missing url extra becomes an empty string, which fails the product check below.
        url = IntentExtras.getStringExtra(getIntent(), "url", "");
        findViewById(R.id.btn_close).setOnClickListener(this);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_goods_title_single);
        favorButton = (FavorView) findViewById(R.id.fv_favor);
        favorPanel = findViewById(R.id.ll_favor);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (BaseWebView) findViewById(R.id.webview_current);
        injectedScript = AppPreferences.getInstance(this).getDelTbAdJs();
        webView.setWebViewClient(new WebDetailViewClient(this));
        webView.setWebChromeClient(new WebDetailChromeClient(this));
        if (url.contains("/ark_product/s?")) {
            long productId = 0;
            try {
                // A missing product_id makes getQueryParameter return null, and a non-numeric one
                // makes parseLong throw. In both cases the id stays 0, and the favour state is
                // still checked with 0.
                productId = Long.parseLong(Uri.parse(url).getQueryParameter("product_id"));
            } catch (Exception e) {
            }
            FavorStatePresenter presenter = new FavorStatePresenter();
            presenter.setListener(new FavorStateCallback(this, productId));
            presenter.checkFavorState(this, productId);
        }
        webView.loadUrl(url);
    }

    final void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    final void updateTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 页面跳转后再更新后退和收藏按钮
     */
    final void onUrlLoading() {
        // Posting defers the button update to a later turn of the main loop instead of running it
        // inside the caller.
        handler.post(new UpdateNavButtonsRunnable(this));
    }

    @Override
    public void onClick(View v) {
        // With no history to go back to, the back button does nothing; only the close button ends
        // the screen.
        if (v.getId() == R.id.btn_back && webView.canGoBack()) {
            webView.goBack();
            onUrlLoading();
        } else if (v.getId() == R.id.btn_close) {
            finish();
        }
    }
}
