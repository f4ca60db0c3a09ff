/*
 * Moves focus to the login fragment's password field each time it runs; it touches a view, so it
 * belongs on the UI thread.
 */
package com.jallalor.bratavex.unit.login;

final class RequestFocusTask implements Runnable {
    final LoginFragment fragment;

    RequestFocusTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.passwordInput.requestFocus();
    }
}
