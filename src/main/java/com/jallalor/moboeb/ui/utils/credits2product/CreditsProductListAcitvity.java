/*
 * Hosts one CreditsProductListFragment in the fragment container, passing on the launching
 * intent's topic_id extra when it is present.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;

public class CreditsProductListAcitvity extends EFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobo_activity_credits_product_list);
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores the existing one and replacing it again would create a second one.
		if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, getFragment(getIntent()))
                    .commitAllowingStateLoss();
        }
	}
	
	private Fragment getFragment(Intent intent) {
		String topicId=  intent.getStringExtra("topic_id");
		Fragment fragment;
		// An empty or missing topic_id gives a fragment with no arguments, which keeps its default
		// empty topic id.
		if (!TextUtils.isEmpty(topicId)) {
			fragment = CreditsProductListFragment.newInstance(topicId);
		} else {
			fragment = new CreditsProductListFragment();
		}
		return fragment;
	}
}
