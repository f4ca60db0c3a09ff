/*
 * Collects a phone number and an SMS verification code for phone sign-up. The get-code tap
 * normalizes and validates the number, encrypts it and posts a code request; the next tap
 * validates both fields and sends a GET to check the code, with replies going to
 * PhoneRegistCodeCallback and PhoneRegistVerifyCallback. An SMS broadcast receiver lives from
 * onCreate to onDestroy, and the static currentActivity exposes the live screen. Links lead to
 * email registration and to login, and the number is prefilled from TelephonyManager when it has
 * one.
 */
package com.jallalor.bratavex.unit.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.etouch.ecalendar.common.libs.EcalendarLib;

import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;

import java.util.Hashtable;

public class PhoneRegistActivity extends EFragmentActivity implements
        OnClickListener {

    private ImageButton backButton; // 后退按钮
    private TextView titleView; // 标题
    SmsCountDownTimer registHelper;

    ImageView clearButton;
    EditText phoneInput; // 电话号码
    private ViewGroup emailRegistLayout; // 邮箱注册布局
    private TextView loginLink; // 登录连接
    EditText codeInput;
    Button getCodeButton; // 获取验证码
    Button nextButton; // 下一步注册

    String phoneNumber = ""; // 电话号码
    String prefixText = ""; // 光标之前的号码
    String suffixText = ""; // 光标之后的号码

    private final String smsPortNumber = "10690999911"; // 短信端口号
    LoadingDialog loadingDialog;
    boolean isCodeSent = false; // 是否发送sms
    private String bindType = "bind";
    /**
     * Static reference to the live screen; onDestroy clears it only while it still points at this
     * instance, so a newer instance keeps its entry.
     */
    public static Activity currentActivity;

    /**
     * A Handler built with no Looper binds to the thread creating the activity, so its messages
     * run there.
     */
    Handler handler = new PhoneRegistHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_regist);

        IntentFilter smsFilter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // SYSTEM_HIGH_PRIORITY puts this receiver ahead of normal-priority receivers of the
        // ordered SMS broadcast.
        smsFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // smsReceiver is a field initializer, so it is already set when onCreate runs even though
        // it is declared below.
        registerReceiver(smsReceiver, smsFilter);

        currentActivity = this;

        clearButton = (ImageView) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(PhoneRegistActivity.this));
        emailRegistLayout = (ViewGroup) findViewById(R.id.email_regist_layout);
        emailRegistLayout.setOnClickListener(this);
        loginLink = (TextView) findViewById(R.id.login_link);
        loginLink.setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.code_input);

        // Both fields get the phone keypad, since the code is entered as digits too.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);

        nextButton = (Button) findViewById(R.id.next_button); // 下一步按钮
        backButton = (ImageButton) findViewById(R.id.backBtnId); // 后退按钮
        getCodeButton = (Button) findViewById(R.id.get_code_button); // 获取验证码按钮
        titleView = (TextView) findViewById(R.id.titleName); // 标题

        backButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String tel = tm.getLine1Number();
        // getLine1Number can return null or an empty string; only a non-empty number is filled in,
        // with the cursor placed after its last character.
        if (!TextUtils.isEmpty(tel)) {
            phoneInput.setText(tel);
            phoneInput.setSelection(tel.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.clear_button:
            phoneInput.setText("");
            break;

        case R.id.email_regist_layout:
            // Finishing makes the email screen replace this one instead of stacking over it.
            startActivity(new Intent(PhoneRegistActivity.this, EmailRegistActivity.class));
            finish();
            break;

        case R.id.login_link:
            Intent intent = new Intent(this, LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing LoginActivity in the task and closes
            // the screens above it, instead of starting another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            break;

        case R.id.get_code_button: {
            // Normalizes the input: " +86 123 4567 8901" trims and loses its spaces, then every
            // "+86" is removed, leaving "12345678901".
            phoneNumber = phoneInput.getText().toString().trim().replaceAll(" ", "")
                    .replaceAll("\\+86", "");
            if (AppUtils.isValidPhone(phoneNumber)) {
                // The button is disabled and relabelled so repeated taps cannot send more requests
                // while this one is pending; nothing in this method enables it again.
                getCodeButton.setClickable(false);
                getCodeButton.setText(getString(R.string.getting));

                Context context = getApplicationContext();
                String usr = phoneNumber;
                // Only this request sends the number encrypted; the verify request below sends it
                // as typed.
                usr = EcalendarLib.getInstance().doTheEncrypt(PhoneRegistActivity.this, usr, 1);

                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("usr", usr);
                params.put("app_key", "YOUR_APP_KEY");
                params.put("type", "sms");

                ApiRequest.requestPost(context, "https://client.app.example/api/verify_code?", params, RespStatusResultBean.class,
                        new PhoneRegistCodeCallback(this, context));

            } else {
                phoneInput.setError(AppUtils.getColoredHtml(PhoneRegistActivity.this, R.string.invalid_phone_format));
            }
            break;
        }

        case R.id.next_button: {
            String usr = phoneInput.getText().toString().trim().replaceAll(" ", "")
                    .replaceAll("\\+86", "");

            String code = codeInput.getText().toString().trim();

            // Checks run in order: empty number, empty code, then phone format, so an empty number
            // is reported before anything about the code.
            if (TextUtils.isEmpty(usr)) {
                phoneInput.setError(AppUtils.getColoredHtml(PhoneRegistActivity.this, R.string.login_tip_content));
                phoneInput.requestFocus();
            } else if (TextUtils.isEmpty(code)) {
                codeInput.setError(AppUtils.getColoredHtml(PhoneRegistActivity.this, R.string.login_tip_content));
                codeInput.requestFocus();
            } else if (AppUtils.isValidPhone(usr)) {

                phoneNumber = usr;
                // 验证验证码，正确跳到下个页面
                Context context = getApplicationContext();
                String key = code;
                usr = phoneNumber;
                // 发起验证码验证的网络请求
                handler.sendEmptyMessage(0);

                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("usr", usr);
                params.put("key", key);
                params.put("app_key", "YOUR_APP_KEY");

                // Unlike the code request this is a GET with the activity as context, and it sends
                // the code under the key parameter.
                ApiRequest.requestGet(PhoneRegistActivity.this, "https://client.app.example/api/verify_code?", params, RespStatusResultBean.class,
                        new PhoneRegistVerifyCallback(this, context));

            } else {
                phoneInput.setError(AppUtils.getColoredHtml(PhoneRegistActivity.this, R.string.invalid_phone_format));
            }
            break;
        }

        case R.id.backBtnId:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in onCreate.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    private BroadcastReceiver smsReceiver = new SmsReceiver(this);
}
