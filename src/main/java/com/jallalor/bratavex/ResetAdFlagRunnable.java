/*
 * Re-enables the ad dialog; YMApplication's uiHandler runs it 5000 ms after a dismissal.
 */
package com.jallalor.bratavex;

final class ResetAdFlagRunnable
implements Runnable
{
  final YMApplication app;

  ResetAdFlagRunnable(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final void run()
  {
    this.app.adDialogShowable = true;
  }
}
