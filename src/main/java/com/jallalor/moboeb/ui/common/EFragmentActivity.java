/*
 * Base activity that joins ActivityStack in onCreate and leaves it in onDestroy, reports pause and
 * resume to the analytics agent, and resumes the shared image loader on each resume. Its
 * setContentView(int) inflates the layout and wraps it in a MyGestureView unless a subclass turns
 * gestures off. It also shows or hides an optional status-bar padding view, so subclasses must set
 * statusBarPadding before calling it.
 */
package com.jallalor.moboeb.ui.common;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.jallalor.imagelib.loader.ImageLoader;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class EFragmentActivity extends FragmentActivity {
    /**
     * 侧滑布局
     */
    protected MyGestureView gestureView = null;

    /**
     * True from onCreate until onDestroy.
     */
    protected boolean active = true;

    protected boolean statusBarPadding = false;

    protected void onBeforeFinish() {
    }

    public final void setSwipeEnabled(boolean enabled) {
        // Has no effect before setContentView, or when isGestureEnabled returns false, because
        // gestureView is then null.
        if (gestureView != null) {
            gestureView.setGestureEnabled(enabled);
        }
    }

    /**
     * 回调关闭当前Activity
     */
    protected final void finishActivity() {
        // Subclasses override onBeforeFinish for work that must precede closing; calling finish()
        // directly skips that hook.
        onBeforeFinish();
        finish();
    }

    public boolean isGestureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.active = true;
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.active = false;
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        ImageLoader.getInstance().resume();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView(int resid) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(resid, null);
        if (isGestureEnabled()) {
            // The setContentView(gestureView) call below resolves to the View overload, which this
            // class does not override, so it does not recurse. updateEdgeThreshold is required
            // because edgeThreshold starts at 0, which blocks every drag.
            this.gestureView = new MyGestureView(this);
            this.gestureView
                    .setScrollListener(new KeyboardDismisser(this));
            this.gestureView.setContent(view);
            this.gestureView.updateEdgeThreshold();
            setContentView(this.gestureView);
        } else {
            super.setContentView(view);
        }
        // The lookup runs on the inflated layout, so it finds the view whether or not that layout
        // was wrapped.
        View topStatusBar = view.findViewById(R.id.padding_topbar);
        if (topStatusBar != null) {
            // The bar gets the status-bar height only on API 19 and up with statusBarPadding true;
            // in every other case it is taken out of layout with GONE.
            if (statusBarPadding && Build.VERSION.SDK_INT >= 19) {
                topStatusBar.setVisibility(View.VISIBLE);
                topStatusBar.getLayoutParams().height = AppUtils.getStatusBarHeight(this);
            } else {
                topStatusBar.setVisibility(View.GONE);
            }
        }
    }


}
