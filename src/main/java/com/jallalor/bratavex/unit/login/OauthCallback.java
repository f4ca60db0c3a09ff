/*
 * Single no-argument action hook that listeners implement to call back into an activity.
 */
package com.jallalor.bratavex.unit.login;

public interface OauthCallback {

    void onAction();
}
