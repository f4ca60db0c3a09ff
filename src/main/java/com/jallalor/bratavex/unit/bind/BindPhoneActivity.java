/*
 * Binds or replaces the user's phone number in two checks. First a code is requested by SMS for
 * the typed number. Then the typed code is verified, and on success either a bind request is
 * posted straight away (replace mode) or the flow opens the password screen. Replies from
 * SendCodeListener, VerifyCodeListener and BindPhoneListener, and SMS text from SmsReceiver, reach
 * this activity's package-visible fields and numbered messages to BindPhoneHandler. onCreate reads
 * the fromChange and fromBind extras to pick sections, title and bindType, and registers EventBus
 * and the SMS receiver, which onDestroy must undo.
 */
package com.jallalor.bratavex.unit.bind;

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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.etouch.ecalendar.common.libs.EcalendarLib;

import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.ui.views.MCustomImageView;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.bean.PhoneBindRespBean;
import com.jallalor.bratavex.flags.UserInfoChangedEvent;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;

/**
 * 绑定或更换手机
 */
public class BindPhoneActivity extends EFragmentActivity implements View.OnClickListener{

    /**
     * Static pointer to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points to this instance, so destroying an older instance never clears a newer one.
     */
    public static Activity currentActivity;

    Context appContext;
    private ViewGroup rootLayout;

    private EditText phoneInput;
    EditText codeInput;
    Button nextButton;
    private ImageButton backButton;
    Button sendCodeButton;

    /**
     * Created anew by the handler on each successful code send and null before that, which is why
     * the listeners check it before calling onFinish.
     */
    ResendCountDownTimer countDownTimer;

    /**
     * Created by handler message 0 just before the verify request and closed by the handler or the
     * listeners; null until the first verify.
     */
    LoadingDialog progressDialog;

    /**
     * Status of the latest send-code or bind reply, kept as a string so listeners can compare it
     * with "1000" for success.
     */
    String lastStatus = "";
    String lastMessage = "";
    /**
     * Holds the normalised number, set when a code is sent and again when verification starts; the
     * handler reads it after verification to bind or pass it on.
     */
    String phoneNumber = "";
    private final String smsSenderNumber = "10600000000";

    private LinearLayout contentLayout;
    private TextView skipView;
    private MCustomImageView avatarView;
    private TextView phoneTextView;
    private TextView subtitleView;

    private UserInfoPrefs userSession;
    private String boundPhone;
    private String avatarUrl;
    private int userType;

    private LinearLayout bindPhoneSection;
    private LinearLayout replacePhoneSection;
    private LinearLayout qqAuthSection;
    private LinearLayout skipSection;
    private TextView titleView;

    boolean isFromBind = false;
    boolean isFromChange = false;
    private boolean isFromQAuth = false;

