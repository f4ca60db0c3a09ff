package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebViewClient;

/**
 * Web page shown below other content: page events go to pageListener, and long presses are
 * consumed so no text selection starts.
 */
public class InnerButtomWebView extends BaseWebView {

	public WebViewClient pageListener;

	public InnerButtomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(new WebViewClientProxy(this));
		setOnLongClickListener(new WebViewLongClickListener(this));
	}
}
