/*
 * Checks password login on the login screen that Mine opens, and provides logsIn so other tests
 * can ask the account server about a login without using the screens. A successful login must
 * store the user id and a session token that the server maps back to that user. It must then
 * redraw Mine and the cart with the user's data. Empty fields get field errors one at a time, and
 * a wrong password gets a toast.
 */
package com.jallalor.bratavex.unit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.account.AccountManager;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.moboeb.data.LoadListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /** Whether the account server accepts this account and password (the login call the login screen makes). */
    public static boolean logsIn(Context app, String account, String pwd) {
        // A one-element array lets the listener callbacks write the answer: null means no answer
        // yet, true a load and false an error.
        final Boolean[] accepted = {null};
        // A fresh AccountManager makes the same login call as the screen but reports only to this
        // listener.
        AccountManager accounts = new AccountManager();
        accounts.setListener(new LoadListener() {
            public void onLoadStart() {}
            public void onEmpty() {}
            public void onLoaded(Object o) { accepted[0] = true; }
            public void onLoadError(Object o) { accepted[0] = false; }
        });
        accounts.login(app, account, pwd);
        waitUntil("login answer", () -> accepted[0] != null);
        // onEmpty leaves the value null, so only onLoaded or onLoadError can end the wait.
        return accepted[0];
    }

    private Activity loginScreen(MainActivity main) {
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_login).performClick();
        return next();
    }

    @Test
    public void passwordLogin() {
        MainActivity main = launch();
        Activity login = loginScreen(main);
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_psw)).setText("123456");
        login.findViewById(R.id.btn_mcLogin).performClick();
        waitUntil("login screen closes", login::isFinishing);
        UserInfoPrefs prefs = UserInfoPrefs.getInstance(app);
        // The demo account 13800000001 with password 123456 is uid 10001 on the server.
        assertEquals(10001, prefs.getUid());
        // The stored access token must be a live session of that user on the server.
        assertEquals(Long.valueOf(10001), server.store().sessions.get(prefs.getAccessToken()));
        // the login events redraw Mine, and the loaded user info shows there
        waitUntil("profile on Mine", () -> shows(main, "演示用户"));
        // 500 is the account's credits as Mine shows them.
        assertTrue(shows(main, "500"));
        main.findViewById(R.id.cart).performClick();
        waitUntil("the user's cart", () -> shows(main, "纯棉圆领T恤"));
    }

    @Test
    public void emptyFieldsAndWrongPassword() {
        Activity login = loginScreen(launch());
        EditText account = (EditText) login.findViewById(R.id.et_username);
        EditText pwd = (EditText) login.findViewById(R.id.et_psw);
        // With both fields empty only the account field's error is checked; the password error
        // appears once the account is filled in.
        login.findViewById(R.id.btn_mcLogin).performClick();
        assertEquals("此项不能为空", account.getError().toString());
        account.setText("13800000001");
        login.findViewById(R.id.btn_mcLogin).performClick();
        assertEquals("此项不能为空", pwd.getError().toString());
        pwd.setText("654321");
        login.findViewById(R.id.btn_mcLogin).performClick();
        waitUntil("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login empties the password field and keeps the screen open.
        assertEquals("", pwd.getText().toString());
        assertFalse(login.isFinishing());
        // Uid 0 means no user was stored.
        assertEquals(0, UserInfoPrefs.getInstance(app).getUid());
    }
}
