/*
 * Second step of binding: the user enters a password for the phone verified on the first screen.
 * Submit posts the bind request with phone, encrypted password, the earlier verification code as
 * key and bindType, with BindPhoneResponseListener taking the reply. The fromChange and fromBind
 * extras set title, hint, button text and type before any click. Skip opens the jump screen with
 * source 2 so it can return here.
 */
package com.jallalor.bratavex.unit.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.etouch.ecalendar.common.libs.EcalendarLib;

import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.bean.BindPhoneBean;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

import java.util.Hashtable;

/**
 * 输入密码
 */
public class BindingPhoneSecondActivity extends EFragmentActivity implements View.OnClickListener {

    private TextView phoneView;
    private EditText codeEditText;
    private LinearLayout rootLayout;
    private LinearLayout agreeRow;
    private CheckBox agreeCheckBox;
    private Button submitButton;
    private ImageButton backButton;
    private TextView skipView;
    private LinearLayout skipSection;
    private TextView titleView;
    private TextView hintView;

    private UserInfoPrefs userSession;

    /**
     * Both come from the intent extras; verifyCode is sent as the "key" parameter.
     */
    private String phoneNumber = "";
    private String verifyCode;

    /**
     * "bind" unless fromChange is set, in which case "replace"; a fromBind flag set as well resets
     * it to "bind".
     */
    private String bindType = "bind";
    private boolean isReplace = false;
    private boolean isFromBind = false;

    public static Activity currentActivity;

    LoadingDialog progressDialog;

    Handler handler = new BindPhoneHandler2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_second);

        // Both shown callers, BindPhoneHandler and BindingPhoneJumpActivity for source 2, put
        // phone and yanzhengma extras.
        phoneNumber = getIntent().getExtras().getString("phone");
        verifyCode = getIntent().getExtras().getString("yanzhengma");
        isReplace = getIntent().getBooleanExtra("fromChange", false);
        isFromBind = getIntent().getBooleanExtra("fromBind", false);

        currentActivity = this;

        userSession = UserInfoPrefs.getInstance(getApplicationContext());

        phoneView = (TextView) findViewById(R.id.binding_phone_phone_text_view);
        phoneView.setText(phoneNumber);

        codeEditText = (EditText) findViewById(R.id.binding_phone_code_edit_text);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        agreeRow = (LinearLayout) findViewById(R.id.binding_phone_agree_row);
        agreeCheckBox = (CheckBox) findViewById(R.id.binding_phone_agree_check_box);
        submitButton = (Button) findViewById(R.id.binding_phone_submit_button);
        backButton = (ImageButton) findViewById(R.id.back_button);
        skipView = (TextView) findViewById(R.id.binding_phone_skip_link);
        skipSection = (LinearLayout)findViewById(R.id.skip_row);
        titleView = (TextView)findViewById(R.id.action_bar_title_text_view);
        hintView = (TextView)findViewById(R.id.binding_phone_hint_text_view);
        // The fromBind block runs second, so when both flags are set its texts and "bind" type
        // win.
        if(isReplace){
            skipSection.setVisibility(View.GONE);
            titleView.setText(getString(R.string.change_phone_title_text));
            hintView.setText(getString(R.string.input_new_phone_password));
            submitButton.setText(getString(R.string.sure_title_text));
            bindType = "replace";
        }
        if(isFromBind){
            skipSection.setVisibility(View.GONE);
            titleView.setText(getString(R.string.bind_text));
            hintView.setText(getString(R.string.input_phone_password));
            submitButton.setText(getString(R.string.done_title_text));
            bindType = "bind";
        }

        skipView.setOnClickListener(this);
        agreeRow.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Back reopens the first step with no extras, giving its default bind layout, and closes
        // this screen.
        if (v == backButton) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            startActivity(intent);
            this.finish();
        } else if (v == submitButton) {
            // An empty or blank password blocks the submit.
            if (TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
                codeEditText.setError(AppUtils.getColoredHtml(this, R.string.phone_empty_error));
            } else {
                // / 提交
                String phone = phoneNumber;
                // The password is trimmed, then encrypted by the library before being sent as
                // "pwd".
                String pwd = EcalendarLib.getInstance().doTheEncrypt(this, codeEditText.getText().toString().trim(), 1);
                String key = verifyCode;
                String type = bindType;
                // Message 0 goes to this screen's handler before the request starts.
                handler.sendEmptyMessage(0);
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("app_key", "YOUR_APP_KEY");
                params.put("acctk", userSession.getAccessToken());
                params.put("uid", "" + userSession.getUid());
                params.put("up", "ANDROID");
                params.put("device", AppPreferences.getInstance(getApplicationContext()).getDevice());
                params.put("phone", phone);
                params.put("pwd", pwd);
                params.put("key", key);
                params.put("type", type);
                ApiRequest.requestPost(this, "https://api.service.example/api/auth/bind/phone?", params,
                        BindPhoneBean.class, new BindPhoneResponseListener(this));
            }
        } else if (v == agreeRow) {
            // Tapping anywhere on the agree row flips the checkbox.
            if (agreeCheckBox.isChecked()) {
                agreeCheckBox.setChecked(false);
            } else {
                agreeCheckBox.setChecked(true);
            }
        } else if(v == skipView){
            // Skip leaves this screen open and passes phone, code and fromAct "2" so the jump
            // screen can lead back here.
            Intent intent = new Intent(this, BindingPhoneJumpActivity.class);
            intent.putExtra("phone", phoneNumber);
            intent.putExtra("yanzhengma", verifyCode);
            intent.putExtra("fromAct", "2");
            startActivity(intent);
        }
    }
}
