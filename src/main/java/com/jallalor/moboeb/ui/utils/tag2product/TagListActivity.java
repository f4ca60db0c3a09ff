/*
 * Shows a tag's list of sub-tags. It reads the tag title and id from the launching intent and
 * builds a TagListView that fills the content layout. It then starts the view, which sets the
 * title and begins loading.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;

public class TagListActivity extends EFragmentActivity
{
    private Activity activity;

    private RelativeLayout contentLayout;
    private TagListView contentView;

    /**
     * Package-visible so TagListView and its listeners can read them. Start, retry and refresh all
     * pass tagId to the loader.
     */
    String tagId = "";
    String tagTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobo_activity_tag_module);

        this.activity = this;

        this.tagTitle = IntentExtras.getStringExtra(getIntent(), "tag_title", "");
        this.tagId = IntentExtras.getStringExtra(getIntent(), "tag_id", "");

        this.contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        this.contentView = new TagListView(this, activity);
        this.contentLayout.addView(this.contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.contentView.setVisibility(View.VISIBLE);
        // Must run after the extras are read, since start reads tagTitle and tagId.
        this.contentView.start();

    }

}
