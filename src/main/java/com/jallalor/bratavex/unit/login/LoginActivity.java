package com.jallalor.bratavex.unit.login;

import android.os.Bundle;
import android.view.View;

import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.bratavex.R;

/**
 * Hosts LoginFragment. Opened with "isRelogin" when the server has ended the session, which shows
 * the re-login tip above the form.
 */
public class LoginActivity extends EFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        if (getIntent().getBooleanExtra("isRelogin", false)) {
            findViewById(R.id.tv_relogin_tip).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ib_back).setOnClickListener(this);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll_content_top, new LoginFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
