/*
 * Full-width dialog with one image and two buttons, used to report payment outcomes. The layout is
 * inflated once in the constructor and its views are kept. Callers set the image and each button's
 * label, text color and listener before show, and can reuse the same instance for another outcome
 * by setting them again.
 */
package com.jallalor.payment;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.ui.R;

public final class PaymentDialog extends Dialog {
    private Activity ownerActivity;
    private RelativeLayout contentLayout;
    private ImageView contentImage;
    private Button leftButton;
    private Button rightButton;
    public PaymentDialog(Activity context) {
        super(context, R.style.mobo_no_background_dialog);
        ownerActivity = context;
        contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.mobo_dialog_payment, null);
        leftButton = (Button) contentLayout.findViewById(R.id.btn_left);
        rightButton = (Button) contentLayout.findViewById(R.id.btn_right);
        contentImage = (ImageView) contentLayout.findViewById(R.id.iv_content);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width is the full screen width in pixels; height wraps the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(layoutParams);
        // Order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable, and the
        // following setCancelable(false) turns that off again, so neither the back key nor an
        // outside touch cancels it.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        setContentView(contentLayout);
    }

    public final void setContentImage(int resId) {
        contentImage.setImageResource(resId);
    }

    /**
     * color is a color resource id resolved through the owner activity, not a color value.
     */
    public final void setLeftButton(String title, View.OnClickListener listener, int color) {
        leftButton.setText(title);
        leftButton.setTextColor(ownerActivity.getResources().getColor(color));
        leftButton.setOnClickListener(listener);
    }

    public final void setRightButton(String title, View.OnClickListener listener, int color) {
        rightButton.setText(title);
        rightButton.setTextColor(ownerActivity.getResources().getColor(color));
        rightButton.setOnClickListener(listener);
    }
}
