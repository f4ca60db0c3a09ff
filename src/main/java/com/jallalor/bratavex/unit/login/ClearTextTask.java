/*
 * Runnable that empties the login fragment's password field each time it runs; it touches a view,
 * so it belongs on the UI thread.
 */
package com.jallalor.bratavex.unit.login;

final class ClearTextTask implements Runnable {
    final LoginFragment fragment;

    ClearTextTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.passwordInput.setText("");
    }
}
