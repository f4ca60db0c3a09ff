/*
 * Click handler for the ad dialog's cancel button; cancelling also fires the dialog's dismiss
 * listener, which starts the cooldown.
 */
package com.jallalor.bratavex;

import android.view.View;

final class AdDialogCancelListener
implements View.OnClickListener
{
  final YMApplication app;

  AdDialogCancelListener(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final void onClick(View view)
  {
    this.app.adDialog.cancel();
  }
}
