// Stand-in for etouch's native encryption (cn.etouch.ecalendar.common.libs.EcalendarLib): a reversible XOR-and-Base64 encoding keyed by the package name.
package cn.etouch.ecalendar.common.libs;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public final class EcalendarLib {
    private static final EcalendarLib instance = new EcalendarLib();

    private EcalendarLib() {
    }

    public static EcalendarLib getInstance() {
        return instance;
    }

    /**
     * Standard Base64 (with padding) of the UTF-8 bytes of plain, each XOR-ed with byte i % 32 of
     * SHA-256(UTF-8 package name). Only mode 1 is used.
     */
    public String doTheEncrypt(Context context, String plain, int mode) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length; i++) {
                data[i] ^= key[i % key.length];
            }
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
