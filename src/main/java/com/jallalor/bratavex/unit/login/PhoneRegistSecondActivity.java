/*
 * Second phone sign-up step: shows the phone number from the intent extras and collects a password
 * plus agreement to the terms before registering through AccountManager. Submit checks, in order,
 * for an empty field, a password that fails AppUtils.isValidPassword, and an unchecked box, and
 * only then calls register with the phone and trimmed password. Outcomes reach
 * SecondRegistListener, which onCreate sets as the manager's listener. The static currentActivity
 * exposes the live screen until it is destroyed.
 */
package com.jallalor.bratavex.unit.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.account.AccountManager;

public class PhoneRegistSecondActivity extends EFragmentActivity implements
		OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	private String verifyCode;

	private LinearLayout contentLayout;
	private TextView phoneView;
	private LinearLayout agreeLayout;
	private CheckBox agreeCheckBox;
	private Button submitButton;
	/**
	 * Holds the password the user types, despite its name.
	 */
	EditText codeInput;
	Context appContext;
	Activity activity;
	LoadingDialog loadingDialog;

	private AccountManager registerApi;

	public static Activity currentActivity;
	private String phone = "";

	/**
	 * Built when the instance is constructed, so it exists before onCreate hands it to
	 * setListener.
	 */
	private LoadListener callback = new SecondRegistListener(this);

	Handler handler = new SecondRegistHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_regist2);

		appContext = this.getApplicationContext();
		activity = this;
		// getExtras returns null when the starting intent has no extras, so this screen needs to
		// be started with the phone extra present.
		phone = this.getIntent().getExtras().getString("phone");
		verifyCode = getIntent().getExtras().getString("yanzhengma");
		currentActivity = this;
		loadingDialog = new LoadingDialog(activity);

		phoneView = (TextView) findViewById(R.id.phone);
		phoneView.setText(phone);
		codeInput = (EditText) findViewById(R.id.password_input);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		agreeLayout = (LinearLayout) findViewById(R.id.agree_layout);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_check_box);
		submitButton = (Button) findViewById(R.id.forget_submit_button);
		backButton = (ImageButton) findViewById(R.id.backBtnId); // 后退按钮
		titleView = (TextView) findViewById(R.id.titleName); // 标题

		agreeLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The listener is set right after the manager is made, before any submit tap can call
		// register.
		registerApi = new AccountManager();
		registerApi.setListener(callback);
	}

	@Override
	protected void onDestroy() {
		// Cleared only while it still points at this instance, so a newer instance keeps its
		// entry.
		if (currentActivity == this) {
			currentActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == submitButton) {
			String code = codeInput.getText().toString().trim();// 用户输入的密码
			if (TextUtils.isEmpty(code)) {
				codeInput.setError(AppUtils
						.getColoredHtml(this, R.string.login_tip_content));
			} else if (!AppUtils.isValidPassword(code)) {
				// The format hint is wrapped in a black font tag, so the error popup renders it in
				// black text.
				CharSequence cs = Html
						.fromHtml("<font color=\"#000000\">"
								+ this.getResources().getString(
										R.string.password_valid_format)
								+ "</font>");
				codeInput.setError(cs);
				codeInput.requestFocus();
			} else if (!agreeCheckBox.isChecked()) {
				// An unchecked agreement only moves focus to the box; no error text is shown.
				agreeCheckBox.requestFocus();
			} else {
				registerApi.register(appContext, phone, codeInput.getText()
						.toString().trim());
			}
		} else if (v == agreeLayout) {
			// Tapping anywhere on the row flips the box, giving it a larger touch area than the
			// checkbox alone.
			if (agreeCheckBox.isChecked()) {
				agreeCheckBox.setChecked(false);
			} else {
				agreeCheckBox.setChecked(true);
			}
		}
	}
}
