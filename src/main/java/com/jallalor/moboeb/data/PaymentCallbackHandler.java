/*
 * A LoadListener with an extra onRetry, which is called when the payment callback returns status
 * 6004.
 */
package com.jallalor.moboeb.data;

public abstract class PaymentCallbackHandler implements LoadListener {

    public abstract void onRetry();

    public PaymentCallbackHandler() {
    }
}
