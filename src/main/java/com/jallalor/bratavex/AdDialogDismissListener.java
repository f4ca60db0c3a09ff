/*
 * On dismissal, blocks the ad dialog and schedules resetAdFlagTask after 5000 ms. Removing the
 * pending reset first means a repeat dismissal restarts the wait rather than queuing a second
 * reset.
 */
package com.jallalor.bratavex;

import android.content.DialogInterface;

final class AdDialogDismissListener
implements DialogInterface.OnDismissListener
{
  final YMApplication app;

  AdDialogDismissListener(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    this.app.adDialogShowable = false;
    this.app.uiHandler.removeCallbacks(this.app.resetAdFlagTask);
    this.app.uiHandler.postDelayed(this.app.resetAdFlagTask, 5000L);
  }
}
