/*
 * Full-width dialog with a title, one text field and confirm/cancel buttons. setData fills it and
 * sets the TextInputListener, show focuses the field and opens the keyboard after a delay, and
 * dismiss hides the keyboard before closing. Confirm closes the dialog and then passes the field's
 * text to the listener; cancel only closes it.
 */
package com.jallalor.bratavex.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;

public final class InputDialog extends Dialog implements View.OnClickListener {
	/**
	 * 内容布局
	 */
	private LinearLayout contentLayout;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 输入框
	 */
	private EditText inputField;
	/**
	 * 确定按钮
	 */
	private Button confirmButton;
	/**
	 * 取消按钮
	 */
	private Button cancelButton;
	/**
	 * 记录单击确认后的回调
	 */
	private TextInputListener callback;
	/**
	 * 上下文
	 */
	Context context;
	
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that created
	 * the dialog.
	 */
	private Handler handler = new Handler();
	/**
	 * 构造器
	 * @param context
	 */
	public InputDialog(Context context) {
		super(context, 2131361810);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
        contentLayout = (LinearLayout) inflater.inflate(2130903171, null);

		titleView = (TextView) contentLayout.findViewById(R.id.title_view);
		
		inputField = (EditText) contentLayout.findViewById(R.id.input_field);
		confirmButton = (Button) contentLayout.findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) contentLayout.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		
		Resources resources = this.context.getResources();  
		DisplayMetrics dm = resources.getDisplayMetrics();  
        // Sets the content width to the screen width in pixels, with the height wrapping the
        // content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dm.widthPixels, 
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(layoutParams);
		setContentView(contentLayout);
	}
	
	/**
	 * 设置窗口数据
	 * @param title
	 * @param content
	 * @param hint
	 * @param callback
	 */
	public final void setData(String title, String content, String hint, TextInputListener callback) {
		this.callback = callback;
		titleView.setText(title);
		inputField.setText(content);
		inputField.setHint(hint);
	}
	
	@Override
    public void dismiss() {
		try{
			// getCurrentFocus can be null; any exception from hiding the keyboard is ignored so
			// that super.dismiss still runs.
			AppUtils.hideSoftInput(context, getCurrentFocus().getWindowToken());
		}catch(Exception e){}
		super.dismiss();
	};

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			// The dialog closes first; the field's text stays readable afterwards and is read for
			// the callback.
			dismiss();
			if (callback != null) {
				callback.onSubmit(inputField.getText().toString());
			}
			break;
		case R.id.cancel_button:
			dismiss();
			if (callback != null) {
			}
			break;
		}
	}
	
	/**
	 * 弹出对话框
	 */
	@Override
    public void show() {
		super.show();
		inputField.setFocusable(true);       
		inputField.setFocusableInTouchMode(true);       
		inputField.requestFocus(); 
		// The keyboard is requested 300 ms after show, once the field has asked for focus.
		handler.postDelayed(new ShowKeyboardTask(this, this.inputField), 300);
	}
}
