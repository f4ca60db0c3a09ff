/*
 * Screen listing products for a tag search. launch packs a title, tag ids and a keyword into the
 * intent. onCreate reads them back into package fields that TagProductListView and its listeners
 * read through host. It then adds the view to the content layout and starts the first search.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;

public class TagProductListActivity extends EFragmentActivity
{
    private Activity activity;
    
    private RelativeLayout contentLayout;
    private TagProductListView productView;
    
    String title = "";
    String tagIds = "";
    String keyword = "";
    
    /**
     * Called by the tag click listeners. Any of the three values may be empty; TagProductListView
     * falls back from the title to the keyword for its heading.
     */
    public static void launch(Activity activity, String title, String tagIds, String keyword) {
        Intent intent = new Intent(activity, TagProductListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("tagids", tagIds);
        intent.putExtra("keyword", keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobo_activity_tag_module);

        this.activity = this;
        // These extra keys must match the ones written in launch.
        this.title = IntentExtras.getStringExtra(getIntent(), "title", "");
        this.tagIds = IntentExtras.getStringExtra(getIntent(), "tagids", "");
        this.keyword = IntentExtras.getStringExtra(getIntent(), "keyword", "");
        this.contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        this.productView = new TagProductListView(this, activity);
        this.contentLayout.addView(this.productView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.productView.setVisibility(View.VISIBLE);
        this.productView.start();
    }
}
