package com.jallalor.moboeb.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;

/**
 * Title, message and up to two buttons: the negative one on the left, the positive one on the
 * right. With neither set, a single OK button in the middle closes the dialog. Every button
 * dismisses the dialog before its listener runs.
 */
public class ConfirmDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private Button leftButton;
    private Button centerButton;
    private Button rightButton;

    public ConfirmDialog(Context context) {
        super(context, R.style.mobo_no_background_dialog);
        setContentView(R.layout.mobo_dialog_custom);
        titleView = (TextView) findViewById(R.id.cust_title);
        messageView = (TextView) findViewById(R.id.cust_desc);
        leftButton = (Button) findViewById(R.id.cust_left);
        centerButton = (Button) findViewById(R.id.cust_center);
        rightButton = (Button) findViewById(R.id.cust_right);
        titleView.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        centerButton.setOnClickListener(new DialogButtonListener(this, null));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public final void setMessage(String message) {
        messageView.setText(message);
    }

    public final void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(leftButton, text, listener);
    }

    public final void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(rightButton, text, listener);
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new DialogButtonListener(this, listener));
        button.setVisibility(View.VISIBLE);
        centerButton.setVisibility(View.GONE);
    }
}
