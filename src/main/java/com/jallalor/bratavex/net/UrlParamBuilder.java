/*
 * Builds a query string of key=value pairs joined by '&'. Each value is URL-encoded as UTF-8,
 * while keys are appended unchanged.
 */
package com.jallalor.bratavex.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlParamBuilder {
    private StringBuffer buffer = new StringBuffer();
    int count = 0;

    public final void addParam(String key, String value) {
        // The count keeps '&' from leading the string. For example, adding (a, "1") then (b, "x
        // y") gives a=1&b=x+y.
        if (this.count != 0) {
            this.buffer.append("&");
        }
        try {
            this.buffer.append(key + "=" + URLEncoder.encode(value, "utf-8"));
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        }
        this.count++;
    }

    public final String build() {
        return buffer.toString();
    }
}
