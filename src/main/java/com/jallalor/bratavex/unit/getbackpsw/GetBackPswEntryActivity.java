/*
 * Entry screen of password recovery: the user types a phone number or an email, and the Next
 * button classifies it and posts one reset request. A phone sets requestType to 1 and is sent as
 * phone. An email sets requestType to 2 and is sent as both user_name and email.
 * EntryResponseListener reads requestType, writes encodedSecret and resetUrl back here, and
 * EntryHandler acts on the codes it sends. When the phone screen, started with request code 2,
 * returns RESULT_OK, this activity finishes too.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.bean.GetPswRespBean;

import java.util.Hashtable;

public class GetBackPswEntryActivity extends EFragmentActivity implements
		View.OnClickListener {

	/**
	 * Static reference to the most recently created instance; it is set in onCreate and nothing in
	 * this class clears it.
	 */
	public static Activity entryActivity ;
	private ViewGroup container ;
	EditText accountInput ;
	private Button submitButton ;
	private ImageButton backButton ;
	
	LoadingDialog progressDialog ;
	
	String encodedSecret = "" ;
	String resetUrl = "" ;
	/**
	 * 0 means nothing was sent, 1 a phone request and 2 an email request; EntryResponseListener
	 * reads it when the reply arrives, so it must be set before requestPasswordReset is called.
	 */
	int requestType = 0 ;
	
	/**
	 * Created with the field, so it is bound to the looper of the thread that constructs the
	 * activity.
	 */
	Handler messageHandler = new EntryHandler(this) ;
	
	/**
	 * Subtracts 17 from every char, then Base64-decodes the result and builds a String with the
	 * default charset; for example a 'b' (98) becomes 'Q' (81) before decoding. Text that is not
	 * valid Base64 after the shift makes Base64.decode throw IllegalArgumentException, and a null
	 * secret throws NullPointerException.
	 */
	public static String decodeSecret(String secret) {
		char[] ch = secret.toCharArray() ;
		for(int i=0; i<ch.length; i++) {
			ch[i] -= 17 ;
		}
		secret = new String(ch) ;
		secret = new String(Base64.decode(secret, Base64.DEFAULT));
		return secret;
	}
	
	private void requestPasswordReset(Context mContext, String user_name, String email, String phone) {
		//显示进度条
		messageHandler.sendEmptyMessage(0) ;
		Hashtable<String, String> map2 = new Hashtable<String, String>();
		map2.put("user_name", user_name);
		map2.put("email", email);
		map2.put("phone", phone);
		map2.put("app_key", "YOUR_APP_KEY");
		ApiRequest.requestPost(mContext, "http://client.example/api/resetpwd_request?", map2,
				GetPswRespBean.class, new EntryResponseListener(this, mContext));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data) ;
		if(requestCode==2 && resultCode==RESULT_OK) {
			this.finish() ;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903159);
		
		entryActivity = this ;
		
		container = (ViewGroup) findViewById(R.id.ll_big_container);
		accountInput = (EditText) findViewById(R.id.et_input_account);
		
		//自动展示键盘
		accountInput.setFocusable(true);
		accountInput.setFocusableInTouchMode(true);
		accountInput.requestFocus();

		// The keyboard is requested 300 ms after focus is asked for, through the same handler that
		// drives the dialog.
		messageHandler.postDelayed(new ShowKeyboardTask(this, accountInput), 300);
		
		submitButton = (Button) findViewById(R.id.btn_next_step);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The field is prefilled only when the extra read under "uesrName" is a valid phone or
		// email; any other value leaves it empty.
		String userName = getIntent().getStringExtra("uesrName") ;
		if(!TextUtils.isEmpty(userName)) {
			if(AppUtils.isValidPhone(userName) || AppUtils.isValidEmail(userName)) //手机或邮箱
			{
				accountInput.setText(userName) ;
				accountInput.setSelection(userName.length()) ;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(accountInput.getWindowToken(), 0); 
			this.finish();
			break;
		case R.id.btn_next_step:
			String account = accountInput.getText().toString().trim();
			// Empty input resets requestType to 0 and shows an inline error instead of sending
			// anything.
			if(account.equals("")) {
				requestType = 0 ;
				accountInput.setError(Html.fromHtml(
						"<font color=\"#000000\">"
						+ getResources().getString(
								2131296617)
								+ "</font>"));
				accountInput.requestFocus();
			} else if (AppUtils.isValidPhone(account)) {
				requestType = 1 ;
				requestPasswordReset(getApplicationContext(), "", "", account) ;
			} else if (AppUtils.isValidEmail(account)) {
				requestType = 2 ;
				requestPasswordReset(getApplicationContext(), account, account, "") ;
			} else {
				// Input that is neither a phone nor an email only toasts, and requestType keeps
				// its previous value.
				AppUtils.showToast(this, 2131296545);
			}
			break;
		}
	}
}