    /**
     * isReplace is true only with fromChange and makes the handler post the bind directly instead
     * of opening the password screen; bindType is sent as the "type" parameter, "bind" by default
     * and "replace" for a change.
     */
    boolean isReplace = false;
    String bindType = "bind";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_bind_phone);
        // Priority 1000 places this receiver early in the ordered delivery of the SMS broadcast.
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(1000);
        registerReceiver(smsReceiver, intentFilter);
        userSession = UserInfoPrefs.getInstance(getApplicationContext());

        currentActivity = this;

        // getExtras() is null when the screen is started with no extras, as
        // BindingPhoneJumpActivity does for source 1; the NullPointerException is caught and all
        // three flags stay false, giving the default bind layout.
        try{
            isFromBind = getIntent().getExtras().getBoolean("fromBind", false);
            isFromChange = getIntent().getExtras().getBoolean("fromChange", false);
            isFromQAuth = getIntent().getExtras().getBoolean("fromQAuth", false);
        } catch (Exception e){
        }




        rootLayout = (ViewGroup)findViewById(R.id.root);

        phoneInput = (EditText)findViewById(R.id.phone_edit_text);
        codeInput = (EditText)findViewById(R.id.code_edit_text);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);

        nextButton = (Button)findViewById(R.id.next_button);
        backButton = (ImageButton)findViewById(R.id.back_button);
        sendCodeButton = (Button)findViewById(R.id.reg_send_code_button);

        contentLayout = (LinearLayout)findViewById(R.id.content);

        skipView = (TextView)findViewById(R.id.skip_link);
        avatarView = (MCustomImageView)findViewById(R.id.bind_phone_avatar_image_view);
        phoneTextView = (TextView)findViewById(R.id.bind_human_phone_text_view);
        subtitleView = (TextView)findViewById(R.id.bind_human_second_row_text_view);

        bindPhoneSection = (LinearLayout)findViewById(R.id.bind_phone_row);
        replacePhoneSection = (LinearLayout)findViewById(R.id.replace_phone_row);
        qqAuthSection = (LinearLayout)findViewById(R.id.qq_auth_row);
        skipSection = (LinearLayout)findViewById(R.id.skip_row);
        titleView = (TextView)findViewById(R.id.action_bar_title_text_view);
        // If both extras are set, both blocks run; the fromBind block runs second, so its title
        // and "bind" type win while isReplace stays true from the first block.
        if(isFromChange){
            bindPhoneSection.setVisibility(View.GONE);
            replacePhoneSection.setVisibility(View.VISIBLE);
            qqAuthSection.setVisibility(View.GONE);
            skipSection.setVisibility(View.GONE);
            titleView.setText(getString(R.string.change_phone_title_text));
            bindType = "replace";
            isReplace = true;
        }
        if(isFromBind){
            bindPhoneSection.setVisibility(View.GONE);
            replacePhoneSection.setVisibility(View.VISIBLE);
            qqAuthSection.setVisibility(View.GONE);
            skipSection.setVisibility(View.GONE);
            titleView.setText(getString(R.string.bind_text));
            bindType = "bind";
        }

        skipView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The stored nick is what the phone label shows; an empty value leaves the layout's own
        // text, and an empty avatar URL falls back to the default image.
        boundPhone = userSession.getNick();
        avatarUrl = userSession.getAvatar();
        userType = userSession.getLoginType();

        if (!TextUtils.isEmpty(boundPhone)){
            phoneTextView.setText(boundPhone);
        }

        if (!TextUtils.isEmpty(avatarUrl)){
            avatarView.setImageUrl(avatarUrl);
        } else {
            avatarView.setImageResource(R.drawable.default_female_avatar);
        }


        // getLine1Number can return null or empty, and only a non-empty number pre-fills the field
        // with the cursor at its end; this local shadows the phoneNumber field, which stays ""
        // until a click.
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String phoneNumber = telephonyManager.getLine1Number();
        if(!TextUtils.isEmpty(phoneNumber)){
            phoneInput.setText(phoneNumber);
            phoneInput.setSelection(phoneNumber.length());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering the receiver and EventBus is needed because both keep a reference to this
        // activity after it closes.
        if (smsReceiver != null){
            unregisterReceiver(smsReceiver);
        }
        EventBus.getDefault().unregister(this);
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Called by EventBus when user info changes; reloads avatar and nick from prefs into the
     * header views.
     */
    public void onEvent(UserInfoChangedEvent event) {/*接收到该消息*/
        userSession = UserInfoPrefs.getInstance(appContext);
        avatarUrl = userSession.getAvatar();
        boundPhone = userSession.getNick();
        avatarView.setImageUrl(avatarUrl);
        phoneTextView.setText(boundPhone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.reg_send_code_button: // 获取验证码
            // Trims, removes all spaces and every "+86", so "+86 138 0000 0000" becomes
            // "13800000000" before validation.
            phoneNumber = phoneInput.getText().toString().trim().replaceAll(" ", "").replaceAll("\\+86", "");
            if (!AppUtils.isValidPhone(phoneNumber)) {
                phoneInput.setError(AppUtils.getColoredHtml(this, R.string.phone_error));
            } else {
                // The button is locked while the request runs; SendCodeListener unlocks it on
                // failure, and after success the countdown timer unlocks it.
                sendCodeButton.setClickable(false);
                sendCodeButton.setText(getString(R.string.sending));
                final Context appContext = getApplicationContext();
                final EcalendarLib mEcalendarLib = EcalendarLib.getInstance();
                // The number is encrypted by the library before being sent as "usr".
                String phone = mEcalendarLib.doTheEncrypt(this, phoneNumber, 1);
                Hashtable<String, String> params = new Hashtable<String, String>();
                params.put("usr", phone);
                params.put("app_key", "YOUR_APP_KEY");
                params.put("type", "sms");
                ApiRequest.requestPost(appContext, "https://api.service.example/api/verify_code?", params, RespStatusResultBean.class,
                        new SendCodeListener(this, appContext));
            }
            break;
        case R.id.next_button: // 获取下一步
            // Same normalisation as for sending; an empty phone is reported before an empty code,
            // so only one field shows an error at a time.
            final String phone = phoneInput.getText().toString().trim().replaceAll(" ", "").replaceAll("\\+86", "");
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)){
                phoneInput.setError(AppUtils.getColoredHtml(this, R.string.phone_empty_error));
                phoneInput.requestFocus();
            }else if (TextUtils.isEmpty(code)){
                codeInput.setError(AppUtils.getColoredHtml(this, R.string.phone_empty_error));
                codeInput.requestFocus();
            }else{
                if (!AppUtils.isValidPhone(phone)){
                    phoneInput.setError(AppUtils.getColoredHtml(this, R.string.phone_error));
                }else{
                    phoneNumber = phone;
                    final Context appContext = getApplicationContext();
                    String phone1 = phoneNumber;
                    // Message 0 makes the handler show the loading dialog before the GET starts;
                    // VerifyCodeListener dismisses it.
                    handler.sendEmptyMessage(0);
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("usr", phone1);
                    params.put("key", code);
                    params.put("app_key", "YOUR_APP_KEY");
                    params.put("uid", "");
                    ApiRequest.requestGet(this, "https://api.service.example/api/verify_code?", params, RespStatusResultBean.class, new VerifyCodeListener(this, appContext));
                }
            }
            break;
        case R.id.back_button:
            // Hides the keyboard for both fields before finishing, since either may hold focus.
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            mInputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
            finish();
            break;
        case R.id.skip_link:
            // Skip opens the jump screen with fromAct "1" and closes this one.
            Intent visitorIntent  = new Intent(this, BindingPhoneJumpActivity.class);
            visitorIntent.putExtra("fromAct", "1");
            startActivity(visitorIntent);
            finish();
            break;
        }
    }

    /**
     * Both are field initialisers, so they exist before onCreate registers the receiver; the
     * handler is created on the main thread and so runs there.
     */
    Handler handler = new BindPhoneHandler(this);
    private BroadcastReceiver smsReceiver = new SmsReceiver(this);

    /**
     * Posts the bind or replace request with the session token, uid and device id;
     * BindPhoneListener handles the reply. The handler calls this in replace mode with an empty
     * pwd and the typed code as key.
     */
    public final void bindPhone(String phone, String pwd, String key, String type){
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("acctk", userSession.getAccessToken());
        params.put("uid", "" + userSession.getUid());
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("key", key);
        params.put("type", type);
        params.put("up", "ANDROID");
        params.put("device", AppPreferences.getInstance(this).getDevice());
        ApiRequest.requestPost(this, "https://api.service.example/api/auth/bind/phone?", params, PhoneBindRespBean.class,
                new BindPhoneListener(this));
    }


}
