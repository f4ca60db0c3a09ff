package com.jallalor.moboeb.ui.unit.favor;

import android.os.Bundle;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;

/**
 * 我的收藏: hosts a single FaverGoodsFragment in ll_content.
 */
public class FavorGoodListActivity extends EFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobo_activity_wish);
		// After recreation the FragmentManager restores the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.ll_content, new FaverGoodsFragment())
					.commitAllowingStateLoss();
		}
	}
}
