/*
 * Task that finishes the given payment activity; finishLater posts it after 100 ms.
 */
package com.jallalor.payment;

final class FinishActivityRunnable implements Runnable {

    final PaymentBaseActivity activity;

    FinishActivityRunnable(PaymentBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        activity.finish();
    }
}
