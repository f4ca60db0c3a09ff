package com.jallalor.bratavex;

import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.moboeb.AccountInfoSource;

/**
 * Account data for AppSession, read from UserInfoPrefs. The account name is the auth token sent
 * with signed requests, and the expire time is the credits balance.
 */
final class SettingsProvider
implements AccountInfoSource
{
  final YMApplication app;

  SettingsProvider(YMApplication app)
  {
    this.app = app;
  }

  private UserInfoPrefs prefs()
  {
    return UserInfoPrefs.getInstance(this.app);
  }

  @Override
  public final long getUserId()
  {
    return prefs().getUid();
  }

  @Override
  public final String getAccountName()
  {
    return prefs().getAuthToken();
  }

  @Override
  public final String getAccountPhone()
  {
    return prefs().getMobilePhone();
  }

  @Override
  public final String getAccountEmail()
  {
    return prefs().getEmail();
  }

  @Override
  public final String getSessionKey()
  {
    return prefs().getAccessToken();
  }

  @Override
  public final long getCredits()
  {
    return prefs().getCredits();
  }

  @Override
  public final String getAccountAvatar()
  {
    return prefs().getAvatar();
  }

  @Override
  public final String getAccountNickname()
  {
    return prefs().getNick();
  }

  @Override
  public final String getAccountGender()
  {
    return String.valueOf(prefs().getGender());
  }

  @Override
  public final boolean isVip()
  {
    return false;
  }

  @Override
  public final int getAccountLevel()
  {
    return 0;
  }
}
