package com.jallalor.bratavex.unit.login;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void explore() {
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        System.out.println(tree(main.getWindow().getDecorView()));
        main.findViewById(R.id.mine_login).performClick();
        Activity login = next();
        System.out.println(tree(login.getWindow().getDecorView()));
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_psw)).setText("123456");
        login.findViewById(R.id.btn_mcLogin).performClick();
        waitUntil("login", () -> login.isFinishing());
        settle();
        System.out.println(UserInfoPrefs.getInstance(app).getNick());
        System.out.println(tree(main.getWindow().getDecorView()));
    }
}
