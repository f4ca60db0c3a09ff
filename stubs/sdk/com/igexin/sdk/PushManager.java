// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): initialize only records the call, no push service runs.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private boolean initialized = false;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public void sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
    }
}
