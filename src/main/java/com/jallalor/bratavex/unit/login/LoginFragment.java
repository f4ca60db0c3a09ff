/*
 * Lets the user log in with account and password. onCreateView wires the inputs, their clear
 * buttons and eight clickable views to onClick, and fills in the last login name. onClick checks
 * the trimmed account, then the password, and marks the first empty one with an error. Only when
 * both are present does it hand them to AccountManager with a LoginFragmentCallback. Other buttons
 * open password recovery with the typed account, registration, or OauthManagerActivity with a
 * sign-in type code. The fragment is on the default EventBus from onCreate to onDestroy, so
 * onEvent can close the login screen when a FlagHolder reports a login.
 */
package com.jallalor.bratavex.unit.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.account.AccountManager;
import com.jallalor.bratavex.flags.FlagHolder;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.getbackpsw.GetBackPswEntryActivity;

import de.greenrobot.event.EventBus;

/**
 * Account and password login, with links to registration and password reset and the QQ, WeChat
 * and Weibo sign-in buttons.
 */
public class LoginFragment extends EFragment implements View.OnClickListener {
    /**
     * These fields are set in onCreateView, and onClick reads them, so a click handler only works
     * once the view exists.
     */
    View rootView;
    Context context;
    Activity activity;
    EditText accountInput;
    View clearAccountButton;
    EditText passwordInput;
    View clearPasswordButton;
    LoadingDialog loadingDialog;

    /**
     * One AccountManager lives as long as the fragment; each login press gives it a new callback
     * before calling login.
     */
    private final AccountManager accountManager = new AccountManager();

    /**
     * Only the login screen is finished after a successful login.
     */
    boolean isHostedInLoginActivity() {
        return getActivity() instanceof LoginActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is tied to the fragment's lifetime, not its view's, so it stays across
        // view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // This must match the register in onCreate; otherwise the bus keeps a reference to the
        // destroyed fragment and still calls onEvent on it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Third-party sign-in and registration log in on other screens; the login screen closes once
     * any of them succeeds.
     */
    public void onEvent(FlagHolder flag) {
        // When the fragment is hosted by another activity, a login event leaves that activity
        // open.
        if (flag.loggedIn && isHostedInLoginActivity()) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The application context goes to preferences and login; the activity itself goes to the
        // dialog, the error text and the intents.
        context = getActivity().getApplicationContext();
        activity = getActivity();
        loadingDialog = new LoadingDialog(activity);
        rootView = inflater.inflate(R.layout.login_fragment, container, false);
        rootView.setOnTouchListener(new HideKeyboardListener(this));

        accountInput = (EditText) rootView.findViewById(R.id.et_username);
        clearAccountButton = rootView.findViewById(R.id.iv_clear_name);
        passwordInput = (EditText) rootView.findViewById(R.id.et_psw);
        clearPasswordButton = rootView.findViewById(R.id.iv_clear_psw);
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        // Each id here must exist in the layout, or findViewById returns null and
        // setOnClickListener throws; the switch in onClick handles exactly these eight.
        int[] clickable = { R.id.iv_clear_name, R.id.iv_clear_psw, R.id.btn_mcLogin,
                R.id.tv_forgotPsw, R.id.tv_signUp, R.id.btn_WBLogin, R.id.btn_QQLogin,
                R.id.btn_WXLogin };
        for (int id : clickable) {
            rootView.findViewById(id).setOnClickListener(this);
        }

        // The last account used is filled in, so focus goes on to the password.
        String lastLoginName = UserInfoPrefs.getInstance(context).getLastLoginName();
        if (!TextUtils.isEmpty(lastLoginName)) {
            accountInput.setText(lastLoginName);
            // This puts the cursor after the last character: a 5-character name puts it at index
            // 5.
            accountInput.setSelection(lastLoginName.length());
            // The focus change is posted, so it runs after onCreateView has returned.
            rootView.post(new RequestFocusTask(this));
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The account is read before the switch because both login and password recovery use it;
        // trimming makes input of only spaces count as empty.
        String account = accountInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_clear_name:
                accountInput.setText("");
                break;
            case R.id.iv_clear_psw:
                rootView.post(new ClearTextTask(this));
                break;
            case R.id.btn_mcLogin: {
                String pwd = passwordInput.getText().toString().trim();
                // The account is checked first: when both fields are empty, only the account shows
                // the error and takes focus.
                if (TextUtils.isEmpty(account)) {
                    accountInput.setError(AppUtils.getColoredHtml(activity, R.string.login_tip_content));
                    accountInput.requestFocus();
                } else if (TextUtils.isEmpty(pwd)) {
                    passwordInput.setError(AppUtils.getColoredHtml(activity, R.string.login_tip_content));
                    passwordInput.requestFocus();
                } else {
                    accountManager.setListener(new LoginFragmentCallback(this));
                    accountManager.login(context, account, pwd);
                }
                break;
            }
            case R.id.tv_forgotPsw:
                // The typed account, possibly empty, is passed under the key exactly as spelled
                // here, so the receiving screen must read the same key.
                startActivity(new Intent(activity, GetBackPswEntryActivity.class).putExtra("uesrName", account));
                break;
            case R.id.tv_signUp:
                startActivity(new Intent(activity, PhoneRegistActivity.class));
                break;
            // The sign-in type codes are those of AccountManager.loginThirdParty.
            case R.id.btn_WBLogin:
                // 1, 2 and 3 are also the oauthType values OauthManagerActivity reads; a missing
                // extra defaults to 1 there.
                startOauth(1);
                break;
            case R.id.btn_QQLogin:
                startOauth(2);
                break;
            case R.id.btn_WXLogin:
                startOauth(3);
                break;
        }
    }

    private void startOauth(int oauthType) {
        startActivity(new Intent(activity, OauthManagerActivity.class).putExtra("oauthType", oauthType));
    }
}
