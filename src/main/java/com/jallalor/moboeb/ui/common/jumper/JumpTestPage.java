/*
 * Shows the bundled ym_jump.html asset in a WebView set as the whole content view, whose link taps
 * go through JumpWebViewClient to UrlJumper.
 */
package com.jallalor.moboeb.ui.common.jumper;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class JumpTestPage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		this.setContentView(webView);
		webView.setWebViewClient(new JumpWebViewClient(this));
		webView.loadUrl("file:///android_asset/ym_jump.html");
	}

}
