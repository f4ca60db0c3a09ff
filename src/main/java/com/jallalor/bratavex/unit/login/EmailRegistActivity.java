package com.jallalor.bratavex.unit.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.account.AccountManager;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;
import com.jallalor.bratavex.bean.UserLoginBean;

/**
 * Registration with an e-mail address and a password; results come back through
 * EmailRegistHandler.
 */
public class EmailRegistActivity extends EFragmentActivity implements View.OnClickListener {
    View container;
    EditText accountInput;
    View clearAccountButton;
    EditText passwordInput;
    View clearPasswordButton;
    Activity activity;
    Context context;
    LoadingDialog loadingDialog;

    Handler handler = new EmailRegistHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_regist);
        activity = this;
        context = getApplicationContext();
        loadingDialog = new LoadingDialog(this);

        container = findViewById(R.id.linearLayout03);
        accountInput = (EditText) findViewById(R.id.autocompletetv_account);
        clearAccountButton = findViewById(R.id.iv_clear_name);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        clearPasswordButton = findViewById(R.id.iv_clear_psw);
        accountInput.addTextChangedListener(new EmailClearWatcher(this));
        passwordInput.addTextChangedListener(new AccountClearWatcher(this));
        int[] clickable = { R.id.ib_back, R.id.iv_clear_name, R.id.iv_clear_psw, R.id.btn_regist,
                R.id.tv_phone_regist, R.id.text_old_user_login };
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        handler.postDelayed(new ShowKeyboardTask(this, accountInput), 300);
    }

    /**
     * The result is the UserLoginBean of a refused registration.
     */
    void handleRegisterResult(Object result) {
        UserLoginBean bean = (UserLoginBean) result;
        AppUtils.showToast(context, ErrorMessages.getMessage(context, ErrorCodes.REGISTER, bean.status, bean.desc));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_name:
                accountInput.setText("");
                break;
            case R.id.iv_clear_psw:
                passwordInput.setText("");
                break;
            case R.id.btn_regist: {
                String email = accountInput.getText().toString().trim();
                String pwd = passwordInput.getText().toString().trim();
                if (!AppUtils.isValidEmail(email)) {
                    accountInput.setError(AppUtils.getColoredHtml(this, R.string.invalid_email_format));
                    accountInput.requestFocus();
                } else if (!AppUtils.isValidPassword(pwd)) {
                    passwordInput.setError(AppUtils.getColoredHtml(this, R.string.password_valid_format));
                    passwordInput.requestFocus();
                } else {
                    AccountManager accountManager = new AccountManager();
                    accountManager.setListener(new EmailRegistCallback(this));
                    accountManager.register(context, email, pwd);
                }
                break;
            }
            case R.id.tv_phone_regist:
                startActivity(new Intent(this, PhoneRegistActivity.class));
                finish();
                break;
            case R.id.text_old_user_login:
                startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }
}
