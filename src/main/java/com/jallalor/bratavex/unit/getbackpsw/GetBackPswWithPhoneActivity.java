/*
 * Second step of phone recovery: it holds the phone passed from the entry screen and lets the user
 * request an SMS code and submit it. requestSMSCode posts the same reset request the entry screen
 * uses, with only the phone filled; PhoneCodeResponseListener handles the reply. validateSMSCode
 * sends a GET with usr and key; VerifyCodeResponseListener handles that reply. Both listeners and
 * SmsReceiver report through PhoneHandler, which starts the password screen with request code 1.
 * When that returns RESULT_OK, this activity sets RESULT_OK and finishes, which in turn closes the
 * entry screen.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.bean.GetPswRespBean;

import java.util.Hashtable;

public class GetBackPswWithPhoneActivity extends EFragmentActivity implements
		View.OnClickListener {

	/**
	 * Static reference to the current instance; onDestroy clears it only when it still points at
	 * this one, so a newer instance is kept.
	 */
	public static Activity activity ;
	
	EditText codeInput ;
	Button sendCodeButton ;
	Button nextButton ;
	private ImageButton backButton ;
	
	/**
	 * onCreate starts a 30 s timer; PhoneHandler replaces it with a 60 s one after each code is
	 * sent.
	 */
	ResendCodeTimer countDownTimer ;
	
	LoadingDialog progressDialog ;
	
	Context appContext ;
	
	String tempValue1 = "" ;
	String tempValue2 = "" ;
	String phone = "" ;
	
	private final String smsSenderAddress = "10690000000";
	
	Handler messageHandler = new PhoneHandler(this) ;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; it feeds code 1011 into
	 * messageHandler.
	 */
	private BroadcastReceiver smsReceiver = new SmsReceiver(this) ;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data) ;
		if(requestCode==1 && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK) ;
			this.finish() ;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ib_back:
			this.finish() ;
			break ;
		case R.id.verify_code_btn_id: //发送验证码
			// With an invalid phone the send button does nothing.
			if(AppUtils.isValidPhone(phone)) {
				// The button is disabled before the request goes out; PhoneCodeResponseListener
				// re-enables it and restores its idle text on failure.
				sendCodeButton.setClickable(false) ;
				sendCodeButton.setText(getString(2131296657));
				requestSMSCode(phone) ;
			}
			break ;
		case R.id.btn_verify_code_next: //提交手机和验证码
			String code = codeInput.getText().toString().trim() ;
			if(TextUtils.isEmpty(code)) {
				codeInput.setError(AppUtils.getColoredHtml(this, 2131296617));
				codeInput.requestFocus() ;
			} else {
				validateSMSCode(phone, code) ;
			}
			break ;
		}
	}
	
	private void requestSMSCode(String phone) {
		messageHandler.sendEmptyMessage(0) ;

		Hashtable<String, String> map2 = new Hashtable<String, String>();
		// Same fields as the phone case of GetBackPswEntryActivity.requestPasswordReset, so the
		// code request repeats that one.
		map2.put("user_name", "");
		map2.put("email", "");
		map2.put("phone", phone);
		map2.put("app_key", "YOUR_APP_KEY");
		ApiRequest.requestPost(this, "http://client.example/api/resetpwd_request?", map2,
				GetPswRespBean.class, new PhoneCodeResponseListener(this));
	}
	
	private void validateSMSCode(String mAccount, String mVerifyCode) {
		messageHandler.sendEmptyMessage(0) ;

		Hashtable<String, String> map2 = new Hashtable<String, String>();
		// Unlike the code request, this check is a GET carrying the phone as usr and the typed
		// code as key.
		map2.put("usr", mAccount);
		map2.put("key", mVerifyCode);
		map2.put("app_key", "YOUR_APP_KEY");
		map2.put("uid", "");
		ApiRequest.requestGet(this, "https://client.example/api/verify_code?", map2,
				RespStatusResultBean.class, new VerifyCodeResponseListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903160);
		
		appContext = getApplicationContext() ;
		IntentFilter intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION) ;
		// Priority 1000 places this receiver ahead of lower-priority receivers of the same ordered
		// broadcast.
		intentFilter.setPriority(1000);
		registerReceiver(smsReceiver, intentFilter) ;
		
		activity = this ;
		
		// getExtras() must not be null here, so the activity has to be started with the phone
		// extra, as EntryHandler does.
		phone = getIntent().getExtras().getString("phone") ;
		
		codeInput = (EditText) findViewById(R.id.contact_tv_id) ;
		sendCodeButton = (Button) findViewById(R.id.verify_code_btn_id);
		nextButton = (Button) findViewById(R.id.btn_verify_code_next) ;
		backButton = (ImageButton) findViewById(R.id.ib_back) ;

		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this) ;
		nextButton.setOnClickListener(this);
		
		countDownTimer = new ResendCodeTimer(this, 30*1000);
		countDownTimer.start();
	}
	
	@Override
	protected void onDestroy() {
		if(smsReceiver != null) {
			unregisterReceiver(smsReceiver) ;
		}
		if(activity == this) {
			activity = null ;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
