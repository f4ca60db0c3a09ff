/*
 * Registers new accounts by phone and by e-mail through the screens that Mine opens, and checks
 * their input rules. sms() builds a raw SMS pdu and sends it the way the system does, so the app's
 * own SMS receiver runs and fills in code fields; the bind and reset tests use it too. The phone
 * path is: request a code, wait out the countdown, receive the code by SMS, verify it, then set a
 * password and accept the agreement. Results are read from toasts, field errors and the accounts
 * the server holds.
 */
package com.jallalor.bratavex.unit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

    /** An SMS arrives as the system delivers it: an ordered SMS_RECEIVED broadcast with one GSM pdu (UCS-2 text). */
    public static void sms(Application app, String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes: 11 for 10690000000.
        pdu.write(from.length());
        // Type-of-address byte of the sender number.
        pdu.write(0x81);
        // Digits are packed two per byte, and an odd count is padded with F to fill the last byte.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2)
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        // Protocol identifier 0.
        pdu.write(0);
        // Data coding scheme 8 marks the text as UCS-2, which matches the UTF-16BE bytes below.
        pdu.write(8);
        pdu.write(new byte[] {0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // User data length in bytes, two per UTF-16 unit: a 10-character body gives 20.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        // An ordered broadcast with the pdus and format extras is how the platform delivers
        // SMS_RECEIVED, so receivers parse it as a real message.
        app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp"), null);
        // Runs the receivers before returning, so callers can check the code field right away.
        idle();
    }

    private Activity registerScreen(MainActivity main) {
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_register).performClick();
        return next();
    }

    @Test
    public void registerByPhone() {
        MainActivity main = launch();
        Activity reg = registerScreen(main);
        ((EditText) reg.findViewById(R.id.phone_input)).setText("13900000009");
        Button getCode = (Button) reg.findViewById(R.id.get_code_button);
        getCode.performClick();
        // The disabled button shows that the code was sent and the countdown has started.
        waitUntil("code sent", () -> !getCode.isEnabled());
        assertEquals("验证码已发出，请注意查收", ShadowToast.getTextOfLatestToast());
        // One second in, the button shows the countdown text.
        idleFor(1000);
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        // A further 30000 ms ends the countdown, and the button is enabled again with its first
        // label.
        idleFor(30000);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        String code = StandInServer.lastSmsCode("13900000009");
        // A code from sender 10690000000 is written into the code field by the screen itself.
        sms(app, "10690000000", "您的注册验证码是" + code + "，请勿泄露。");
        assertEquals(code, ((EditText) reg.findViewById(R.id.code_input)).getText().toString());
        reg.findViewById(R.id.next_button).performClick();
        waitUntil("code verified", reg::isFinishing);

        Activity second = next();
        EditText pwd = (EditText) second.findViewById(R.id.password_input);
        // Gives the field focus, as typing into it would.
        shadowOf(second).setCurrentFocus(pwd);
        // 123456 has no letter, so submitting sets the password rule error.
        pwd.setText("123456");
        second.findViewById(R.id.forget_submit_button).performClick();
        assertEquals("密码为6-20位，须包含字母和数字", pwd.getError().toString());
        pwd.setText("abc123");
        // with the agreement unchecked nothing is sent
        second.findViewById(R.id.agree_layout).performClick();
        second.findViewById(R.id.forget_submit_button).performClick();
        // settle() lets any request finish, so the null result below shows that nothing reached
        // the server.
        settle();
        assertEquals(null, server.store().userByLogin("13900000009"));
        // Checking the agreement again lets the same submit register the account.
        second.findViewById(R.id.agree_layout).performClick();
        second.findViewById(R.id.forget_submit_button).performClick();
        waitUntil("registered", second::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registering also logs the new user in under the uid the server assigned.
        long uid = server.store().userByLogin("13900000009").uid;
        assertEquals(uid, UserInfoPrefs.getInstance(app).getUid());
        // The new user's name ends in the last four digits of the phone, here 0009.
        waitUntil("new user on Mine", () -> shows(main, "用户0009"));
        assertTrue(LoginTest.logsIn(app, "13900000009", "abc123"));
    }

    @Test
    public void phoneAndCodeChecks() {
        Activity reg = registerScreen(launch());
        EditText phone = (EditText) reg.findViewById(R.id.phone_input);
        EditText codeInput = (EditText) reg.findViewById(R.id.code_input);
        // Five digits fail the phone format check before any request is made.
        phone.setText("12345");
        reg.findViewById(R.id.get_code_button).performClick();
        assertEquals("手机号格式不正确", phone.getError().toString());
        phone.setText("13900000009");
        reg.findViewById(R.id.get_code_button).performClick();
        waitUntil("code sent", () -> !reg.findViewById(R.id.get_code_button).isEnabled());
        String code = StandInServer.lastSmsCode("13900000009");
        // The register screen ignores SMS from 10600000000, so the field stays empty.
        sms(app, "10600000000", "验证码" + code); // another sender
        assertEquals("", codeInput.getText().toString());
        // A code that surely differs from the real one.
        codeInput.setText(code.equals("0000") ? "1111" : "0000");
        reg.findViewById(R.id.next_button).performClick();
        waitUntil("refusal", () -> "提交的信息有误，请检查后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the screen stays open.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void registerByEmail() {
        Activity phoneReg = registerScreen(launch());
        // The e-mail link opens the e-mail registration screen.
        phoneReg.findViewById(R.id.email_regist_layout).performClick();
        Activity reg = next();
        EditText mail = (EditText) reg.findViewById(R.id.autocompletetv_account);
        EditText pwd = (EditText) reg.findViewById(R.id.edt_password);
        // new@ has no domain, so the e-mail error is set.
        mail.setText("new@");
        pwd.setText("abc123");
        reg.findViewById(R.id.btn_regist).performClick();
        assertEquals("请输入正确的邮箱", mail.getError().toString());
        mail.setText("demo@example.com");
        // abcdef has no digit and fails the password rule.
        pwd.setText("abcdef");
        reg.findViewById(R.id.btn_regist).performClick();
        assertEquals("密码为6-20位，须包含字母和数字", pwd.getError().toString());
        pwd.setText("abc123");
        reg.findViewById(R.id.btn_regist).performClick();
        waitUntil("e-mail in use", () -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pwd.getText().toString());
        mail.setText("new@example.com");
        pwd.setText("abc123");
        reg.findViewById(R.id.btn_regist).performClick();
        waitUntil("registered", reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server holds the new account with the password exactly as typed.
        assertEquals("abc123", server.store().userByLogin("new@example.com").password);
    }
}
