/*
 * Builds a full-width choice dialog whose rows are added one at a time. The constructor inflates
 * the frame and finds the row container. Each addItem call inflates a row with an icon and text,
 * wires its click to a ConfirmClickListener given this dialog and the caller's callback, and
 * appends the row. Divider visibility is handed from row to row so that only inner rows show one,
 * and touches that no row consumes dismiss the dialog.
 */
package com.jallalor.moboeb.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

public final class ChoiceDialog extends Dialog {

    private LinearLayout rootLayout = null;
    private Context context = null;
    LinearLayout itemContainer = null;
    DisplayMetrics metrics;
    private boolean dismissOnTouch = true;

    public ChoiceDialog(Context context) {
        super(context, R.style.mobo_no_background_dialog);
        this.context = context;
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mobo_dialog_alert_choose, null);
        itemContainer = (LinearLayout) rootLayout.findViewById(R.id.lv_choose);
        metrics = this.context.getResources().getDisplayMetrics();
        // Inflating with a null parent drops the root's XML layout parameters, so the width is set
        // here to the full screen width.
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(rootLayout);
    }

    ImageView lastDivider = null;

    public final void addItem(int icoResId, String text, final ConfirmCallback callback) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.mobo_view_alert_choose_item, null);
        TextView tvTip = (TextView) itemView.findViewById(R.id.tv_tip);
        ImageView ivIco = (ImageView) itemView.findViewById(R.id.iv_ico);
        ImageView ivDivider = (ImageView) itemView.findViewById(R.id.iv_divider);
        tvTip.setText(text);
        ivIco.setImageResource(icoResId);
        // Each new row hides its own divider and reveals the previous row's. With three rows, the
        // first two dividers show and the last stays hidden.
        if (lastDivider != null)
            lastDivider.setVisibility(View.VISIBLE);
        ivDivider.setVisibility(View.GONE);
        lastDivider = ivDivider;
        itemView.setOnClickListener(new ConfirmClickListener(this, callback));
        // Rows are the screen width less AppUtils.dpToPx(context, 32.0F) wide.
        itemContainer.addView(itemView, new LinearLayout.LayoutParams(metrics.widthPixels - AppUtils.dpToPx(context, 32.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

}
