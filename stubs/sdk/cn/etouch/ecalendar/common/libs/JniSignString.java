// Stand-in for etouch's native secret library (cn.etouch.ecalendar.common.libs.JniSignString): the app secret is derived from the package name.
package cn.etouch.ecalendar.common.libs;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class JniSignString {
    private JniSignString() {
    }

    /** Lower-case hex of SHA-256 over the UTF-8 package name. */
    public static String getAppSecret(Context context, String packageName) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(packageName.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
