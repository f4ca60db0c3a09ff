// Stand-in for the TalkingData ad-tracking SDK (com.tendcloud.appcpa.TalkingDataAppCpa): analytics do nothing.
package com.tendcloud.appcpa;

import android.content.Context;

public final class TalkingDataAppCpa {
    private TalkingDataAppCpa() {
    }

    public static void init(Context context, String appId, String channel) {
    }

    public static void onLogin(String uid) {
    }

    public static void onRegister(String uid) {
    }
}
