/*
 * Loading overlay dialog built from a layout with loading, error and empty panels, all hidden at
 * first. showLoading reveals the loading panel, hides the others, shows the dialog and posts a
 * runnable that starts the frame animation. The byte constructor argument only selects a
 * non-cancelable dialog; its value is never read.
 */
package com.jallalor.moboeb.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallalor.moboeb.ui.R;

public final class LoadingDialog extends Dialog {

    private LinearLayout loadingLayout = null;
    private LinearLayout errorLayout = null;
    private LinearLayout emptyLayout = null;
    private ImageView loadingImage = null;
    AnimationDrawable loadingAnimation;
    private View rootView = null;

    Runnable startAnimation = new LoadingAnimationStarter(this);

    public LoadingDialog(Context context) {
        super(context, R.style.mobo_loading_dialog);
        this.setCancelable(true);
        initViews();
    }

    public LoadingDialog(Context context, byte marker) {
        super(context, R.style.mobo_loading_dialog);
        this.setCancelable(false);
        initViews();
    }

    private final void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.mobo_view_msg_layout, null);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_error);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_anim);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        // The drawable is stopped here so that it starts only through showLoading.
        loadingAnimation.stop();
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        this.setContentView(rootView);
    }

    public final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        // The start is posted to the layout rather than done inline, so the AnimationDrawable
        // starts once the message queue runs it, after show. An AnimationDrawable started before
        // its view is attached to a window may not animate.
        loadingLayout.post(this.startAnimation);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        this.show();
    }
}
