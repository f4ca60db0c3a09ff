// Stand-in for etouch's native request signing (cn.etouch.ecalendar.common.libs.ApiParametersSign): HMAC-SHA256 over method, path and timestamp.
package cn.etouch.ecalendar.common.libs;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ApiParametersSign {
    private ApiParametersSign() {
    }

    /**
     * Lower-case hex HMAC-SHA256 of httpMethod + "\n" + urlPath + "\n" + timestamp (decimal ms),
     * keyed with the UTF-8 bytes of JniSignString.getAppSecret(packageName). A null path counts as "".
     */
    public static String getApiSign(Context context, String httpMethod, String urlPath, long timestamp, String packageName) {
        try {
            String secret = JniSignString.getAppSecret(context, packageName);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String message = httpMethod + "\n" + (urlPath == null ? "" : urlPath) + "\n" + timestamp;
            return JniSignString.hex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }
}
