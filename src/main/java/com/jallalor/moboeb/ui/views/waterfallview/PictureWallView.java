/*
 * Lays out adapter items in a waterfall grid. Each item is measured at a fixed column width and
 * placed at the bottom of whichever column is currently shortest, and its position and size are
 * stored back on its PictureWallBean. Only items whose stored rectangle meets a window around the
 * scroll position get attached child views; the rest are detached and their views pushed onto a
 * recycle queue. The adapter must extend PictureWallAdapter and return PictureWallBean items, and
 * an AdapterDataObserver drives layout whenever data changes.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.jallalor.moboeb.bean.PictureWallBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public final class PictureWallView extends AdapterView {

    int firstLoadedIndex;
    PictureWallAdapter adapter;
    PictureWallConfig config;
    private DataSetObserver dataObserver = new AdapterDataObserver(this);

    @SuppressLint("UseSparseArrays")
    TreeMap<Integer, View> visibleViews = new TreeMap<Integer, View>();
    /**
     * Views detached from the wall, reused as convertView when attaching or as measuring views
     * during layout.
     */
    LinkedList<View> recycledViews = new LinkedList<View>();
    /**
     * Last position given to updatePosition; -1 means none yet, so any position triggers a reload.
     */
    int currentPosition = -1;
    /**
     * Window, in this view's coordinates, in which children are kept attached: the visible area
     * plus half a view height above and below.
     */
    private Rect visibleRect;
    PictureWallScrollView scrollContainer;
    /**
     * Adapter positions assigned to each column, in placement order.
     */
    private List<List<Integer>> columnItems;
    /**
     * Running bottom y of each column, including the trailing rowSpacing; the next item goes to
     * the smallest.
     */
    private List<Integer> columnBottoms;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int columnWidth;
    int dataMode = LoadState.UNSET;
    private int layoutTop;
    int measuredCount;
    /**
     * Count of adapter items already placed; the observer starts layoutItemsFrom here and updates
     * it afterwards.
     */
    int lastItemCount;
    /**
     * A width or height of zero or less falls back to the screen size in pixels, so columnWidth
     * and the visible window are always computed from a positive size.
     */
    public PictureWallView(Context context, PictureWallConfig config, PictureWallScrollView scrollView, int width, int height) {
        super(context);
        viewWidth = width;
        viewHeight = height;
        if (viewWidth <= 0) {
            viewWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        if (viewHeight <= 0) {
            viewHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        }

        initColumns(config, scrollView);

    }

    /**
     * Replaces the adapter, scrolls the container back to the top and fires notifyDataSetChanged,
     * so the observer recycles old views and lays out every item. The adapter must be a
     * PictureWallAdapter or the cast throws. With needRelayout, visible items are loaded again 20
     * ms later by RelayoutRunnable.
     */
    public final void bindAdapter(ListAdapter adapter, boolean needRelayout) {
        // Must be set before the notify below, since the observer throws on UNSET.
        dataMode = LoadState.REBIND;
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        if (scrollContainer != null) {
            scrollContainer.scrollTo(0, 0);
        }

        this.adapter = (PictureWallAdapter) adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        this.adapter.notifyDataSetChanged();

        if (needRelayout) {
            postDelayed(new RelayoutRunnable(this), 20);
        }

    }

    public final void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    /**
     * Creates fresh zeroed column state and computes the column width. Example with the defaults
     * and width 1080: (1080 - 8 - 8 - 2 * 8) / 3 = 349.33, plus 0.5, truncates to 349.
     */
    private void initColumns(PictureWallConfig config, PictureWallScrollView scrollView) {
        this.config = config;
        columnBottoms = new ArrayList<Integer>();
        visibleRect = new Rect();
        columnItems = new ArrayList<List<Integer>>();
        for (int i = 0; i < config.columnCount; i++) {
            columnBottoms.add(0);
            List<Integer> columnItem = new ArrayList<Integer>();
            columnItems.add(columnItem);
        }
        columnWidth = (int) ((viewWidth - config.paddingRight - config.paddingLeft - (config.columnCount - 1) * config.columnSpacing) / config.columnCount + 0.5f);
        scrollContainer = scrollView;
    }

    /**
     * The window follows the container's scroll offset minus the content view's top. Example:
     * scrollY 1000, content top 0 and height 800 give top 1000 - 400 = 600 and bottom 1000 + 800 +
     * 400 = 2200. Without a container the window keeps its previous value.
     */
    final void updateVisibleRect() {
        if (scrollContainer != null) {
            visibleRect.left = getLeft();
            int y = scrollContainer.getContentView().getTop();
            visibleRect.top = scrollContainer.getScrollY() - y - viewHeight / 2;
            int r = getRight();
            // Before the first layout getRight returns 0, so the configured width is used instead.
            if (r == 0) {
                r = viewWidth;
            }
            visibleRect.right = r;
            visibleRect.bottom = scrollContainer.getScrollY() - y + viewHeight + viewHeight / 2;
        }
    }

    /**
     * Walks every item, attaching a view to each one whose stored rectangle meets the window and
     * is not yet attached, and detaching each attached one that no longer meets it. Items need
     * stored bounds first, since the check reads them.
     */
    final void loadVisibleItems() {
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            PictureWallBean item = (PictureWallBean) adapter.getItem(i);
            Rect rect = new Rect(item.mLeft, item.mTop, item.mLeft + item.mWidth, item.mTop + item.mHeight);
            // intersect overwrites the rect it is called on, which is why a fresh Rect is built
            // for each item.
            if (rect.intersect(visibleRect)) {
                if (!visibleViews.containsKey(i)) {
                    // poll removes and returns the head of the recycle queue, or null when it is
                    // empty, letting getView create a new view.
                    View convertView = adapter.getView(i, recycledViews.poll(), this);
                    addViewInLayout(convertView, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), true);
                    // For an already measured item this measures the view to its stored size; an
                    // unmeasured one is also placed in a column here.
                    layoutItem(convertView, item, i);
                    convertView.layout(item.mLeft, item.mTop, item.mLeft + item.mWidth, item.mTop + item.mHeight);
                    visibleViews.put(i, convertView);
                }
            } else if (visibleViews.containsKey(i)) {
                // Detached views join the recycle queue for later reuse.
                View remove = visibleViews.remove(i);
                removeViewInLayout(remove);
                recycledViews.add(remove);
            }
        }
        invalidate();
    }

    // Drops all child views and resets the column layout state
    void resetLayout() {
        // lastItemCount is zeroed, so the observer's following layoutItemsFrom places every item
        // from the top.
        removeAllViewsInLayout();
        currentPosition = -1;
        firstLoadedIndex = 0;
        measuredCount = 0;
        lastItemCount = 0;
        visibleViews.clear();
        initColumns(config, scrollContainer);
    }

    /**
     * Places items from lastItemCount up to the adapter count. Each bean's geometry is cleared, a
     * view from getItemView is measured, and the item goes into the shortest column. This view's
     * height then becomes the tallest column bottom, so getLayoutParams must already return
     * params.
     */
    final void layoutItemsFrom(int lastItemCount) {
        int j = adapter.getCount();
        int i;
        for (i = lastItemCount; i < j; i++) {
            PictureWallBean item = (PictureWallBean) adapter.getItem(i);
            item.mWidth = columnWidth;
            // mHeight 0 makes layoutItem measure and place the item afresh instead of keeping old
            // geometry.
            item.mHeight = 0;
            item.mIndex = 0;
            item.mLeft = 0;
            item.mTop = 0;
            // peek leaves the view at the head of the queue, so the same measuring view can serve
            // item after item.
            View view = adapter.getItemView(i, recycledViews.peek());
            if (!recycledViews.contains(view)) {
                recycledViews.add(view);
            }
            layoutItem(view, item, i);
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = columnBottoms.get(columnBottoms.indexOf(Collections.max(columnBottoms)));
        setLayoutParams(params);
    }

    /**
     * For an unmeasured item, measures the view at exactly columnWidth with unbounded height, then
     * puts it in the first column with the smallest bottom and advances that column. An item that
     * measures 0 tall stays unplaced, with mHeight 0, so a later call tries again. An item already
     * measured only has its view measured to the stored size.
     */
    private void layoutItem(View convertView, PictureWallBean item, int i) {
        if (item.mHeight == 0) {
            convertView.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (convertView.getMeasuredHeight() > 0) {
                item.mHeight = convertView.getMeasuredHeight();
                int column = 0, min = Collections.min(columnBottoms);
                column = columnBottoms.indexOf(min);

                int x;
                if (column == 0) {
                    x = (int) (config.paddingLeft + 0.5f);
                } else {
                    // Example with the defaults and column width 349: column 2 starts at 8 + 698 +
                    // 16 + 0.5, truncated to 722.
                    x = (int) (config.paddingLeft + columnWidth * column + column * config.columnSpacing + 0.5f);
                }

                columnItems.get(column).add(i);
                int y = columnBottoms.get(column);
                item.mLeft = x;
                item.mTop = y;
                item.mWidth = columnWidth;
                // Example: bottom 0, height 300 and spacing 8 give a new bottom of 308.
                columnBottoms.set(column, (int) (y + item.mHeight + config.rowSpacing + 0.5f));
            }
        } else {
            measureChild(convertView, MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(item.mHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Repositions attached views whose items still meet the window, without attaching or detaching
     * anything; unmeasured items among them are measured and placed here.
     */
    public final void relayoutItems() {
        if (adapter != null) {
            updateVisibleRect();
            int itemCount = adapter.getCount();
            for (int i = 0; i < itemCount; i++) {
                PictureWallBean item = (PictureWallBean) adapter.getItem(i);
                Rect rect = new Rect(item.mLeft, item.mTop, item.mLeft + item.mWidth, item.mTop + item.mHeight);
                if (rect.intersect(visibleRect) && visibleViews.containsKey(i)) {
                    View view = visibleViews.get(i);
                    layoutItem(view, item, i);
                    view.layout(item.mLeft, item.mTop, item.mLeft + item.mWidth, item.mTop + item.mHeight);
                }
            }
            invalidate();
        }
    }

    /**
     * Recomputes the window and attaches or detaches children. Skipped when the position matches
     * the last one or no adapter is bound.
     */
    public final void updatePosition(int position) {
        if (position == currentPosition || adapter == null) {
            return;
        }
        currentPosition = position;
        updateVisibleRect();
        loadVisibleItems();
    }

    @Override
    public final Adapter getAdapter() {
        return adapter;
    }

    @Override
    public final View getSelectedView() {
        return null;
    }

    @Override
    public final void setAdapter(Adapter adapter) {
        // Binds without the delayed relayout; the adapter must also be a ListAdapter and a
        // PictureWallAdapter.
        bindAdapter((ListAdapter) adapter, false);
    }

    @Override
    public final void setSelection(int position) {

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutTop = top;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
