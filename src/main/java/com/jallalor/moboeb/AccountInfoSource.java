/*
 * Account data that AppSession forwards its account getters to; a nonzero user id plus a non-empty
 * name counts as logged in.
 */
package com.jallalor.moboeb;

public interface AccountInfoSource {

    long getUserId();

    String getAccountName();

    String getAccountPhone();

    String getAccountEmail();

    String getSessionKey();

    long getCredits();

    String getAccountAvatar();

    String getAccountNickname();

    String getAccountGender();

    boolean isVip();

    int getAccountLevel();
}
