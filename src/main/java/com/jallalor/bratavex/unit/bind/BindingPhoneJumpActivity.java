/*
 * Interstitial shown when the user skips binding. The source read from fromAct decides where back
 * and skip lead. Source 1 reopens BindPhoneActivity, and any other value reopens
 * BindingPhoneSecondActivity with the phone and code it was given. The later button only closes
 * the screen.
 */
package com.jallalor.bratavex.unit.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.bratavex.R;

/**
 * 第一进来的第二步，点击跳过弹出的手机界
 * 
 */
public class BindingPhoneJumpActivity extends EFragmentActivity implements View.OnClickListener {

    private ImageButton backButton;

    private Button skipButton;
    private Button laterButton;

    private String phone;
    private String code;

    private LinearLayout rootLayout;

    private int source = 1; // 来源 1为手机进入第一步点击跳过进入， 2为从第二步点击跳过进入

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_jump);

        source = IntentExtras.getIntExtra(getIntent(), "fromAct", 1);
        // Phone and code are read only for source 2, the caller that passes them.
        if (source == 2) {
            phone = getIntent().getExtras().getString("phone");
            code = getIntent().getExtras().getString("yanzhengma");
        }

        rootLayout = (LinearLayout) findViewById(R.id.root);

        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        skipButton = (Button) findViewById(R.id.skip_button);
        skipButton.setOnClickListener(this);
        laterButton = (Button) findViewById(R.id.later_button);
        laterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // finish() only asks for the close, so goNext can still start the next screen from this
        // instance.
        if (v == backButton) {
            finish();
            goNext();
        } else if (v == skipButton) {
            finish();
            goNext();
        } else if (v == laterButton) {
            finish();
        }
    }

    private void goNext() {
        // The source 1 intent has no extras, so BindPhoneActivity falls back to its default bind
        // layout.
        if (source == 1) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BindingPhoneSecondActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("yanzhengma", code);
            startActivity(intent);
        }
    }
}
