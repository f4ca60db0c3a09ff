/*
 * Trampoline activity: it reads the "action" string extra (defaulting to ""), hands it to
 * UrlJumper, then finishes at once, so it never stays on the back stack.
 */
package com.jallalor.bratavex.push;

import android.os.Bundle;

import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;

public class NotificationJumpActivity extends EFragmentActivity {
	String action;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		action = IntentExtras.getStringExtra(getIntent(), "action", "");
		UrlJumper.jump(this, action, false);
		finish();
	}
}
