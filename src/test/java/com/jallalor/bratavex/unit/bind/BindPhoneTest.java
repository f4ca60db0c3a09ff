/*
 * Checks binding a phone after a QQ sign-in, the refusals of a wrong code and of a phone already
 * in use, the skip path, and changing the phone from the profile. signInWithQQ goes through Mine,
 * the login screen and the QQ button, builds the sign-in screen from its captured intent, and
 * returns the bind screen that the sign-in hands on to. codeFor then asks for a code and delivers
 * it as an SMS, so the screen fills in its own code field. Results are read from toasts, finishing
 * screens and the accounts in server.store(), and a new password is proven by a fresh login call.
 */
package com.jallalor.bratavex.unit.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.login.LoginTest;
import com.jallalor.bratavex.unit.login.OauthManagerActivity;
import com.jallalor.bratavex.unit.login.RegisterTest;
import com.jallalor.bratavex.unit.mine.PersonalInfoEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneTest extends AppTest {

    /** Signs in with QQ from Mine's login screen; the app goes on to BindPhoneActivity. */
    private BindPhoneActivity signInWithQQ() {
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_login).performClick();
        next().findViewById(R.id.btn_QQLogin).performClick();
        // Robolectric does not launch started activities, so the sign-in screen is built and set
        // up from the intent that the QQ button started.
        OauthManagerActivity oauth = Robolectric.buildActivity(OauthManagerActivity.class, nextIntent()).setup().get();
        // Opens the QQ screen that the sign-in screen starts; its token lets the sign-in finish.
        next();
        waitUntil("QQ sign-in", oauth::isFinishing);
        // A freshly signed-in user has no verified phone, so the sign-in screen goes on to
        // BindPhoneActivity, which is returned here.
        return next();
    }

    /** Gets a code for the phone on the first step; the SMS fills it in. */
    private void codeFor(BindPhoneActivity bind, String phone) {
        ((EditText) bind.findViewById(R.id.phone_edit_text)).setText(phone);
        Button send = (Button) bind.findViewById(R.id.reg_send_code_button);
        send.performClick();
        // The send button is disabled once the code is sent and its countdown starts, which is the
        // signal to go on.
        waitUntil("code sent", () -> !send.isEnabled());
        // The message comes from a sender that the bind screen accepts and carries the code last
        // sent to that phone, so the SMS receiver writes it into codeInput.
        RegisterTest.sms(app, "10600000000", "绑定手机验证码：" + StandInServer.lastSmsCode(phone));
    }

    @Test
    public void bindAfterThirdPartySignIn() {
        BindPhoneActivity bind = signInWithQQ();
        codeFor(bind, "13900000008");
        // During the countdown the button shows the seconds left, followed by the fixed countdown
        // text.
        assertTrue(((Button) bind.findViewById(R.id.reg_send_code_button)).getText().toString().endsWith("秒后重新获取"));
        assertEquals(StandInServer.lastSmsCode("13900000008"), bind.codeInput.getText().toString());
        bind.findViewById(R.id.next_button).performClick();
        // A correct code finishes the first step and opens the password step.
        waitUntil("code verified", bind::isFinishing);
        Activity second = next();
        EditText pwd = (EditText) second.findViewById(R.id.binding_phone_code_edit_text);
        pwd.setText("abc123");
        second.findViewById(R.id.binding_phone_submit_button).performClick();
        waitUntil("bound", second::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The server now holds the phone on the signed-in user, marked as verified with 1.
        Store.User user = server.store().users.get(UserInfoPrefs.getInstance(app).getUid());
        assertEquals("13900000008", user.phone);
        assertEquals(1, user.phone_verified);
        // The account can now log in by phone with the password set in the second step.
        assertTrue(LoginTest.logsIn(app, "13900000008", "abc123"));
    }

    @Test
    public void wrongCodeAndPhoneInUse() {
        BindPhoneActivity bind = signInWithQQ();
        codeFor(bind, "13800000001");
        String code = bind.codeInput.getText().toString();
        // Picks a code that surely differs from the real one: 1111 if the real one is 0000, and
        // 0000 otherwise.
        bind.codeInput.setText(code.equals("0000") ? "1111" : "0000");
        bind.findViewById(R.id.next_button).performClick();
        waitUntil("refusal", () -> "提交的信息有误，请检查后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code the screen stays open, so the same screen then takes the correct
        // code.
        assertFalse(bind.isFinishing());
        bind.codeInput.setText(code);
        bind.findViewById(R.id.next_button).performClick();
        waitUntil("code verified", bind::isFinishing);
        Activity second = next();
        ((EditText) second.findViewById(R.id.binding_phone_code_edit_text)).setText("abc123");
        second.findViewById(R.id.binding_phone_submit_button).performClick();
        // 13800000001 is the demo account's phone, so the server refuses to bind it to the QQ
        // user.
        waitUntil("phone in use", () -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // The refusal leaves the QQ user's phone empty on the server.
        assertEquals("", server.store().users.get(UserInfoPrefs.getInstance(app).getUid()).phone);
    }

    @Test
    public void skipAndLater() {
        BindPhoneActivity bind = signInWithQQ();
        // The skip link closes the bind screen and opens a screen with skip and later buttons.
        bind.findViewById(R.id.skip_link).performClick();
        assertTrue(bind.isFinishing());
        Activity jump = next();
        // Its skip button closes it and opens the bind screen again.
        jump.findViewById(R.id.skip_button).performClick();
        assertTrue(jump.isFinishing());
        Activity again = next();
        assertTrue(again instanceof BindPhoneActivity);
        again.findViewById(R.id.skip_link).performClick();
        Activity jumpAgain = next();
        // Later closes this screen and opens nothing, so no started intent is left.
        jumpAgain.findViewById(R.id.later_button).performClick();
        assertTrue(jumpAgain.isFinishing());
        assertNull(nextIntent());
    }

    @Test
    public void changePhoneFromProfile() {
        // Signs in first; the profile then shows the account's phone 13800000001, and the server
        // holds the account as uid 10001.
        login();
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_personal_info_rl).performClick();
        // Kept as a controller so the profile can be paused and resumed around the bind screen.
        ActivityController<PersonalInfoEditActivity> profile =
                Robolectric.buildActivity(PersonalInfoEditActivity.class, nextIntent()).setup();
        waitUntil("profile", () -> shows(profile.get(), "13800000001"));
        profile.get().findViewById(R.id.mine_bind_phone_ll).performClick();
        // Pausing before the bind screen opens lets the later resume reload the profile, as
        // happens when that screen closes.
        profile.pause();
        BindPhoneActivity bind = next();
        // Opened from a profile that has a phone, the bind screen is in change mode, and its title
        // text shows this.
        assertTrue(shows(bind, "更换手机"));
        codeFor(bind, "13900000007");
        // In change mode the correct code alone replaces the phone; there is no password step.
        bind.findViewById(R.id.next_button).performClick();
        waitUntil("replaced", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000007", server.store().users.get(10001L).phone);
        profile.resume();
        // The resumed profile loads the user again and shows the new number.
        waitUntil("new phone on the profile", () -> shows(profile.get(), "13900000007"));
    }
}
