package com.jallalor.moboeb.ui.views.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jallalor.moboeb.ui.views.MListView;

/**
 * Pull-to-refresh around an MListView. The header stays outside the list, so list positions are
 * not shifted by it.
 */
public class PullToRefreshListView extends PullToRefreshBase<MListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MListView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML attributes (divider, selector...) go to the list itself.
        return new MListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullDown() {
        if (refreshableView.getCount() == 0) {
            return true;
        }
        View first = refreshableView.getChildAt(0);
        return refreshableView.getFirstVisiblePosition() == 0 && first != null
                && first.getTop() >= refreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        int count = refreshableView.getCount();
        if (count == 0) {
            return true;
        }
        View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
        return refreshableView.getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
    }
}
