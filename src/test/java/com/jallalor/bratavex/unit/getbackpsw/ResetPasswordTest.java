/*
 * Follows password recovery from the forgot-password link of the login screen. An account that is
 * a phone number leads through a code step and a new-password step to a reset on the server. An
 * e-mail address leads to a web page on the server, and any other input is refused on the entry
 * screen. entry() types the account on the login screen first, so the entry screen starts with it
 * filled in. The phone test keeps each screen's intent, because the finished steps hand their
 * results back down through those intents.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.login.LoginTest;
import com.jallalor.bratavex.unit.login.RegisterTest;
import com.jallalor.moboeb.ui.unit.details.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ResetPasswordTest extends AppTest {

    /** "Forgot password" on the login screen that Mine opens, with this account typed in. */
    private GetBackPswEntryActivity entry(String account) {
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_login).performClick();
        Activity login = next();
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        login.findViewById(R.id.tv_forgotPsw).performClick();
        return next();
    }

    @Test
    public void resetByPhone() {
        GetBackPswEntryActivity entry = entry("13800000001");
        assertEquals("13800000001", entry.accountInput.getText().toString());
        // A phone number makes the next-step tap request a code, confirmed by a toast, before the
        // phone screen opens.
        entry.findViewById(R.id.btn_next_step).performClick();
        waitUntil("code sent", () -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        Intent phoneIntent = nextIntent();
        GetBackPswWithPhoneActivity phone = start(phoneIntent);
        Button resend = (Button) phone.findViewById(R.id.verify_code_btn_id);
        // The resend button starts disabled while the code's countdown runs.
        assertFalse(resend.isEnabled());
        // After 30000 ms of scheduler time the countdown has ended and resend is enabled.
        idleFor(30000);
        assertTrue(resend.isEnabled());
        resend.performClick();
        waitUntil("code sent again", () -> !resend.isEnabled());
        assertEquals("验证码已发出，请注意查收", ShadowToast.getTextOfLatestToast());
        // The SMS fills in the code field, so the verify tap below needs no typing.
        RegisterTest.sms(app, "10690000000", "找回密码验证码" + StandInServer.lastSmsCode("13800000001"));
        phone.findViewById(R.id.btn_verify_code_next).performClick();
        waitUntil("code verified", () -> shadowOf(app).peekNextStartedActivity() != null);

        Intent secondIntent = nextIntent();
        GetBackPswWithPhoneSecondActivity second = start(secondIntent);
        EditText pwd = (EditText) second.findViewById(R.id.et_password);
        // Six letters without a digit break the rule stated in the error text, so the done tap
        // sets that error on the field.
        pwd.setText("abcdef");
        second.findViewById(R.id.btn_done).performClick();
        assertEquals("密码为6-20位，须包含字母和数字", pwd.getError().toString());
        // new123 has letters, digits and six characters, so it meets the 6 to 20 rule.
        pwd.setText("new123");
        // the show-password row shows the typed password, and hides it again
        second.findViewById(R.id.ll_check_container).performClick();
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        second.findViewById(R.id.ll_check_container).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        second.findViewById(R.id.btn_done).performClick();
        waitUntil("password set", second::isFinishing);
        assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());
        // the result closes the screens below, as the system hands it back
        shadowOf(phone).receiveResult(secondIntent, Activity.RESULT_OK, null);
        assertTrue(phone.isFinishing());
        shadowOf(entry).receiveResult(phoneIntent, Activity.RESULT_OK, null);
        assertTrue(entry.isFinishing());
        // Only the new password works now; the old password 123456 is refused.
        assertTrue(LoginTest.logsIn(app, "13800000001", "new123"));
        assertFalse(LoginTest.logsIn(app, "13800000001", "123456"));
    }

    @Test
    public void byEmailAndOtherInput() {
        // An empty account gives a field error and the screen stays open.
        GetBackPswEntryActivity entry = entry("");
        entry.findViewById(R.id.btn_next_step).performClick();
        assertEquals("此项不能为空", entry.accountInput.getError().toString());
        // demo is neither a phone number nor an e-mail address, so a toast refuses it.
        entry.accountInput.setText("demo");
        entry.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入正确的手机号或邮箱", ShadowToast.getTextOfLatestToast());
        entry.accountInput.setText("demo@example.com");
        // An e-mail address closes the entry screen and opens the server's reset page in
        // WebViewActivity.
        entry.findViewById(R.id.btn_next_step).performClick();
        waitUntil("reset page", entry::isFinishing);
        Intent page = nextIntent();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address joins the server base URL with the e-mail as the email query parameter.
        assertEquals(server.baseUrl() + "/client/resetpwd?email=demo@example.com", page.getStringExtra("url"));
        assertEquals("找回密码", page.getStringExtra("title"));
    }
}
