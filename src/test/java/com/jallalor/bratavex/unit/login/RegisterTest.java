package com.jallalor.bratavex.unit.login;

import static org.junit.Assert.*;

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

    /** Delivers an SMS as the system does: an ordered SMS_RECEIVED broadcast with one GSM deliver pdu. */
    public static void sms(Application app, String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2)
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        pdu.write(0);
        pdu.write(8);
        pdu.write(new byte[] {0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(ud.length);
        pdu.write(ud, 0, ud.length);
        app.sendOrderedBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp"), null);
        idle();
    }

    @Test
    public void explore() {
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_register).performClick();
        Activity reg = next();
        ((EditText) reg.findViewById(R.id.phone_input)).setText("13900000009");
        Button get = (Button) reg.findViewById(R.id.get_code_button);
        get.performClick();
        waitUntil("code", () -> StandInServer.lastSmsCode("13900000009") != null);
        idleFor(2000);
        System.out.println(get.getText() + " " + get.isEnabled() + " " + ShadowToast.getTextOfLatestToast());
        sms(app, "10690000000", "您的验证码是" + StandInServer.lastSmsCode("13900000009") + "，请勿泄露");
        System.out.println(((EditText) reg.findViewById(R.id.code_input)).getText());
        reg.findViewById(R.id.next_button).performClick();
        waitUntil("verified", () -> reg.isFinishing());
        Activity second = next();
        EditText pwd = (EditText) second.findViewById(R.id.password_input);
        org.robolectric.Shadows.shadowOf(second).setCurrentFocus(pwd);
        pwd.setText("123456");
        second.findViewById(R.id.forget_submit_button).performClick();
        System.out.println(pwd.getError());
        pwd.setText("abc123");
        second.findViewById(R.id.forget_submit_button).performClick();
        waitUntil("registered", () -> second.isFinishing());
        System.out.println(ShadowToast.getTextOfLatestToast() + " " + UserInfoPrefs.getInstance(app).getUid());
        settle();
        System.out.println(tree(main.getWindow().getDecorView()));
    }
}
