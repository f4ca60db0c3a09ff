/*
 * Share progress listener: onStart comes from the starter thread, followed by onSuccess or by
 * onError with a reason code.
 */
package com.jallalor.bratavex.unit.share;

public abstract class ShareCallback {
    public abstract void onError(int code, String message);

    public abstract void onStart();

    public abstract void onSuccess();
}
