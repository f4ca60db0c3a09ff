/*
 * Token source handed to AppSession by YMApplication; getToken returns the same fixed string on
 * every call.
 */
package com.jallalor.bratavex;

import com.jallalor.moboeb.TokenSource;

final class AppIdProvider
implements TokenSource
{
  final YMApplication app;

  AppIdProvider(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final String getToken()
  {
    return "YOUR_APP_ID";
  }
}
