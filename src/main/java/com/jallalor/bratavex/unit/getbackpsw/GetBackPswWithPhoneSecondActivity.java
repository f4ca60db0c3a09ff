/*
 * Last step of phone recovery: shows the phone, takes a new password and posts it, with the phone
 * and the verified code, to the reset endpoint. The phone and the code come from the "phone" and
 * "yanZhengMa" extras set by PhoneHandler. The password passes through doTheEncrypt with mode 1
 * before it is sent. messageHandler receives code 0 before the request, and the reply goes to a
 * PasswordResetCallback.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.etouch.ecalendar.common.libs.EcalendarLib;

import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;

import java.util.Hashtable;

public class GetBackPswWithPhoneSecondActivity extends EFragmentActivity
		implements View.OnClickListener {

	private TextView phoneText;
	private EditText passwordInput;
	private LinearLayout checkBoxContainer;
	private CheckBox checkBox;
	private Button submitButton;
	private ImageButton backButton;

	LoadingDialog progressDialog;

	Context appContext;

	private String phone = "";
	private String verifyCode = "";

	Handler messageHandler = new ResetPasswordHandler(this);

	@Override
	public void onClick(View v) {
		// Views are matched by reference rather than by id, so they must be the ones found in
		// onCreate.
		if (v == backButton) {
			finish();
		} else if (v == submitButton) {
			String password = passwordInput.getText().toString().trim();
			// An empty password only marks the field; an invalid one also moves focus to it.
			if (TextUtils.isEmpty(password)) {
				passwordInput.setError(AppUtils.getColoredHtml(this,
						2131296617));
			} else if (!AppUtils.isValidPassword(password)) {
				passwordInput.setError(Html.fromHtml("<font color=\"#000000\">"
						+ getResources().getString(
								2131296784)
						+ "</font>"));
				passwordInput.requestFocus();
			} else {
				String mPhone = phone;
				String mCode = verifyCode;
				// The field is read and trimmed again, giving the same text that passed
				// isValidPassword.
				String mPassword = EcalendarLib.getInstance().doTheEncrypt(this,
						passwordInput.getText().toString().trim(), 1);
				setPassword(mPhone, mCode, mPassword);
			}
		} else if (v == checkBoxContainer) {
			// Tapping the whole row toggles the box, and the field then switches between plain and
			// masked text to match; the cursor is put back at the end after the switch.
			if (checkBox.isChecked()) {
				checkBox.setChecked(false);
			} else {
				checkBox.setChecked(true);
			}
			passwordInput.setTransformationMethod(checkBox.isChecked()
					? HideReturnsTransformationMethod.getInstance()
					: PasswordTransformationMethod.getInstance());
			passwordInput.setSelection(passwordInput.getText().length());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903161);

		appContext = getApplicationContext();

		// Both extras are read from the bundle, so starting this activity without extras throws
		// NullPointerException here.
		phone = getIntent().getExtras().getString("phone");
		verifyCode = getIntent().getExtras().getString("yanZhengMa");

		phoneText = (TextView) findViewById(R.id.tv_phone);
		phoneText.setText(phone);

		passwordInput = (EditText) findViewById(R.id.et_password);

		passwordInput.setFocusable(true);
		passwordInput.setFocusableInTouchMode(true);
		passwordInput.requestFocus();
		// The keyboard is shown 300 ms later through messageHandler.
		messageHandler.postDelayed(new ShowKeyboardTask2(this, passwordInput), 300);

		checkBoxContainer = (LinearLayout) findViewById(R.id.ll_check_container);
		checkBox = (CheckBox) findViewById(R.id.cb_show_password);
		submitButton = (Button) findViewById(R.id.btn_done);
		backButton = (ImageButton) findViewById(R.id.ib_back);

		checkBoxContainer.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

	}

	/**
	 * Code 0 goes out before the POST so the handler can show progress while the reset runs.
	 */
	private void setPassword(String mPhone, String mCode, String mPassword) {
		messageHandler.sendEmptyMessage(0);

		Hashtable<String, String> map2 = new Hashtable<String, String>();
		map2.put("phone", mPhone);
		map2.put("key", mCode);
		map2.put("pwd", mPassword);
		ApiRequest.requestPost(this, "https://client.example/api/resetpwd", map2,
				RespStatusResultBean.class, new PasswordResetCallback(this));
	}
}
