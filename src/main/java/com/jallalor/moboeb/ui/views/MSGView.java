package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;

/**
 * Full-area state view with three panels: loading (animated), error (tap to retry) and empty (a
 * message and an optional button). At most one panel shows at a time.
 */
public class MSGView extends FrameLayout {

    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private LinearLayout emptyLayout;
    private TextView emptyHint;
    private Button emptyButton;
    AnimationDrawable animation;

    public MSGView(Context context) {
        super(context);
        initViews();
    }

    public MSGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.mobo_view_msg_layout, this, true);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_error);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        emptyHint = (TextView) rootView.findViewById(R.id.empty_hint);
        emptyButton = (Button) rootView.findViewById(R.id.empty_do);
        animation = (AnimationDrawable) ((ImageView) rootView.findViewById(R.id.loading_anim)).getDrawable();
        init();
    }

    /**
     * Hides every panel and the empty panel's button.
     */
    public final void init() {
        showPanel(null);
        emptyButton.setVisibility(View.GONE);
    }

    private void showPanel(View panel) {
        loadingLayout.setVisibility(panel == loadingLayout ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(panel == errorLayout ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(panel == emptyLayout ? View.VISIBLE : View.GONE);
        if (panel != loadingLayout) {
            animation.stop();
        }
        if (panel != null) {
            setVisibility(View.VISIBLE);
        }
    }

    public final void showLoading() {
        showPanel(loadingLayout);
        // Started from the queue: an AnimationDrawable started before the view is attached may not
        // play.
        post(new MsgAnimationStarter(this));
    }

    public final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        animation.stop();
    }

    public final void showError() {
        showPanel(errorLayout);
    }

    public final void showEmpty() {
        showMessage(R.string.mobo_tips_nodata);
    }

    public final void showMessage(int resId) {
        emptyHint.setText(resId);
        showPanel(emptyLayout);
    }

    public final void showNotLoggedIn() {
        showMessage(R.string.mobo_not_login);
    }

    public final void showUnavailable() {
        showMessage(R.string.mobo_no_content);
    }

    public final void hide() {
        showPanel(null);
        setVisibility(View.GONE);
    }

    /**
     * The empty panel's button gets this text and shows.
     */
    public final void setButtonText(int resId) {
        emptyButton.setText(resId);
        emptyButton.setVisibility(View.VISIBLE);
    }

    /**
     * The button shows once it has a text (setButtonText).
     */
    public final void setOnButtonClickListener(View.OnClickListener listener) {
        emptyButton.setOnClickListener(listener);
    }

    /**
     * The empty panel offers adding an address.
     */
    public final void setOnAddListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
        setButtonText(R.string.mobo_add_address);
    }

    /**
     * A tap on the error panel runs listener.
     */
    public final void setOnErrorClickListener(View.OnClickListener listener) {
        errorLayout.setOnClickListener(listener);
    }
}
