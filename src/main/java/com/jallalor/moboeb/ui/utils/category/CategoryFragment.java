/*
 * Category screen: a vertical tab strip of top-level tags beside a grid of sub-tags, three per
 * row, for the selected tab. The root view is built once and cached; later onCreateView calls
 * detach it from its old parent and return it. loadTags fills tagList through tagLoader, and
 * TagLoadCallback then attaches the tab adapter and asks productLoader for the first tag's
 * sub-tags, which ProductLoadCallback shows through gridAdapter. Images in RecoverImageView
 * children are cleared in onDestroyView and restored on the next onResume. The helper classes in
 * this package read and write the package-private fields directly.
 */
package com.jallalor.moboeb.ui.utils.category;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.bean.TagListBean;
import com.jallalor.moboeb.data.TagLoader;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.RecoverImageView;
import com.jallalor.moboeb.ui.views.SignAndSearchHitView;
import com.jallalor.moboeb.ui.views.TabStripVertical;
import com.jallalor.moboeb.ui.views.ViewUtils;
import com.jallalor.moboeb.util.AppUtils;

import java.util.List;

public class CategoryFragment extends EFragment {

    /**
     * Kept across view destruction, so tabs, grid and loaded data survive when the fragment is
     * shown again.
     */
    private View rootView = null;
    RelativeLayout contentLayout;
    MSGView msgView;
    TabStripVertical tabStrip;
    CategoryTabAdapter tabAdapter;
    MListView listView;
    CategoryGridAdapter gridAdapter;
    Context appContext = null;

    /**
     * Tags for the tab strip, filled by tagLoader and read by CategoryTabAdapter.
     */
    TagListBean tagList = new TagListBean();
    private TagLoader tagLoader;
    /**
     * Sub-tags of the selected tab, filled by productLoader and read by the grid adapter and the
     * three click listeners.
     */
    TagListBean productList = new TagListBean();
    TagLoader productLoader;

    int cellHeight = 0;

    /**
     * Set when the view is torn down, so onResume restores images only after a real onDestroyView.
     */
    boolean paused = false;
    private SignAndSearchHitView searchHitView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            appContext = getActivity().getApplicationContext();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.mobo_fragment_category, null);
            // With a 1080px wide screen where dpToPx gives 384 for 128dp, each cell comes to (1080
            // - 384) / 3 = 232px.
            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            // Cell size for three columns in the width left beside the tab strip
            cellHeight = (int) ((dm.widthPixels - AppUtils.dpToPx(appContext, 128.0f)) / 3f);
            contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
            msgView = (MSGView) rootView.findViewById(R.id.msg_view);
            tabStrip = (TabStripVertical) rootView.findViewById(R.id.cat_vertical);
            tabAdapter = new CategoryTabAdapter(this);
            msgView.setOnErrorClickListener(new CategoryReloadListener(this));
            listView = (MListView) rootView.findViewById(R.id.listview);
            gridAdapter = new CategoryGridAdapter(this);
            listView.setAdapter(gridAdapter);
            searchHitView = (SignAndSearchHitView) rootView.findViewById(R.id.signAndSearchHitView);
            searchHitView.init(getActivity(), SignAndSearchHitView.CATEGORY_TAG);
            searchHitView.setBackgroundAlpha(1.0f);
            // The first load may use cached tags; the retry listener passes false instead.
            loadTags(true);
        } else {
            // A reused root view can still belong to the previous container, and adding a view
            // that already has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // Images are dropped while the view is not shown; onResume puts them back.
            List<RecoverImageView> views = ViewUtils.findViewsByType((ViewGroup) rootView, RecoverImageView.class);
            for (RecoverImageView view : views) {
                view.clearImage();
            }
        }
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            if (rootView != null) {
                List<RecoverImageView> views = ViewUtils.findViewsByType((ViewGroup) rootView, RecoverImageView.class);
                for (RecoverImageView view : views) {
                    view.recover();
                }
            }
            paused = false;
        }
    }

    /**
     * The loader and its listener are created once and reused on every later call, including
     * retries.
     */
    final void loadTags(boolean fromCache) {
        if (tagLoader == null) {
            tagLoader = new TagLoader(getActivity(), tagList);
            tagLoader.setListener(new TagLoadCallback(this));
        }
        tagLoader.fetchTags(false, fromCache, "0");
    }
}
