/*
 * Supplies the token string returned by AppSession.getToken.
 */
package com.jallalor.moboeb;

public interface TokenSource {

    String getToken();
}
