/*
 * Search screen that stacks a keyword view and a result view in one layout and shows one at a
 * time. Five string fields hold the current query: listeners write them, and the result view reads
 * them when it searches and records history. Keyboard state, detected from layout changes,
 * switches between the two views. Favourite changes posted on the event bus are collected and
 * applied to the results on resume.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.event.TimedFlag;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.util.AppUtils;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class SearchActivity extends EFragmentActivity {
	final private static String KEY_KEYWORD = "keyword";
	final private static String KEY_TITLE = "title";
	final private static String KEY_TAGIDS = "tagids";
	/**
	 * The query fields start as empty strings, not null, so the length and isEmpty checks on them
	 * work.
	 */
	String tagName = "";
	String keywordName = "";
	String tagIds = "";
	String keyword = "";
	String title = "";

	private Button cancelButton;
	EditText searchEdit;
	/**
	 * Holds the last keyboard state seen by the layout listener, so each open or close is handled
	 * only once.
	 */
	boolean keyboardShown = false;
	SearchKeyView searchKeyView;
	SearchResultView searchResultView;
	private RelativeLayout contentLayout;
	/**
	 * Stores favourite changes keyed by product id; a later event for the same id replaces the
	 * earlier one. The result view clears the map after applying it.
	 */
	HashMap<Long, TimedFlag> favorStates = new HashMap<Long, TimedFlag>();

	/**
	 * Passing empty tag ids and an empty keyword opens the keyword view instead of searching right
	 * away.
	 */
	public static void start(Activity activity, String tagids, String keyword, String title) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra(KEY_KEYWORD, keyword);
		intent.putExtra(KEY_TAGIDS, tagids);
		intent.putExtra(KEY_TITLE, title);
		activity.startActivity(intent);
	}

	final void showResult(boolean searchRequired) {
		searchEdit.setText(title);
		searchEdit.setSelection(title.length());
		searchKeyView.setVisibility(View.INVISIBLE);
		searchResultView.setVisibility(View.VISIBLE);
		AppUtils.hideSoftInput(this, searchEdit.getWindowToken());
		// Passing false only reveals results already loaded, which is what the keyboard listener
		// does when the keyboard closes.
		if (searchRequired)
			searchResultView.search();
	}

	final void showKeyView() {
		searchKeyView.setVisibility(View.VISIBLE);
		searchResultView.setVisibility(View.INVISIBLE);
		AppUtils.showSoftInput2(this, searchEdit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.mobo_activity_search_layout);
		keyword = IntentExtras.getStringExtra(getIntent(), KEY_KEYWORD, "");
		tagIds = IntentExtras.getStringExtra(getIntent(), KEY_TAGIDS, "");
		title = IntentExtras.getStringExtra(getIntent(), KEY_TITLE, "");
		// The keyword name starts as the title, so the first search records history whenever a
		// title was passed.
		keywordName = title;
		StringBuilder builder = new StringBuilder("keyword:");
		builder.append(keyword).append("   tagids:").append(tagIds).append("   title:").append(title);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		searchKeyView = new SearchKeyView(this, this);
		searchResultView = new SearchResultView(this, this);
		contentLayout.addView(searchKeyView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		contentLayout.addView(searchResultView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new ExitOnClickListener(this));
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit
				.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		final View rootView = findViewById(R.id.linear_container);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this, rootView));
		// With neither tag ids nor a keyword there is nothing to search, so the keyword view opens
		// and the keyboard is requested again after 100 ms.
		if (TextUtils.isEmpty(tagIds) && TextUtils.isEmpty(keyword)) {
			showKeyView();
			searchKeyView.postDelayed(new HideKeyboardTask(this), 100);
		} else
			showResult(true);
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(TimedFlag favorEvent) {
		favorStates.put(favorEvent.productId, favorEvent);
	}

	@Override
	public void onResume() {
		super.onResume();
		searchResultView.refreshFavorites();
	}
}
