// Stand-in for the Tencent QQ Connect SDK's QQAuth (com.tencent.connect.auth.QQAuth); the app only keeps the instance.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }
}
