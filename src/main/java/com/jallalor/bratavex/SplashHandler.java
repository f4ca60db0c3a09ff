/*
 * Splash handler that passes target to the weak reference and keeps owner in activity.
 */
package com.jallalor.bratavex;

final class SplashHandler
extends WeakSplashHandler
{
  final SplashActivity activity;

  SplashHandler(SplashActivity owner, SplashActivity target)
  {
    super(target);
    this.activity = owner;
  }
}
