/*
 * Custom update prompt built from R.layout.update_layout. The constructor inflates the layout,
 * keeps the title, message and four button views, and sizes the root to the full screen width. The
 * buttons are public so UpdateHandler can attach one listener to all of them, and
 * UpdateClickListener tells them apart by identity. The title and message setters write into the
 * inflated views, not the platform dialog title.
 */
package com.jallalor.bratavex.update;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bratavex.R;

public final class UpdateDialog extends Dialog {
	private Context context;
	private LinearLayout rootLayout;
	private TextView titleView;
	private TextView messageView;
	/**
	 * Public so UpdateClickListener can compare the clicked view against each button by reference.
	 */
	public Button closeButton;
	public Button extraButton;
	public Button updateButton;
	public Button ignoreButton;

	/**
	 * @param context
	 * @param isMyWish
	 *            为true时显示extraButton
	 */
	public UpdateDialog(Context context, boolean isMyWish) {
		super(context, R.style.Auto_AlertDialog);
		this.context = context;
		this.rootLayout = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.update_layout, null);
		this.titleView = (TextView) this.rootLayout
				.findViewById(R.id.update_title);
		this.messageView = (TextView) this.rootLayout
				.findViewById(R.id.update_message);
		this.closeButton = (Button) this.rootLayout
				.findViewById(R.id.btn_close);
		this.extraButton = (Button) this.rootLayout
				.findViewById(R.id.btn_extral);
		this.updateButton = (Button) this.rootLayout
				.findViewById(R.id.btn_update);
		this.ignoreButton = (Button) this.rootLayout
				.findViewById(R.id.btn_ignore);
		// The extra button is shown only when the constructor flag is true. The null check lets a
		// layout without that view still work.
		if (this.extraButton != null) {
			int visibility;
			if (isMyWish) {
				visibility = View.VISIBLE;
			} else {
				visibility = View.GONE;
			}
			this.extraButton.setVisibility(visibility);
		}

		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		// Width comes from the screen's pixel width in DisplayMetrics; height wraps the content.
		this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setContentView(this.rootLayout);
	}

	/**
	 * A null argument leaves the current text untouched.
	 */
	public final void setTitleText(String text) {
		if (text != null) {
			this.titleView.setText(text);
		}
	}

	/**
	 * A null argument leaves the current message untouched.
	 */
	public final void setMessageText(String text) {
		if (text != null) {
			this.messageView.setText(text);
		}
	}

	private View.OnClickListener confirmListener = null;

	private View.OnClickListener cancelListener = null;

	private boolean dismissOnTouch = false;

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// 用户点中非弹出窗口区域时, 弹出窗口取消
		if (this.dismissOnTouch) {
			this.dismiss();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Routes resource-id titles to the custom title view instead of the window title.
	 */
	@Override
	public final void setTitle(int id) {

		this.titleView.setText(this.context.getResources().getString(id));

	}
}
