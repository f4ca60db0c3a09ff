/*
 * Receives the logout reply and ignores it: the error, response and cache handlers are all empty,
 * so logout reports nothing to its caller.
 */
package com.jallalor.bratavex.account;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.util.ResponseListener;

final class LogoutCallback extends ResponseListener {
    final AccountManager manager;

    LogoutCallback(AccountManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onError(VolleyError error) {

    }

    @Override
    public final void onResponse(Object response) {

    }

    @Override
    public final void onCache(final Object progress) {

    }
}
